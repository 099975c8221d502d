// Stand-in for DataFixerUpper's DynamicOps: builds one serialized form (for JsonOps, JSON trees).
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
	T createNumeric(Number number);

	T createString(String text);

	/** An object of the given fields, in order. */
	T createMap(Map<String, T> fields);

	T createList(List<T> elements);
}
