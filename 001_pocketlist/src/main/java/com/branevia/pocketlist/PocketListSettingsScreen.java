/*
 * Builds the settings screen on the game's options screen base. method_60325 reads Lists.data()
 * once and adds four options to the list widget: a HUD toggle, a cycling HUD position, a
 * line-count slider and a chest-counting toggle. Each setter lambda assigns its field on that one
 * data object. The three static helpers build the options, deriving the label and tooltip keys
 * from "pocket_list.options." plus the given key.
 */
package com.branevia.pocketlist;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_7172;

/**
 * Pocket List settings on a vanilla options screen. Each option writes straight
 * into {@link Lists#data()}; the settings are saved when the screen closes.
 */
public class PocketListSettingsScreen extends class_4667 {

    public PocketListSettingsScreen(class_437 parent) {
        // The base screen also receives the client's own option set, taken from
        // class_310.method_1551().
        super(parent, class_310.method_1551().field_1690, class_2561.method_43471("pocket_list.options.title"));
    }

    @Override
    protected void method_60325() {
        Lists.Data data = Lists.data();
        field_51824.method_20408(
                toggle("hud", data.hud, v -> data.hud = v),
                choice("hudPosition", Lists.HudPosition.values(), data.hudPosition, v -> data.hudPosition = v),
                slider("hudLines", data.hudLines, 1, Lists.MAX_HUD_LINES, v -> data.hudLines = v),
                toggle("countChests", data.countChests, v -> data.countChests = v));
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Nothing else on this screen saves, so changed values stay only in memory until the
        // screen closes.
        Lists.save();
    }

    private static class_7172<Boolean> toggle(String key, boolean value, Consumer<Boolean> set) {
        return class_7172.method_41750("pocket_list.options." + key,
                class_7172.method_42717(class_2561.method_43471("pocket_list.options." + key + ".tooltip")),
                value, set::accept);
    }

    private static class_7172<Integer> slider(String key, int value, int min, int max, Consumer<Integer> set) {
        // The label passes the caption and the number through the generic value key, and the
        // allowed values come from an integer range built from min and max.
        return new class_7172<>("pocket_list.options." + key,
                class_7172.method_42717(class_2561.method_43471("pocket_list.options." + key + ".tooltip")),
                (caption, v) -> class_2561.method_43469("options.generic_value",
                        caption, class_2561.method_43470(Integer.toString(v))),
                new class_7172.class_7174(min, max),
                value, set::accept);
    }

    // A cycling option with one translation key per value.
    private static <E extends Enum<E>> class_7172<E> choice(
            String key, E[] values, E value, Consumer<E> set) {
        String prefix = "pocket_list.options." + key;
        // Each value's label key is the prefix plus its lowercased name, so a value named LEFT
        // would use pocket_list.options.hudPosition.left. The codec turns an int i into values[i],
        // so reordering the enum constants changes what a stored number means, and a number
        // outside the array throws.
        return new class_7172<>(prefix,
                class_7172.method_42717(class_2561.method_43471(prefix + ".tooltip")),
                (caption, v) -> class_2561.method_43471(prefix + "." + v.name().toLowerCase(Locale.ROOT)),
                // Stored by ordinal.
                new class_7172.class_7173<>(List.of(values), Codec.INT.xmap(i -> values[i], Enum::ordinal)),
                value, set::accept);
    }
}
