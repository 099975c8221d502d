package com.branevia.pocketlist;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_370;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_746;
import net.minecraft.class_9276;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

/** Recomputes how many of each list entry the player already holds. */
public final class Counter {
    private Counter() {
    }

    /** How deep nested containers (shulker boxes, bundles) are counted, so a self-nesting
     *  container can't recurse without end. */
    private static final int MAX_DEPTH = 2;

    static void update(class_310 mc) {
        class_746 player = mc.field_1724;
        Lists.PocketListData list = Lists.active();
        List<Entry> entries = list.entries;
        // With no player or an empty list, have and wasFinished keep their previous values.
        if (player == null || entries.isEmpty()) {
            return;
        }
        // Main inventory, off-hand and the cursor stack, with nested contents.
        Map<class_1792, Integer> totals = new HashMap<>();
        class_1661 inventory = player.method_31548();
        for (class_1799 stack : inventory.field_7547) {
            add(stack, totals, 0);
        }
        add(player.method_6079(), totals, 0);
        class_1703 menu = player.field_7512;
        add(menu.method_34255(), totals, 0);
        if (mc.field_1755 instanceof class_465<?> screen
                && (screen.method_17577() == menu && !(screen instanceof class_481))) {
            // Items in the open menu's own slots count too; result slots don't.
            for (class_1735 slot : menu.field_7761) {
                // Player inventory slots were already counted above; these skip them and result
                // slots.
                if (!(slot.field_7871 instanceof class_1661) && !(slot instanceof class_1734)) {
                    add(slot.method_7677(), totals, 0);
                }
            }
        }
        if (Lists.data().countChests) {
            ChestMemory.nearby(mc, totals);
        }
        boolean finished = true;
        for (Entry entry : entries) {
            int have = 0;
            // One item total can count toward several entries that all match it.
            for (Map.Entry<class_1792, Integer> total : totals.entrySet()) {
                if (entry.matches(total.getKey())) {
                    have += total.getValue();
                }
            }
            entry.have = have;
            // The list is non-empty here, so finished is true only if every entry is done.
            finished &= entry.done();
        }
        // Celebrate only a change from unfinished to finished; null (not counted yet) doesn't.
        if (finished && Boolean.FALSE.equals(list.wasFinished)) {
            celebrate(mc, list);
        }
        // Stored every pass, so the next celebration needs the list to become unfinished again
        // first.
        list.wasFinished = finished;
    }

    /** The whole list just became complete: a sound and a toast. */
    private static void celebrate(class_310 mc, Lists.PocketListData list) {
        mc.method_1483().method_4873(class_1109.method_4757(
                class_3417.field_14725.comp_349(), 1.4F, 0.6F));
        class_370.method_1990(mc.method_1566(), PocketList.FINISHED,
                class_2561.method_43471("pocket_list.finished.title"),
                class_2561.method_43469("pocket_list.finished.text", list.name));
    }

    /** Add this stack and (bounded) everything nested in it to into. */
    static void add(class_1799 stack, Map<class_1792, Integer> into, int depth) {
        if (stack.method_7960()) {
            return;
        }
        // The outer stack counts too, so a filled container counts itself plus its contents.
        into.merge(stack.method_7909(), stack.method_7947(), Integer::sum);
        if (depth >= MAX_DEPTH) {
            return;
        }
        class_9288 container = stack.method_57824(class_9334.field_49622);
        if (container != null) {
            // Contents are added at depth + 1, which is what MAX_DEPTH bounds.
            container.method_59712().forEach(inner -> add(inner, into, depth + 1));
        }
        class_9276 bundle = stack.method_57824(class_9334.field_49650);
        if (bundle != null) {
            bundle.method_59707().forEach(inner -> add(inner, into, depth + 1));
        }
    }

}
