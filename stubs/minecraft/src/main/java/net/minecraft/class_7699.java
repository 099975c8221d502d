// Stand-in for Minecraft's FeatureSet (intermediary class_7699): the feature flags a world has enabled.
package net.minecraft;

import java.util.Set;

public final class class_7699 {
	public static final String VANILLA_FLAG = "vanilla";
	public static final class_7699 VANILLA = of(VANILLA_FLAG);

	private final Set<String> flags;

	private class_7699(Set<String> flags) {
		this.flags = flags;
	}

	public static class_7699 of(String... flags) {
		return new class_7699(Set.of(flags));
	}

	public boolean containsAll(Set<String> required) {
		return flags.containsAll(required);
	}
}
