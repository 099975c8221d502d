// Stand-in for JEI's IBookmarkOverlay: bookmarked items at the left edge.
package mezz.jei.api.runtime;

import java.util.*;
import net.minecraft.class_1799;

public final class IBookmarkOverlay extends ItemGrid {
	private final List<class_1799> bookmarks = new ArrayList<>();

	@Override
	protected List<class_1799> shown() {
		return bookmarks;
	}

	@Override
	protected int left(int width) {
		return 0;
	}

	/** Bookmarks an item, or takes its bookmark off. */
	public void toggle(class_1799 stack) {
		if (!bookmarks.removeIf(mark -> mark.method_31574(stack.method_7909()))) bookmarks.add(stack);
	}

	public class_1799 getItemStackUnderMouse() {
		return underMouse();
	}
}
