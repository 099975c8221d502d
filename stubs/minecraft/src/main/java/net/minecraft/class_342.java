// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): a one-line text box with cursor, selection and clipboard keys.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private final class_327 textRenderer;
	private String text = "";
	private int maxLength = 32;
	private int cursor;
	private int selectionEnd;
	private class_2561 placeholder;
	private Consumer<String> changedListener;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
	}

	public void method_1863(Consumer<String> listener) {
		this.changedListener = listener;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		if (text.length() > maxLength) {
			text = text.substring(0, maxLength);
			changed();
		}
	}

	public void method_1852(String value) {
		text = value.length() > maxLength ? value.substring(0, maxLength) : value;
		method_1872(false);
		method_1884(cursor);
		changed();
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	public boolean method_37303() {
		return field_22764 && method_25370();
	}

	public String method_1866() {
		return text.substring(Math.min(cursor, selectionEnd), Math.max(cursor, selectionEnd));
	}

	public void method_1867(String typed) {
		int start = Math.min(cursor, selectionEnd);
		int end = Math.max(cursor, selectionEnd);
		StringBuilder clean = new StringBuilder();
		for (char c : typed.toCharArray()) if (valid(c)) clean.append(c);
		int room = maxLength - text.length() + (end - start);
		String insert = clean.length() > room ? clean.substring(0, Math.max(0, room)) : clean.toString();
		text = text.substring(0, start) + insert + text.substring(end);
		cursor = selectionEnd = start + insert.length();
		changed();
	}

	private static boolean valid(char c) {
		return c != '\u00a7' && c >= ' ' && c != 127;
	}

	private void changed() {
		if (changedListener != null) changedListener.accept(text);
	}

	public void method_1872(boolean shift) {
		method_1883(text.length(), shift);
	}

	public void method_1883(int position, boolean shift) {
		cursor = Math.clamp(position, 0, text.length());
		if (!shift) selectionEnd = cursor;
	}

	public void method_1884(int position) {
		selectionEnd = Math.clamp(position, 0, text.length());
	}

	private void erase(int offset) {
		if (cursor == selectionEnd) selectionEnd = Math.clamp(cursor + offset, 0, text.length());
		method_1867("");
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (!method_37303()) return false;
		boolean ctrl = (modifiers & 2) != 0;
		boolean shift = (modifiers & 1) != 0;
		// Only Ctrl+A, Ctrl+V, Backspace, Delete, the arrow keys, Home and End act in this stub,
		// and every other key returns false, whereas Minecraft's text field also copies with
		// Ctrl+C and cuts with Ctrl+X.
		switch (keyCode) {
			case 65 -> {
				if (!ctrl) return false;
				method_1872(false);
				method_1884(0);
			}
			case 86 -> {
				if (!ctrl) return false;
				method_1867(class_310.method_1551().field_1774.method_1460());
			}
			case 259 -> erase(-1);
			case 261 -> erase(1);
			case 262 -> method_1883(cursor + 1, shift);
			case 263 -> method_1883(cursor - 1, shift);
			case 268 -> method_1883(0, shift);
			case 269 -> method_1872(shift);
			default -> {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		if (!method_37303() || !valid(chr)) return false;
		method_1867(Character.toString(chr));
		return true;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (!field_22764 || button != 0 || !method_25405(mouseX, mouseY)) return false;
		int inside = (int) mouseX - method_46426() - 4;
		method_1883(textRenderer.method_27523(text, inside).length(), false);
		return true;
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		return field_22764 && mouseX >= method_46426() && mouseY >= method_46427()
				&& mouseX < method_46426() + field_22758 && mouseY < method_46427() + field_22759;
	}

	@Override
	protected String describe() {
		String shown = text.isEmpty() && placeholder != null && !method_25370()
				? " placeholder \"" + placeholder.getString() + "\"" : "";
		String selected = cursor != selectionEnd ? " selected \"" + method_1866() + "\"" : "";
		return "textbox " + box() + " \"" + method_25369().getString() + "\" = \"" + text + "\"" + shown + selected;
	}

	/**
	 * Draws nothing in this stub, unlike Minecraft, whose text field draws its border, text,
	 * cursor and selection.
	 */
	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}
}
