// Stand-in for Minecraft's HandledScreen (intermediary class_465): a menu's screen; draws its slots, knows the slot under
// the pointer, clicks slots, and closes the menu when it goes.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected class_1735 field_2787;

	public class_465(T handler, class_2561 title) {
		super(title);
		this.field_2797 = handler;
		this.field_2779 = handler instanceof class_1707 chest ? 114 + chest.rows() * 18 : handler instanceof class_1722 ? 133 : 166;
	}

	@Override
	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	public T method_17577() {
		return field_2797;
	}

	/** Stand-in only: the panel's left edge. */
	public int left() {
		return field_2776;
	}

	/** Stand-in only: the panel's top edge. */
	public int top() {
		return field_2800;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		context.record("panel " + field_2776 + "," + field_2800 + " " + field_2792 + "x" + field_2779);
		context.method_51439(field_22793, field_22785, field_2776 + 8, field_2800 + 6, 0xFF404040, false);
		field_2787 = method_2386(mouseX, mouseY);
		for (class_1735 slot : field_2797.field_7761) {
			class_1799 stack = slot.method_7677();
			if (!stack.method_7960()) {
				context.record("slot " + slot.id + " " + (field_2776 + slot.x) + "," + (field_2800 + slot.y) + " "
						+ class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947());
			}
		}
		if (field_2787 != null) {
			context.record("hovered slot " + field_2787.id);
			if (field_2787.method_7681() && field_2797.method_34255().method_7960()) method_47415(field_2787.method_7677().method_7964());
		}
		class_1799 cursor = field_2797.method_34255();
		if (!cursor.method_7960()) {
			context.record("cursor " + (mouseX - 8) + "," + (mouseY - 8) + " " + class_7923.field_41178.method_10221(cursor.method_7909())
					+ " x" + cursor.method_7947());
		}
	}

	private class_1735 method_2386(double x, double y) {
		for (class_1735 slot : field_2797.field_7761) {
			int left = field_2776 + slot.x;
			int top = field_2800 + slot.y;
			if (x >= left - 1 && x < left + 17 && y >= top - 1 && y < top + 17) return slot;
		}
		return null;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (super.method_25402(mouseX, mouseY, button)) return true;
		class_1735 slot = method_2386(mouseX, mouseY);
		// Only a left click acts on a slot in this stub; right clicks, shift clicks and drags do
		// nothing, unlike Minecraft's menu screens.
		if (slot == null || button != 0) return false;
		field_2797.click(slot.id);
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (super.method_25404(keyCode, scanCode, modifiers)) return true;
		// Besides Escape, only the inventory key acts here; the number keys, drop key and
		// pick-block key do nothing on the hovered slot, unlike Minecraft.
		if (!field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) return false;
		method_25419();
		return true;
	}

	/** The menu closes with its screen (the cursor stack goes back to the inventory). */
	@Override
	public void method_25432() {
		class_746 player = field_22787.field_1724;
		if (player != null && player.field_7512 == field_2797) player.closeMenu();
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
