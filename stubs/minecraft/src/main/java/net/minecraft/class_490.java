// Stand-in for Minecraft's InventoryScreen (intermediary class_490): the player's inventory with its 2x2 grid and recipe book.
package net.minecraft;

public class class_490 extends class_485<class_1723> implements class_518 {
	private final class_507 recipeBook = new class_507();

	public class_490(class_746 player) {
		super(player.field_7498, class_2561.method_43471("container.crafting"));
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
