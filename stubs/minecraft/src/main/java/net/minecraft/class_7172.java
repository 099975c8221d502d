// Stand-in for Minecraft's SimpleOption (intermediary class_7172): an option with a caption, a value, its text, a tooltip, and a widget to change it.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Consumer;

public final class class_7172<T> {
	private final class_2561 caption;
	private final class_7277<T> tooltip;
	private final class_7303<T> text;
	private final class_7178<T> callbacks;
	private final Consumer<T> changed;
	private T value;

	public class_7172(String key, class_7277<T> tooltip, class_7303<T> text, class_7178<T> callbacks, T value, Consumer<T> changed) {
		this.caption = class_2561.method_43471(key);
		this.tooltip = tooltip;
		this.text = text;
		this.callbacks = callbacks;
		this.value = value;
		this.changed = changed;
	}

	/** An ON/OFF option. */
	public static class_7172<Boolean> method_41750(String key, class_7277<Boolean> tooltip, boolean value, Consumer<Boolean> changed) {
		return new class_7172<>(key, tooltip,
				(caption, on) -> class_2561.method_43471(on ? "options.on" : "options.off"),
				new class_7173<>(List.of(true, false), null), value, changed);
	}

	public static <T> class_7277<T> method_42717(class_2561 text) {
		return value -> class_7919.method_47407(text);
	}

	public void method_41748(T newValue) {
		// The game's SimpleOption first passes the value through its callbacks' validation and
		// falls back to the default when that fails; this stub stores any value that differs from
		// the current one.
		if (!newValue.equals(value)) {
			value = newValue;
			changed.accept(newValue);
		}
	}

	/** The widget that shows and changes this option. */
	public class_339 method_18520(int x, int y, int width) {
		return callbacks.widget(this, x, y, width);
	}

	class_2561 shown() {
		return text.toString(caption, value);
	}

	/** What a cycling button shows: the caption, then the value's text. */
	class_2561 labelled() {
		return class_2561.method_43469("options.generic_value", caption, shown());
	}

	class_7919 tip() {
		return tooltip.apply(value);
	}

	@FunctionalInterface
	public interface class_7277<T> {
		class_7919 apply(T value);
	}

	@FunctionalInterface
	public interface class_7303<T> {
		class_2561 toString(class_2561 caption, T value);
	}

	public interface class_7178<T> {
		class_339 widget(class_7172<T> option, int x, int y, int width);
	}

	/** Values to cycle through; a click moves to the next, a shift-click to the previous. */
	public record class_7173<T>(List<T> values, Codec<T> codec) implements class_7178<T> {
		@Override
		public class_339 widget(class_7172<T> option, int x, int y, int width) {
			return class_4185.method_46430(option.labelled(), button -> {
				int step = class_437.method_25442() ? -1 : 1;
				option.method_41748(values.get(Math.floorMod(values.indexOf(option.value) + step, values.size())));
				button.method_25355(option.labelled());
				button.method_47400(option.tip());
			}).method_46434(x, y, width, 20).method_46436(option.tip()).method_46431();
		}
	}

	/** A whole number from min to max, on a slider. */
	public record class_7174(int min, int max) implements class_7178<Integer> {
		@Override
		public class_339 widget(class_7172<Integer> option, int x, int y, int width) {
			return new Slider(option, this, x, y, width);
		}
	}

	private static final class Slider extends class_339 {
		private final class_7172<Integer> option;
		private final class_7174 range;

		Slider(class_7172<Integer> option, class_7174 range, int x, int y, int width) {
			super(x, y, width, 20, option.shown());
			this.option = option;
			this.range = range;
			method_47400(option.tip());
		}

		private void set(int value) {
			option.method_41748(Math.clamp(value, range.min, range.max));
			method_25355(option.shown());
		}

		@Override
		public void method_25348(double mouseX, double mouseY) {
			double at = Math.clamp((mouseX - (method_46426() + 4)) / (field_22758 - 8), 0.0, 1.0);
			set(range.min + (int) Math.round(at * (range.max - range.min)));
		}

		@Override
		protected String describe() {
			return "slider " + box() + " \"" + method_25369().getString() + "\" " + range.min + ".." + range.max;
		}

		/**
		 * This stub draws nothing, unlike the game's slider, which draws its track, its handle and
		 * its message.
		 */
		@Override
		protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		}

		@Override
		protected void method_47399(class_6382 builder) {
			method_37021(builder);
		}
	}
}
