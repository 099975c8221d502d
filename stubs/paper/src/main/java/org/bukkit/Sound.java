// Stand-in for Bukkit's Sound: a sound event by its vanilla name.
package org.bukkit;

public record Sound(String name) {
	public static final Sound BLOCK_NOTE_BLOCK_CHIME = new Sound("block.note_block.chime");
}
