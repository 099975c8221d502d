// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the sounds the code plays.
package net.minecraft;

public final class class_3417 {
	private class_3417() {
	}

	/** BLOCK_NOTE_BLOCK_CHIME */
	public static final class_6880<class_3414> field_14725 = class_6880.of(sound("block.note_block.chime"));
	/** ITEM_BOOK_PAGE_TURN */
	public static final class_3414 field_17481 = sound("item.book.page_turn");

	/** UI_BUTTON_CLICK */
	public static final class_3414 field_15015 = sound("ui.button.click");

	private static class_3414 sound(String path) {
		return new class_3414(class_2960.method_60655("minecraft", path));
	}
}
