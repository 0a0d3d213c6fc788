/*
 * Adds two things to vanilla options subscreens through one mixin. A VanillaOptionsHost hook
 * applies pending changes from the options list. For the video settings screen only, the footer is
 * replaced by a vertical stack holding a "HUD Customizer" button and Done. Every other subscreen
 * keeps its normal footer.
 */
package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.ui.HudEditorScreen;
import com.sellerel.hudcustomizer.ui.VanillaOptionsHost;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OptionsSubScreen.class)
public abstract class VanillaVideoSettingsMixin implements VanillaOptionsHost {
    @Shadow @Final public HeaderAndFooterLayout layout;
    @Shadow protected OptionsList list;

    @Override
    public void hudcustomizer$commitOptions() {
        // Subscreens without an options list have nothing to apply, so a null list is skipped.
        if (list != null) list.applyUnsavedChanges();
    }

    @Inject(method = "addFooter", at = @At("HEAD"), cancellable = true)
    private void hudcustomizer$footer(CallbackInfo callback) {
        // The mixin applies to every OptionsSubScreen, so this check limits the footer change to
        // video settings.
        if (!((Object)this instanceof VideoSettingsScreen)) return;
        Screen parent = (Screen)(Object)this;
        // The footer is made taller so both 200-wide buttons fit stacked with 4 pixels of spacing.
        layout.setFooterHeight(58);
        LinearLayout footer = layout.addToFooter(LinearLayout.vertical().spacing(4));
        // Passes this settings screen to HudEditorScreen.openFrom as the parent.
        footer.addChild(Button.builder(Component.literal("HUD Customizer"),
                b -> HudEditorScreen.openFrom(parent)).width(200).build());
        footer.addChild(Button.builder(CommonComponents.GUI_DONE, b -> parent.onClose()).width(200).build());
        // Cancelling stops the vanilla footer from also being added beneath the custom one.
        callback.cancel();
    }
}
