// Stand-in for Forge's ScreenEvent: what happens to a screen (set up, closed, keys pressed in it).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	public abstract static class Init extends ScreenEvent {
		protected Init(Screen screen) {
			super(screen);
		}

		/** After the screen has made its widgets. */
		public static class Post extends Init {
			public Post(Screen screen) {
				super(screen);
			}
		}
	}

	/** The screen is being closed or replaced. */
	public static class Closing extends ScreenEvent {
		public Closing(Screen screen) {
			super(screen);
		}
	}

	public abstract static class KeyPressed extends ScreenEvent {
		private final int keyCode, scanCode, modifiers;

		protected KeyPressed(Screen screen, int keyCode, int scanCode, int modifiers) {
			super(screen);
			this.keyCode = keyCode;
			this.scanCode = scanCode;
			this.modifiers = modifiers;
		}

		public int getKeyCode() {
			return keyCode;
		}

		public int getScanCode() {
			return scanCode;
		}

		public int getModifiers() {
			return modifiers;
		}

		/** Before the screen handles the key; cancelling keeps it from the screen. */
		public static class Pre extends KeyPressed {
			public Pre(Screen screen, int keyCode, int scanCode, int modifiers) {
				super(screen, keyCode, scanCode, modifiers);
			}

			@Override
			public boolean isCancelable() {
				return true;
			}
		}
	}
}
