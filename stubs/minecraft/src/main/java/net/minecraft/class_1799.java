// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and components
// (container and bundle contents).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 {
	/** EMPTY */
	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	/** isEmpty */
	public boolean method_7960() {
		return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
	}

	/** getItem: air for an empty stack. */
	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : item;
	}

	/** getCount */
	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void setCount(int count) {
		if (this != field_8037) {
			this.count = count;
		}
	}

	/** getMaxCount: the item's stack size. */
	public int method_7914() {
		return method_7909().maxCount();
	}

	/** getName: the item's translated name. */
	public class_2561 method_7964() {
		return class_2561.method_43471(method_7909().translationKey());
	}

	/** isOf */
	public boolean method_31574(class_1792 other) {
		return method_7909() == other;
	}

	/** get: the component's value, or null when the stack has none. */
	@SuppressWarnings("unchecked")
	public <T> T method_57824(class_9331<? extends T> type) {
		return method_7960() ? null : (T) components.get(type);
	}

	/** Sets (or with null removes) a component. */
	public <T> void set(class_9331<T> type, T value) {
		if (this == field_8037) {
			return;
		}
		if (value == null) {
			components.remove(type);
		} else {
			components.put(type, value);
		}
	}

	/** copy */
	public class_1799 method_7972() {
		if (method_7960()) {
			return field_8037;
		}
		class_1799 copy = new class_1799(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public class_1799 copyWithCount(int newCount) {
		class_1799 copy = method_7972();
		copy.setCount(newCount);
		return copy;
	}

	/** Whether two stacks could merge: same item and same components (counts aside). */
	public static boolean canCombine(class_1799 a, class_1799 b) {
		return a.method_7909() == b.method_7909() && a.components.equals(b.components);
	}

	public static boolean sameStacks(List<class_1799> a, List<class_1799> b) {
		if (a.size() != b.size()) {
			return false;
		}
		for (int i = 0; i < a.size(); i++) {
			if (!canCombine(a.get(i), b.get(i)) || a.get(i).method_7947() != b.get(i).method_7947()) {
				return false;
			}
		}
		return true;
	}

	/** Copies another stack's components onto this one. */
	public void copyComponentsFrom(class_1799 other) {
		if (this != field_8037) {
			components.putAll(other.components);
		}
	}
}
