// Stand-in for Minecraft's CreativeInventoryScreen (intermediary class_481): the creative search tab: a search box, the
// first 45 enabled items it matches to take from, and the hotbar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class class_481 extends class_485<class_481.class_483> {
	public class_481(class_746 player, class_7699 enabled) {
		super(new class_483(player.method_31548(), enabled), class_2561.method_43470("Search Items"));
		field_2792 = 195;
		field_2779 = 136;
		player.openMenu(field_2797);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		class_342 search = new class_342(field_22793, field_2776 + 82, field_2800 + 6, 80, 9, class_2561.method_43470("Search"));
		search.method_1880(50);
		search.method_1852(field_2797.query);
		search.method_1863(field_2797::search);
		method_37063(search);
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// while the search box has focus it takes every key but Escape (the inventory key types, it does not close)
		if (keyCode != 256 && method_25399() instanceof class_342 box && box.method_25370()) {
			box.method_25404(keyCode, scanCode, modifiers);
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	/** Stand-in for the creative menu (intermediary class_481.class_483): 45 display slots and the hotbar. */
	public static class class_483 extends class_1703 {
		private final class_1277 display = new class_1277(45);
		private final class_7699 enabled;
		String query = "";

		class_483(class_1661 inventory, class_7699 enabled) {
			this.enabled = enabled;
			for (int slot = 0; slot < 45; slot++) addSlot(new class_1735(display, slot, 9 + slot % 9 * 18, 18 + slot / 9 * 18));
			for (int slot = 0; slot < 9; slot++) addSlot(new class_1735(inventory, slot, 9 + slot * 18, 112));
			search("");
		}

		void search(String text) {
			query = text;
			String wanted = text.strip().toLowerCase(Locale.ROOT);
			List<class_1792> found = new ArrayList<>();
			for (class_1792 item : class_7923.field_41178) {
				if (item != class_1802.field_8162 && item.method_45382(enabled)
						&& new class_1799(item).method_7964().getString().toLowerCase(Locale.ROOT).contains(wanted)) {
					found.add(item);
				}
			}
			for (int slot = 0; slot < 45; slot++) {
				display.method_5447(slot, slot < found.size() ? new class_1799(found.get(slot)) : class_1799.field_8037);
			}
		}

		/** A display slot hands out a full stack and keeps showing its item; the hotbar behaves as usual. */
		@Override
		public void click(int id) {
			class_1735 slot = slot(id);
			if (slot.field_7871 != display) {
				super.click(id);
			} else if (method_34255().method_7960() && slot.method_7681()) {
				class_1799 stack = slot.method_7677();
				setCursor(new class_1799(stack.method_7909(), stack.method_7914()));
			} else {
				setCursor(class_1799.field_8037);
			}
		}
	}
}
