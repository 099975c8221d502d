// Stand-in for Minecraft's ParentElement (intermediary class_4069): an element holding others, one of them focused.
package net.minecraft;

public interface class_4069 extends class_364 {
	class_364 method_25399();
}
