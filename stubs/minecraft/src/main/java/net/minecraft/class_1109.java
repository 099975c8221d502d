// Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109): a sound to play, with pitch and volume.
package net.minecraft;

public class class_1109 {
	private final class_2960 id;
	private final float pitch;
	private final float volume;

	private class_1109(class_2960 id, float pitch, float volume) {
		this.id = id;
		this.pitch = pitch;
		this.volume = volume;
	}

	/** A user-interface sound at a quarter volume. */
	public static class_1109 method_4758(class_3414 sound, float pitch) {
		return method_4757(sound, pitch, 0.25F);
	}

	public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
		return new class_1109(sound.id(), pitch, volume);
	}

	@Override
	public String toString() {
		return id + " pitch " + pitch + " volume " + volume;
	}
}
