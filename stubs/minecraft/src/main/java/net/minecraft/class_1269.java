// Stand-in for Minecraft's ActionResult (intermediary class_1269): what a use handler did.
package net.minecraft;

public enum class_1269 {
	/** SUCCESS */ field_5812,
	/** CONSUME */ field_21466,
	/** PASS: not handled, the game goes on with its own handling. */ field_5811,
	/** FAIL */ field_5814
}

