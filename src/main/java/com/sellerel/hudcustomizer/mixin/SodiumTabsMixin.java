package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.ui.LegacySodiumTabs;

import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Re-installs the tab rail at the end of every rebuild of Sodium's options screen.
 */
@Mixin(targets = "me/jellysquid/mods/sodium/client/gui/SodiumOptionsGUI", remap = false)
public abstract class SodiumTabsMixin {
    /**
     * Runs at TAIL so the native header buttons already exist when install scans them; on each
     * rebuild the rail is created again from the fresh buttons.
     */
    @Inject(method = "rebuildGUI", at = @At("TAIL"), remap = false)
    private void hudcustomizer$tabs(CallbackInfo ci) {
        LegacySodiumTabs.install((Screen) (Object) this);
    }
}
