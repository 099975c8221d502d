// Stand-in for Minecraft's StonecuttingRecipe (intermediary class_3975).
package net.minecraft;

import java.util.List;

public class class_3975 extends class_1860<class_1263> {
	private final class_1856 ingredient;

	/**
	 * Takes no group string, unlike Minecraft's constructor.
	 */
	public class_3975(class_1856 ingredient, class_1799 result) {
		super("minecraft:stonecutting", result);
		this.ingredient = ingredient;
	}

	@Override
	public List<class_1856> method_8117() {
		return List.of(ingredient);
	}

	@Override
	public class_1799 method_17447() {
		return station("stonecutter");
	}
}
