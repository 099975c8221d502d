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
        try {
            if (Platform.isModLoaded("jei")) {
                ALL.add(new JeiViewer());
            }
            if (Platform.isModLoaded("roughlyenoughitems")) {
                ALL.add(new ReiViewer());
            }
        } catch (LinkageError error) {
            PocketList.LOGGER.warn("Pocket List: couldn't connect to a recipe viewer; "
                    + "pinning from it won't work", error);
        }
    }

    public static List<RecipeViewer> all() {
        // Returns the live list rather than a copy.
        return ALL;
    }
}
