// Stand-in for Fabric API's UseBlockCallback: a right-click on a block; the first result other than PASS wins.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_3965;
import net.minecraft.class_746;

public interface UseBlockCallback {
	Event<UseBlockCallback> EVENT = new Event<>(all -> (player, world, hand, hit) -> {
		for (UseBlockCallback l : all) {
			class_1269 result = l.interact(player, world, hand, hit);
			if (result != class_1269.field_5811) return result;
		}
		return class_1269.field_5811;
	});

	class_1269 interact(class_746 player, class_1937 world, class_1268 hand, class_3965 hitResult);
}
