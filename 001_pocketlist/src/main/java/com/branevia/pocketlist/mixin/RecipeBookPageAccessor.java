/*
 * Mixin accessor that exposes the class_514 held in field_3129 of class_513 through
 * pocketList$hoveredButton.
 */
package com.branevia.pocketlist.mixin;

import net.minecraft.class_513;
import net.minecraft.class_514;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_513.class)
public interface RecipeBookPageAccessor {
    @Accessor("field_3129")
    class_514 pocketList$hoveredButton();
}
