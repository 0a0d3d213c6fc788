/*
 * Reads the private page field of Sodium's page entry widget. SodiumPageNavigationMixin uses it to
 * tell which page an entry opens. @Pseudo lets it target a class known only at runtime.
 */
package com.sellerel.hudcustomizer.mixin;

import net.caffeinemc.mods.sodium.client.config.structure.Page;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Accessor;

@Pseudo
@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget$PageEntryWidget",
       remap = false)
public interface SodiumPageAccessor {
    @Accessor(value = "page", remap = false)
    Page hudcustomizer$page();
}
