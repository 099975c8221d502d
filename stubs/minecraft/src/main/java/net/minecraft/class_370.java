// Stand-in for Minecraft's SystemToast (intermediary class_370): a toast with a title and a line of text, shown for its type's time.
package net.minecraft;

public class class_370 {
	private final class_9037 type;
	private class_2561 title;
	private class_2561 description;
	private long shownSince;

	/**
	 * Private in this stub, so toasts come only through the static methods; Minecraft's
	 * constructor is public.
	 */
	private class_370(class_9037 type, class_2561 title, class_2561 description) {
		this.type = type;
		this.title = title;
		this.description = description;
		this.shownSince = class_156.method_658();
	}

	public static void method_27024(class_374 manager, class_9037 type, class_2561 title, class_2561 description) {
		manager.method_1999(new class_370(type, title, description));
	}

	public static void method_1990(class_374 manager, class_9037 type, class_2561 title, class_2561 description) {
		class_370 shown = manager.method_1997(class_370.class, type);
		if (shown == null) method_27024(manager, type, title, description);
		else {
			shown.method_1991(title, description);
			manager.reported(shown);
		}
	}

	public void method_1991(class_2561 title, class_2561 description) {
		this.title = title;
		this.description = description;
		this.shownSince = class_156.method_658();
	}

	public class_9037 method_1989() {
		return type;
	}

	/** Stand-in only: whether the toast's time has run out. */
	boolean expired() {
		// Ignores the notification time option; Minecraft scales the type's duration by the toast
		// manager's multiplier.
		return class_156.method_658() - shownSince >= type.field_47588;
	}

	@Override
	public String toString() {
		return "\"" + title.getString() + "\" \"" + (description == null ? "" : description.getString()) + "\"";
	}

	public static class class_9037 {
		final long field_47588;

		public class_9037(long displayDuration) {
			this.field_47588 = displayDuration;
		}
	}
}
