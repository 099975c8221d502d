package com.branevia.pocketlist.compat;

import com.branevia.pocketlist.Platform;
import com.branevia.pocketlist.PocketList;

import java.util.ArrayList;
import java.util.List;

/** The viewers that are actually there, if any. */
public final class Viewers {

    private static final List<RecipeViewer> ALL = new ArrayList<>();

    private Viewers() {}

    /** Call once, on game start. */
    public static void init() {
        // Each viewer is tried on its own, so one that doesn't link leaves the other in place.
        try {
            if (Platform.isModLoaded("jei")) {
                ALL.add(new JeiViewer());
            }
        } catch (LinkageError error) {
            PocketList.LOGGER.warn("Pocket List: couldn't connect to JEI; "
                    + "pinning from it won't work", error);
        }
        try {
            if (Platform.isModLoaded("roughlyenoughitems")) {
                ALL.add(new ReiViewer());
            }
        } catch (LinkageError error) {
            PocketList.LOGGER.warn("Pocket List: couldn't connect to REI; "
                    + "pinning from it won't work", error);
        }
    }

    public static List<RecipeViewer> all() {
        // Returns the live list rather than a copy.
        return ALL;
    }
}
