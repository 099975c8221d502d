// Stand-in for Minecraft's ActionResult (intermediary class_1269): what a use handler did.
package net.minecraft;

public enum class_1269 {
	/** PASS: not handled, the game goes on with its own handling. */ field_5811
}

