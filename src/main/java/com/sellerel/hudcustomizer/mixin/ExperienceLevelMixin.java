/*
 * Applies the experience bar's visibility flag and pixel offset to the static level-number draw on
 * ContextualBar, so the number moves and hides together with the bar. The translation uses the
 * same formula as ExperienceBarMixin. The mixin is an interface because the target is an interface
 * with a static method.
 */
package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.ui.HudGeometry;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ContextualBar;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ContextualBar.class)
public interface ExperienceLevelMixin {
    @WrapMethod(method = "extractExperienceLevel")
    private static void hudcustomizer$position(GuiGraphicsExtractor g, Font font,
                                                int level, Operation<Void> original) {
        Config c = Config.getInstance();
        // A hidden experience bar also hides the level number.
        if (!c.isHudXpBarVisible()) return;
        g.pose().pushMatrix();
        try {
            g.pose().translate(
                    Math.round(c.getHudXpBarOffsetX() * g.guiWidth() / (float) HudGeometry.POSITION_UNITS),
                    Math.round(c.getHudXpBarOffsetY() * g.guiHeight() / (float) HudGeometry.POSITION_UNITS));
            original.call(g, font, level);
        } finally {
            g.pose().popMatrix();
        }
    }
}
