// Stand-in for Minecraft's ClientRecipeBook (intermediary class_299): the player's known recipes, one collection per result.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_299 {
	private List<class_516> orderedResults = List.of();

	public void method_1401(Iterable<class_8786<?>> recipes, class_5455 registries) {
		// Groups by result item alone, unlike the game, which groups by recipe book category and
		// recipe group.
		Map<class_1792, List<class_8786<?>>> byResult = new LinkedHashMap<>();
		for (class_8786<?> recipe : recipes) {
			class_1799 result = recipe.comp_1933().method_8110(registries);
			if (!result.method_7960()) byResult.computeIfAbsent(result.method_7909(), item -> new ArrayList<>()).add(recipe);
		}
		orderedResults = byResult.values().stream().map(class_516::new).toList();
	}

	public List<class_516> method_1393() {
		return orderedResults;
	}
}
