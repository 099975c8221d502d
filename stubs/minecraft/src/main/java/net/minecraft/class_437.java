// Stand-in for Minecraft's Screen (intermediary class_437): a screen with widgets, focus, and key, char, click and scroll dispatch.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4069 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_339> children = new ArrayList<>();
	private class_364 focused;
	private class_2561 tooltip;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public class_2561 method_25440() {
		return field_22785;
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		method_41843();
		client.hooks().screenInit(client, this, width, height);
	}

	protected void method_25426() {
	}

	// Public here, as is method_37063 (both protected in Minecraft): the recipe book re-inits its screen and adds to
	// it, the option list adds to its screen, and the Forge/NeoForge mappings put the screen in another package.
	public void method_41843() {
		children.clear();
		method_25395(null);
		method_25426();
	}

	public <T extends class_339> T method_37063(T child) {
		children.add(child);
		return child;
	}

	public List<class_339> method_25396() {
		return children;
	}

	@Override
	public class_364 method_25399() {
		return focused;
	}

	public void method_25395(class_364 element) {
		if (focused != null) focused.method_25365(false);
		focused = element;
		if (element != null) element.method_25365(true);
	}

	protected void method_48265(class_364 element) {
		method_25395(element);
	}

	@Override
	public void method_25365(boolean focused) {
	}

	@Override
	public boolean method_25370() {
		return true;
	}

	public void method_25393() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : List.copyOf(children)) child.method_25394(context, mouseX, mouseY, delta);
	}

	public void method_47413(class_332 context, int mouseX, int mouseY, float delta) {
		tooltip = null;
		method_25394(context, mouseX, mouseY, delta);
		if (tooltip != null) context.method_51438(field_22793, tooltip, mouseX, mouseY);
	}

	public void method_47415(class_2561 text) {
		this.tooltip = text;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256 && method_25422()) {
			method_25419();
			return true;
		}
		// Only Escape is handled by the screen itself; Minecraft's screen also moves focus with
		// Tab and the arrow keys before passing the key on.
		return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		return focused != null && focused.method_25400(chr, modifiers);
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_339 child : List.copyOf(children)) {
			// A hit only moves focus here, while Minecraft's parent element also starts dragging
			// when the left button is the one pressed.
			if (child.method_25402(mouseX, mouseY, button)) {
				method_25395(child);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
		for (class_339 child : List.copyOf(children)) {
			if (child.method_25405(mouseX, mouseY)) return child.method_25401(mouseX, mouseY, horizontal, vertical);
		}
		return false;
	}

	public void method_25432() {
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public boolean method_25421() {
		return true;
	}

	public boolean method_25422() {
		return true;
	}

	public void method_25410(class_310 client, int width, int height) {
		method_25423(client, width, height);
	}

	public static boolean method_25442() {
		return class_3675.method_15987(0, 340) || class_3675.method_15987(0, 344);
	}
}
