package com.sellerel.hudcustomizer.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the action of a Sodium flat button, so a copy of the button can run it. */
@Pseudo
@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget", remap = false)
public interface SodiumButtonAccessor {
    /**
     * With Pseudo and remap off, Sodium need not be present at build time, and the field name is
     * used as written.
     */
    @Accessor(value = "action", remap = false)
    Runnable hudcustomizer$action();
}
