// Stand-in for Minecraft's Registry (intermediary class_2378): values in registration order with their ids,
// entries and tags.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class class_2378<T> implements Iterable<T> {
	private final class_5321<class_2378<T>> key;
	private final List<T> values = new ArrayList<>();
	private final Map<class_2960, T> byId = new HashMap<>();
	private final Map<T, class_2960> ids = new IdentityHashMap<>();
	private final Map<T, class_6880<T>> entries = new IdentityHashMap<>();
	private final Map<class_2960, List<T>> tags = new HashMap<>();

	public class_2378(class_5321<class_2378<T>> key) {
		this.key = key;
	}

	public class_6880<T> register(class_2960 id, T value) {
		if (byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate id " + id);
		}
		values.add(value);
		byId.put(id, value);
		ids.put(value, id);
		class_6880<T> entry = new class_6880<>(value, this);
		entries.put(value, entry);
		return entry;
	}

	/**
	 * Binds tags from "tag id -> member ids", where a member "#id" names another tag (taken in whole,
	 * recursively). Unknown item ids are left out.
	 */
	public void bindTags(Map<class_2960, List<String>> raw) {
		tags.clear();
		for (class_2960 tag : raw.keySet()) {
			Set<T> members = new LinkedHashSet<>();
			collect(tag, raw, members, new LinkedHashSet<>());
			tags.put(tag, List.copyOf(members));
		}
	}

	private void collect(class_2960 tag, Map<class_2960, List<String>> raw, Set<T> into, Set<class_2960> seen) {
		if (!seen.add(tag)) {
			return;
		}
		for (String member : raw.getOrDefault(tag, List.of())) {
			if (member.startsWith("#")) {
				collect(class_2960.method_12829(member.substring(1)), raw, into, seen);
			} else {
				T value = byId.get(class_2960.method_12829(member));
				if (value != null) {
					into.add(value);
				}
			}
		}
	}

	/** getId; null for a value this registry does not hold. */
	public class_2960 method_10221(T value) {
		return ids.get(value);
	}

	/** getOrEmpty */
	public Optional<T> method_17966(class_2960 id) {
		return Optional.ofNullable(id == null ? null : byId.get(id));
	}

	public T get(class_2960 id) {
		return byId.get(id);
	}

	/** getEntryList: the tag's entries, empty when the registry has no such tag. */
	public Optional<class_6885<T>> method_40266(class_6862<T> tag) {
		if (!tag.comp_326().equals(key) || !tags.containsKey(tag.comp_327())) {
			return Optional.empty();
		}
		return Optional.of(new class_6885<>(tags.get(tag.comp_327()).stream().map(entries::get).toList()));
	}

	boolean isIn(T value, class_6862<T> tag) {
		return tag.comp_326().equals(key) && tags.getOrDefault(tag.comp_327(), List.of()).contains(value);
	}

	@Override
	public Iterator<T> iterator() {
		return Collections.unmodifiableList(values).iterator();
	}
}
