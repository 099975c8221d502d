// Stand-in for Fabric API's ItemVariant: an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1799;

public final class ItemVariant {
	private final class_1799 template;

	private ItemVariant(class_1799 template) {
		this.template = template;
	}

	public static ItemVariant of(class_1799 stack) {
		return new ItemVariant(stack.method_7972());
	}

	public class_1799 toStack(int count) {
		return template.copyWithCount(count);
	}
}
