/*
 * Mixin accessor that gives read access to three class_1856 fields of class_8060 (field_42030,
 * field_42031 and field_42032) through pocketList$template, pocketList$base and
 * pocketList$addition. Each getter only returns the field's current value.
 */
package com.branevia.pocketlist.mixin;

import net.minecraft.class_1856;
import net.minecraft.class_8060;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_8060.class)
public interface SmithingTransformRecipeAccessor {
    @Accessor("field_42030")
    class_1856 pocketList$template();

    @Accessor("field_42031")
    class_1856 pocketList$base();

    @Accessor("field_42032")
    class_1856 pocketList$addition();
}
