// Stand-in for Bukkit's WritableBookMeta: the pages written in a book and quill.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class WritableBookMeta extends ItemMeta {
	private final List<String> pages = new ArrayList<>();

	public int getPageCount() {
		return pages.size();
	}

	public List<String> getPages() {
		return List.copyOf(pages);
	}

	public void setPages(List<String> written) {
		pages.clear();
		pages.addAll(written);
	}
}
