// Stand-in for Minecraft's GameOptionsScreen (intermediary class_4667): a titled list of options with a Done button; closing saves the game options.
package net.minecraft;

public abstract class class_4667 extends class_437 {
	protected final class_437 field_21335;
	protected final class_315 field_21336;
	protected class_353 field_51824;

	public class_4667(class_437 parent, class_315 options, class_2561 title) {
		super(title);
		this.field_21335 = parent;
		this.field_21336 = options;
	}

	@Override
	protected void method_25426() {
		// The options go into a plain two-column layout with no scrolling; Minecraft uses a
		// scrollable option list widget.
		field_51824 = new class_353(this);
		method_60325();
		method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
				.method_46434(field_22789 / 2 - 100, field_22790 - 27, 200, 20).method_46431());
	}

	protected abstract void method_60325();

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFFFF);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25432() {
		field_21336.method_1640();
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(field_21335);
	}
}
