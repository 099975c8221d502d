// Stand-in for Minecraft's AbstractInventoryScreen (intermediary class_485): an inventory screen that shows the status
// effects beside its panel when there is room.
package net.minecraft;

public abstract class class_485<T extends class_1703> extends class_465<T> {
	protected class_485(T handler, class_2561 title) {
		super(handler, title);
	}

	/** Whether the effects show beside the panel (32 pixels free to its right), so the HUD leaves them out. */
	public boolean method_38934() {
		return field_22789 - (field_2776 + field_2792 + 2) >= 32;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		if (!method_38934()) return;
		int y = field_2800;
		for (class_1293 effect : field_22787.field_1724.method_6026()) {
			context.record("effect " + (field_2776 + field_2792 + 2) + "," + y + " " + effect.method_5579().comp_349());
			y += 33;
		}
	}
}
