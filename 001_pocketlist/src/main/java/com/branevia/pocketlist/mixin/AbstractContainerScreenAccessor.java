/*
 * Mixin accessor that lets the mod read field_2787 of class_465, typed class_1735, through
 * pocketList$hoveredSlot.
 */
package com.branevia.pocketlist.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("field_2787")
    class_1735 pocketList$hoveredSlot();
}
