// Stand-in for Minecraft's CraftingScreen (intermediary class_479): the crafting table's 3x3 grid with the recipe book.
package net.minecraft;

public class class_479 extends class_465<class_1714> implements class_518 {
	private final class_507 recipeBook = new class_507();

	public class_479(class_1714 handler, class_2561 title) {
		super(handler, title);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		field_2776 = recipeBook.attach(this, field_22787);
	}

	@Override
	public class_507 method_2659() {
		return recipeBook;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		recipeBook.beforeRender();
		super.method_25394(context, mouseX, mouseY, delta);
		recipeBook.render(context);
	}
}
