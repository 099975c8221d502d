// Stand-in for Minecraft's DebugHud (intermediary class_340): the F3 screen, shown or not, with a few of its lines.
package net.minecraft;

public class class_340 {
	private final class_310 client;
	private boolean shown;

	public class_340(class_310 client) {
		this.client = client;
	}

	public boolean method_53536() {
		return shown;
	}

	public void method_53539() {
		shown = !shown;
	}

	public void method_1846(class_332 context) {
		context.method_51433(client.field_1772, "Minecraft 1.21.1 (stand-in)", 2, 2, 0xFFE0E0E0, false);
		if (client.field_1724 != null) {
			class_2338 pos = client.field_1724.method_24515();
			context.method_51433(client.field_1772, "Block: " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(),
					2, 11, 0xFFE0E0E0, false);
		}
	}
}
