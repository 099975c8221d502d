// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a widget with a box, a message, a tooltip and click handling.
package net.minecraft;

public abstract class class_339 implements class_364 {
	public int field_22758;
	public int field_22759;
	public boolean field_22763 = true;
	public boolean field_22764 = true;
	private int x;
	private int y;
	private class_2561 message;
	private class_7919 tooltip;
	private boolean hovered;
	private boolean focused;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.field_22759 = height;
		this.message = message;
	}

	public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		if (!field_22764) return;
		hovered = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
		context.record(describe() + (field_22763 ? "" : " inactive") + (focused ? " focused" : "") + (hovered ? " hovered" : ""));
		method_48579(context, mouseX, mouseY, delta);
		class_437 screen = class_310.method_1551().field_1755;
		// Only a hovered widget shows its tooltip here; the game also shows it for a widget
		// focused by keyboard navigation.
		if (hovered && tooltip != null && screen != null) screen.method_47415(tooltip.content());
	}

	/** Stand-in only: the line a recording draw context prints for this widget. */
	protected String describe() {
		return "widget " + box() + " \"" + narration() + "\"";
	}

	protected final String box() {
		return x + "," + y + " " + field_22758 + "x" + field_22759;
	}

	/** Stand-in only: what the widget narrates. */
	public final String narration() {
		class_6382 builder = new class_6382();
		method_47399(builder);
		return builder.text();
	}

	protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

	protected abstract void method_47399(class_6382 builder);

	protected void method_37021(class_6382 builder) {
		builder.method_37034(message);
	}

	public void method_25348(double mouseX, double mouseY) {
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (!field_22763 || !field_22764 || button != 0 || !method_25405(mouseX, mouseY)) return false;
		class_310.method_1551().method_1483().playClick();
		method_25348(mouseX, mouseY);
		return true;
	}

	public boolean method_25405(double mouseX, double mouseY) {
		return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
	}

	public boolean method_25367() {
		return hovered || focused;
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean method_25370() {
		return focused;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public void method_47400(class_7919 tooltip) {
		this.tooltip = tooltip;
	}
}
