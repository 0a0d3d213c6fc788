package com.sellerel.hudcustomizer.mixin;

import java.util.List;

import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Gives direct access to two list fields of the target class so that widgets can be removed from
 * them as well as from the children list.
 */
@Mixin(class_437.class)
public interface ScreenWidgetAccessor {
    @Accessor("field_33816")
    List<class_4068> hudcustomizer$renderables();

    @Accessor("field_33815")
    List<class_6379> hudcustomizer$narratables();
}
