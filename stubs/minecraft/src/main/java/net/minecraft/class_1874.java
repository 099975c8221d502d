// Stand-in for Minecraft's AbstractCookingRecipe (intermediary class_1874): smelting, blasting, smoking and
// campfire cooking; one ingredient, made at its station.
package net.minecraft;

import java.util.List;

public class class_1874 extends class_1860<class_1263> {
	private final class_1856 ingredient;

	public class_1874(String type, class_1856 ingredient, class_1799 result) {
		super(type, result);
		this.ingredient = ingredient;
	}

	@Override
	public List<class_1856> method_8117() {
		return List.of(ingredient);
	}

	@Override
	public class_1799 method_17447() {
		return station(switch (type()) {
			case "minecraft:blasting" -> "blast_furnace";
			case "minecraft:smoking" -> "smoker";
			case "minecraft:campfire_cooking" -> "campfire";
			default -> "furnace";
		});
	}
}
