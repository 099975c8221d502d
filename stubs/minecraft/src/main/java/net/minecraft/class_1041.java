// Stand-in for Minecraft's Window (intermediary class_1041): the window's size in pixels and its GUI scale.
package net.minecraft;

public class class_1041 {
	private int width;
	private int height;
	private int scale;

	public class_1041(int width, int height, int scale) {
		resize(width, height, scale);
	}

	public void resize(int width, int height, int scale) {
		this.width = width;
		this.height = height;
		this.scale = Math.max(1, scale);
	}

	public int method_4480() {
		return width;
	}

	public int method_4507() {
		return height;
	}

	public int method_4486() {
		return (width + scale - 1) / scale;
	}

	public int method_4502() {
		return (height + scale - 1) / scale;
	}

	public double method_4495() {
		return scale;
	}
}
