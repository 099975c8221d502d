// Stand-in for Minecraft's ToastManager (intermediary class_374): the toasts on screen, drawn in the top right until they run out.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
	private final List<class_370> shown = new ArrayList<>();
	private final List<String> news = new ArrayList<>();

	public void method_1999(class_370 toast) {
		shown.add(toast);
		reported(toast);
	}

	void reported(class_370 toast) {
		news.add(toast.toString());
	}

	public <T extends class_370> T method_1997(Class<? extends T> kind, Object type) {
		for (class_370 toast : shown) {
			if (kind.isInstance(toast) && toast.method_1989().equals(type) && !toast.expired()) return kind.cast(toast);
		}
		return null;
	}

	public void method_1996(class_332 context) {
		shown.removeIf(class_370::expired);
		int x = context.method_51421() - 160;
		for (int i = 0; i < shown.size(); i++) context.record(x + "," + i * 32 + " " + shown.get(i));
	}

	/** Stand-in only: toasts added since the last call. */
	public List<String> drain() {
		List<String> out = List.copyOf(news);
		news.clear();
		return out;
	}
}
