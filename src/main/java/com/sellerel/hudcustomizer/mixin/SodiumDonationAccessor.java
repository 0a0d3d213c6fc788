/*
 * Reads Sodium's private donateButtonText field. SodiumLayoutMixin casts the screen's donate
 * widget to this accessor to reuse the native button's action. @Pseudo lets it target a class
 * known only at runtime.
 */
package com.sellerel.hudcustomizer.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the donate button held by Sodium's donation widget. */
@Pseudo
@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.widgets.DonationButtonWidget", remap = false)
public interface SodiumDonationAccessor {
    @Accessor(value = "donateButtonText", remap = false)
    FlatButtonWidget hudcustomizer$donationButton();
}
