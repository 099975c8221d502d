// Stand-in for Minecraft's RecipeBookResults (intermediary class_513): a page of twenty result buttons, and the one hovered.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_513 {
	private class_514 field_3129;
	private final List<class_514> buttons = new ArrayList<>();
	private List<class_516> results = List.of();
	private int page;

	void layout(int left, int top) {
		buttons.clear();
		for (int i = 0; i < 20; i++) buttons.add(new class_514(this, left + 11 + 25 * (i % 5), top + 31 + 25 * (i / 5)));
	}

	List<class_514> buttons() {
		return buttons;
	}

	void hovered(class_514 button) {
		field_3129 = button;
	}

	void clearHover() {
		field_3129 = null;
	}

	void show(List<class_516> results) {
		this.results = results;
		page = Math.clamp(page, 0, pages() - 1);
	}

	int pages() {
		return Math.max(1, (results.size() + 19) / 20);
	}

	int page() {
		return page;
	}

	void turn(int by) {
		page = Math.clamp(page + by, 0, pages() - 1);
	}

	/** The page's collections onto the buttons. */
	void refresh(class_5455 registries) {
		for (int i = 0; i < buttons.size(); i++) {
			int index = page * 20 + i;
			buttons.get(i).show(index < results.size() ? results.get(index) : null, registries);
		}
	}

	/** The index of this item's collection, or -1. */
	int find(class_1792 item, class_5455 registries) {
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i).method_2650().getFirst().comp_1933().method_8110(registries).method_31574(item)) return i;
		}
		return -1;
	}
}
