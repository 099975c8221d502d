// Stand-in for Minecraft's Recipe (intermediary class_1860): a recipe's ingredients, result and station.
// I is the input the recipe reads.
package net.minecraft;

import java.util.List;

public abstract class class_1860<I> {
	private final String type;
	protected final class_1799 result;

	protected class_1860(String type, class_1799 result) {
		this.type = type;
		this.result = result;
	}

	/** The recipe type id, e.g. minecraft:crafting_shaped. */
	public String type() {
		return type;
	}

	/** isIgnoredInRecipeBook: special recipes (the crafting_special kinds) are. */
	public boolean method_8118() {
		return type.startsWith("minecraft:crafting_special_");
	}

	/** getResult */
	public class_1799 method_8110(class_5455 registries) {
		return result.method_7972();
	}

	/** getIngredients: none unless the kind lists them. */
	public List<class_1856> method_8117() {
		return List.of();
	}

	/** createIcon: the station the recipe is made at. */
	public class_1799 method_17447() {
		return new class_1799(class_1802.field_8465);
	}

	protected static class_1799 station(String path) {
		return new class_1799(class_1802.get(path));
	}
}
