// Stand-in for DataFixerUpper's JsonOps: serialization to gson's JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

/**
 * Unlike DataFixerUpper's JsonOps, this stub has no COMPRESSED instance and builds maps and lists
 * from collections, not streams.
 */
public final class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	private JsonOps() {
	}

	@Override
	public JsonElement createNumeric(Number number) {
		return new JsonPrimitive(number);
	}

	@Override
	public JsonElement createString(String text) {
		return new JsonPrimitive(text);
	}

	@Override
	public JsonElement createMap(Map<String, JsonElement> fields) {
		JsonObject object = new JsonObject();
		fields.forEach(object::add);
		return object;
	}

	@Override
	public JsonElement createList(List<JsonElement> elements) {
		JsonArray array = new JsonArray();
		elements.forEach(array::add);
		return array;
	}
}
