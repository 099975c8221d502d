// Stand-in for Minecraft's AnimatedResultButton (intermediary class_514): one result in the recipe book, showing its collection.
package net.minecraft;

public class class_514 extends class_339 {
	private final class_513 results;
	private class_516 collection;
	private class_1799 shown = class_1799.field_8037;

	class_514(class_513 results, int x, int y) {
		super(x, y, 25, 25, class_2561.method_43470(""));
		this.results = results;
	}

	void show(class_516 collection, class_5455 registries) {
		this.collection = collection;
		field_22764 = collection != null;
		// Shows only the first recipe's result, unlike the game's animated button, which cycles
		// through all of the collection's recipes over time.
		shown = collection == null ? class_1799.field_8037 : collection.method_2650().getFirst().comp_1933().method_8110(registries);
		method_25355(shown.method_7964());
	}

	public class_8786<?> method_2643() {
		return collection == null ? null : collection.method_2650().getFirst();
	}

	@Override
	protected String describe() {
		return "recipe " + box() + " \"" + method_25369().getString() + "\"";
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_51427(shown, method_46426() + 4, method_46427() + 4);
		if (mouseX >= method_46426() && mouseY >= method_46427() && mouseX < method_46426() + field_22758
				&& mouseY < method_46427() + field_22759) {
			results.hovered(this);
		}
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}
}
