// Stand-in for Minecraft's ShapelessRecipe (intermediary class_1867): ingredients in any place of the grid.
// A transmute recipe (input, material) is one too, whose result keeps the input's contents.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1867 extends class_3955 {
	private final List<class_1856> ingredients;
	private final boolean transmute;

	public class_1867(String type, List<class_1856> ingredients, class_1799 result, boolean transmute) {
		super(type, result);
		this.ingredients = List.copyOf(ingredients);
		this.transmute = transmute;
	}

	@Override
	public List<class_1856> method_8117() {
		return ingredients;
	}

	@Override
	public boolean matches(class_1715 grid) {
		List<class_1799> stacks = grid.stacks().stream().filter(s -> !s.method_7960()).toList();
		return stacks.size() == ingredients.size() && assign(stacks, new boolean[stacks.size()], 0);
	}

	/** Whether ingredients from index on can each take a different one of the stacks not yet used. */
	private boolean assign(List<class_1799> stacks, boolean[] used, int index) {
		if (index == ingredients.size()) {
			return true;
		}
		for (int i = 0; i < stacks.size(); i++) {
			if (!used[i] && ingredients.get(index).test(stacks.get(i))) {
				used[i] = true;
				if (assign(stacks, used, index + 1)) {
					return true;
				}
				used[i] = false;
			}
		}
		return false;
	}

	@Override
	public class_1799 craft(class_1715 grid) {
		class_1799 out = super.craft(grid);
		if (transmute) {
			List<class_1799> inputs = new ArrayList<>(grid.stacks());
			inputs.stream().filter(ingredients.getFirst()).findFirst().ifPresent(out::copyComponentsFrom);
		}
		return out;
	}
}
