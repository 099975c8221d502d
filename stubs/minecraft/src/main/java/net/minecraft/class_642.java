// Stand-in for Minecraft's ServerInfo (intermediary class_642): a multiplayer server's address.
package net.minecraft;

public class class_642 {
	public String field_3761;

	public class_642(String address) {
		this.field_3761 = address;
	}
}
