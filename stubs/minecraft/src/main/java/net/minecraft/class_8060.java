// Stand-in for Minecraft's SmithingTransformRecipe (intermediary class_8060): template, base and addition
// make the result at a smithing table. Like the game's, it lists no ingredients (method_8117 is empty).
package net.minecraft;

public class class_8060 extends class_1860<class_1263> {
	/** template */
	private final class_1856 field_42030;
	/** base */
	private final class_1856 field_42031;
	/** addition */
	private final class_1856 field_42032;

	public class_8060(class_1856 template, class_1856 base, class_1856 addition, class_1799 result) {
		super("minecraft:smithing_transform", result);
		this.field_42030 = template;
		this.field_42031 = base;
		this.field_42032 = addition;
	}

	@Override
	public class_1799 method_17447() {
		return station("smithing_table");
	}
}
