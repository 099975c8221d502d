// Stand-in for Minecraft's ParentElement (intermediary class_4069): an element holding others, one of them focused.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
	List<? extends class_364> method_25396();

	class_364 method_25399();

	void method_25395(class_364 focused);
}
