package com.branevia.pocketlist.compat;

import com.branevia.pocketlist.FoundRecipe;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_437;

/** One recipe viewer's half of the matchmaking. */
public interface RecipeViewer {

    /** What's the cursor on, in this viewer's overlays or recipe screen? */
    class_1799 hovered(class_437 screen, double mouseX, double mouseY);

    /** Is the player typing into this viewer's search? */
    boolean typing();

    /** Everything that makes this item. */
    List<FoundRecipe> recipesFor(class_1792 item);
}
