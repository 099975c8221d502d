// Stand-in for Minecraft's StatusEffect (intermediary class_1291): a vanilla status effect and whether it
// is beneficial, harmful or neutral.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1291 {
	// id and category: + beneficial, - harmful, = neutral
	private static final String VANILLA = "speed+ slowness- haste+ mining_fatigue- strength+ instant_health+ "
			+ "instant_damage- jump_boost+ nausea- regeneration+ resistance+ fire_resistance+ water_breathing+ "
			+ "invisibility+ blindness- night_vision+ hunger- weakness- poison- wither- health_boost+ absorption+ "
			+ "saturation+ glowing= levitation- luck+ unluck- slow_falling+ conduit_power+ dolphins_grace+ bad_omen= "
			+ "hero_of_the_village+ darkness- trial_omen= raid_omen= wind_charged- weaving- oozing- infested-";
	private static final Map<String, class_6880<class_1291>> EFFECTS = new LinkedHashMap<>();

	static {
		for (String effect : VANILLA.split(" ")) {
			String id = effect.substring(0, effect.length() - 1);
			EFFECTS.put(id, class_6880.of(new class_1291(id, effect.charAt(effect.length() - 1))));
		}
	}

	private final String id;
	private final char category;

	private class_1291(String id, char category) {
		this.id = id;
		this.category = category;
	}

	/** The vanilla effect by path ("speed"), or null. */
	public static class_6880<class_1291> byId(String path) {
		return EFFECTS.get(path);
	}

	/** isBeneficial */
	public boolean method_5573() {
		return category == '+';
	}

	@Override
	public String toString() {
		return "minecraft:" + id;
	}
}
