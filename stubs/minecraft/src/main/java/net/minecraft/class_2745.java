// Stand-in for Minecraft's ChestType (intermediary class_2745): a single chest or one half of a double chest.
package net.minecraft;

public enum class_2745 {
	/** SINGLE */ field_12569,
	/** LEFT */ field_12574,
	/** RIGHT */ field_12571;

	public class_2745 opposite() {
		return this == field_12574 ? field_12571 : this == field_12571 ? field_12574 : this;
	}
}
