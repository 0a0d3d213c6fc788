/*
 * Before either kind of Sodium page entry runs its action, checks which page the entry opens. Only
 * the external page whose consumer is the exact SodiumHudConfig.OPEN_EDITOR instance is let
 * through. Selecting any other page cancels the dock on the current screen, if that screen is a
 * HudDockHost. The cast to SodiumPageAccessor relies on both targets inheriting the page field.
 */
package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.SodiumHudConfig;
import com.sellerel.hudcustomizer.ui.HudDockHost;

import net.caffeinemc.mods.sodium.client.config.structure.ExternalPage;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = {
        "net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget$OptionPageEntryWidget",
        "net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget$ExternalPageEntryWidget"
}, remap = false)
public abstract class SodiumPageNavigationMixin {
    // Injecting at HEAD cancels the dock before the entry's own action switches pages.
    @Inject(method = "onAction", at = @At("HEAD"))
    private void hudcustomizer$leaveEditor(CallbackInfo callback) {
        Page page = ((SodiumPageAccessor) this).hudcustomizer$page();
        // Uses identity comparison, so only the shared constant counts and an equal-looking
        // consumer would not.
        if (page instanceof ExternalPage external &&
                external.currentScreenConsumer() == SodiumHudConfig.OPEN_EDITOR) return;
        // Selecting any other page cancels the open dock.
        if (Minecraft.getInstance().gui.screen() instanceof HudDockHost host)
            host.hudDock().cancelForNavigation();
    }
}
