/*
 * Moves the vanilla experience bar by the configured offsets and swaps its sprites for the
 * configured style. The whole draw is wrapped in a pushed matrix, and the two sprite calls inside
 * it are redirected. When the bar is set hidden, nothing is drawn.
 */
package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.HudSprites;
import com.sellerel.hudcustomizer.ui.HudGeometry;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ExperienceBar;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ExperienceBar.class)
public abstract class ExperienceBarMixin {
    @WrapMethod(method = "extractBackground")
    private void hudcustomizer$position(GuiGraphicsExtractor g, DeltaTracker delta,
                                         Operation<Void> original) {
        Config c = Config.getInstance();
        // Returning without calling the original skips the background and progress fill entirely.
        if (!c.isHudXpBarVisible()) return;
        g.pose().pushMatrix();
        try {
            // Offsets are stored as fractions of HudGeometry.POSITION_UNITS of the GUI size. For
            // example, an X offset of half of POSITION_UNITS on a 480-wide GUI shifts the bar by
            // 240 pixels, rounded to whole pixels.
            g.pose().translate(
                    Math.round(c.getHudXpBarOffsetX() * g.guiWidth() / (float) HudGeometry.POSITION_UNITS),
                    Math.round(c.getHudXpBarOffsetY() * g.guiHeight() / (float) HudGeometry.POSITION_UNITS));
            original.call(g, delta);
        } finally {
            g.pose().popMatrix();
        }
    }

    /**
     * Targets the six-int blitSprite overload, which draws the whole background sprite.
     * HudSprites.xp receives false for it along with the vanilla sprite.
     */
    @Redirect(method = "extractBackground", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void hudcustomizer$background(GuiGraphicsExtractor g, RenderPipeline pipeline, Identifier sprite,
                                          int x, int y, int width, int height) {
        g.blitSprite(pipeline, HudSprites.xp(Config.getInstance().getXpBarStyle(), false, sprite), x, y, width, height);
    }

    /**
     * Targets the ten-int overload with texture size and UV, which draws the partial progress
     * fill. It passes true, and all region arguments go through unchanged.
     */
    @Redirect(method = "extractBackground", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIIIIII)V"))
    private void hudcustomizer$progress(GuiGraphicsExtractor g, RenderPipeline pipeline, Identifier sprite,
                                        int textureWidth, int textureHeight, int u, int v, int x, int y,
                                        int width, int height) {
        g.blitSprite(pipeline, HudSprites.xp(Config.getInstance().getXpBarStyle(), true, sprite), textureWidth, textureHeight, u, v, x, y, width, height);
    }
}
