/*
 * Mixin accessor that exposes the class_513 held in field_3086 of class_507 through
 * pocketList$page.
 */
package com.branevia.pocketlist.mixin;

import net.minecraft.class_507;
import net.minecraft.class_513;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_507.class)
public interface RecipeBookComponentAccessor {
    @Accessor("field_3086")
    class_513 pocketList$page();
}
