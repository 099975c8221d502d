// Stand-in for Minecraft's RecipeBookWidget (intermediary class_507): the recipe book beside a crafting screen: a toggle
// button, pages of results from the player's recipe book, and page arrows.
package net.minecraft;

public class class_507 {
	private final class_513 field_3086 = new class_513();
	private boolean open;
	private int left;
	private int top;
	private class_4185 previous;
	private class_4185 next;
	private class_310 client;

	public boolean method_2605() {
		return open;
	}

	public void method_2591() {
		open = !open;
	}

	/** Adds the toggle button and (open) the book's widgets to its screen; returns the panel's left edge. */
	int attach(class_465<?> screen, class_310 client) {
		this.client = client;
		int width = screen.field_22789;
		int containerLeft = open && width >= 379 ? 177 + (width - screen.field_2792 - 200) / 2 : (width - screen.field_2792) / 2;
		screen.method_37063(class_4185.method_46430(class_2561.method_43470("Recipe Book"), button -> {
			method_2591();
			screen.method_41843();
		}).method_46434(containerLeft + 104, screen.field_22790 / 2 - 22, 20, 18).method_46431());
		if (!open) return containerLeft;
		left = (width - 147) / 2 - 86;
		top = (screen.field_22790 - 166) / 2;
		field_3086.layout(left, top);
		field_3086.buttons().forEach(screen::method_37063);
		previous = screen.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> turn(-1))
				.method_46434(left + 38, top + 137, 12, 17).method_46431());
		next = screen.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> turn(1))
				.method_46434(left + 93, top + 137, 12, 17).method_46431());
		update();
		return containerLeft;
	}

	private void turn(int by) {
		field_3086.turn(by);
		update();
	}

	private void update() {
		class_5455 registries = client.field_1687.method_30349();
		field_3086.show(client.field_1724.method_3130().method_1393().stream()
				.filter(c -> c.method_2650().getFirst().comp_1933().type().startsWith("minecraft:crafting")).toList());
		field_3086.refresh(registries);
		previous.field_22764 = field_3086.page() > 0;
		next.field_22764 = field_3086.page() < field_3086.pages() - 1;
	}

	void beforeRender() {
		field_3086.clearHover();
	}

	void render(class_332 context) {
		if (open) context.record("recipebook " + left + "," + top + " 147x166 page " + (field_3086.page() + 1) + "/" + field_3086.pages());
	}

	/** Stand-in only: turns pages with the arrows until this item's result shows; its button, or null. */
	public class_514 show(class_1792 item) {
		if (!open) return null;
		int index = field_3086.find(item, client.field_1687.method_30349());
		if (index < 0) return null;
		while (field_3086.page() != index / 20) (field_3086.page() < index / 20 ? next : previous).method_25306();
		return field_3086.buttons().get(index % 20);
	}
}
