/*
 * Wraps the game's hotbar, hearts, armor, food and air draw methods so each can be skipped or
 * shifted, and reroutes the sprite blits inside them to styled sprites. Each hook reads the Config
 * singleton on every call, so an editor change shows on the next frame. The redirected blits run
 * inside the translation that place pushes, so a restyled sprite moves with its element.
 */
package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.AdditionalHudRenderer;
import com.sellerel.hudcustomizer.render.HeadRenderer;
import com.sellerel.hudcustomizer.render.HudSprites;
import com.sellerel.hudcustomizer.ui.HudGeometry;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hides, moves and restyles the hotbar, hearts, armor, food and air, and draws the extra overlays. */
@Mixin(Gui.class)
public abstract class GuiMixin {
    /** Draws an element unless hidden, moved by offsets in 1/20000 of the GUI size, like the XP bar. */
    @Unique
    private static void hudcustomizer$place(GuiGraphicsExtractor g, boolean visible, int offsetX, int offsetY,
                                            Operation<Void> original) {
        // Returning before original.call skips the vanilla body, so a hidden element draws
        // nothing.
        if (!visible) return;
        // The shift is pushed on the pose stack so only this element's draws get it; without the
        // pop, later elements would inherit it.
        g.pose().pushMatrix();
        try {
            // Offset units become whole GUI pixels: on a 480x270 GUI, 1000 across is
            // 1000*480/20000 = 24, while -1000 down is -13.5, which Math.round turns into -13
            // since halves round up.
            g.pose().translate(
                    Math.round(offsetX * g.guiWidth() / (float) HudGeometry.POSITION_UNITS),
                    Math.round(offsetY * g.guiHeight() / (float) HudGeometry.POSITION_UNITS));
            original.call(g);
        } finally {
            // Popping in finally keeps the stack balanced even if the vanilla draw throws.
            g.pose().popMatrix();
        }
    }

    /**
     * The vanilla body runs only through the Operation, so place decides whether and where it
     * runs; the other four wraps differ only in their settings.
     */
    @WrapMethod(method = "extractHotbar")
    private void hudcustomizer$hotbar(GuiGraphicsExtractor g, Operation<Void> original) {
        Config c = Config.getInstance();
        hudcustomizer$place(g, c.isHudHotbarVisible(), c.getHudHotbarOffsetX(), c.getHudHotbarOffsetY(), original);
    }

    @WrapMethod(method = "extractHearts")
    private void hudcustomizer$hearts(GuiGraphicsExtractor g, Operation<Void> original) {
        Config c = Config.getInstance();
        hudcustomizer$place(g, c.isHudHealthVisible(), c.getHudHealthOffsetX(), c.getHudHealthOffsetY(), original);
    }

    @WrapMethod(method = "extractArmor")
    private void hudcustomizer$armor(GuiGraphicsExtractor g, Operation<Void> original) {
        Config c = Config.getInstance();
        hudcustomizer$place(g, c.isHudArmorVisible(), c.getHudArmorOffsetX(), c.getHudArmorOffsetY(), original);
    }

    @WrapMethod(method = "extractFood")
    private void hudcustomizer$food(GuiGraphicsExtractor g, Operation<Void> original) {
        Config c = Config.getInstance();
        hudcustomizer$place(g, c.isHudFoodVisible(), c.getHudFoodOffsetX(), c.getHudFoodOffsetY(), original);
    }

    @WrapMethod(method = "extractAir")
    private void hudcustomizer$air(GuiGraphicsExtractor g, Operation<Void> original) {
        Config c = Config.getInstance();
        hudcustomizer$place(g, c.isHudAirVisible(), c.getHudAirOffsetX(), c.getHudAirOffsetY(), original);
    }

    /** Passes each element's sprites through the style chosen for it. */
    @Redirect(method = {"extractHotbar", "extractHearts", "extractArmor", "extractFood", "extractAir"},
            at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void hudcustomizer$sprite(GuiGraphicsExtractor g, RenderPipeline pipeline, Identifier sprite,
                                      int x, int y, int width, int height) {
        Config c = Config.getInstance();
        String path = sprite.getPath();
        // Only the path is matched, not its namespace; hotbar_selection passes only the style, the
        // others also pass the vanilla sprite so its variant can be kept, and any path no test
        // catches goes to HudSprites.air.
        Identifier styled = path.equals("hud/hotbar_selection") ? HudSprites.hotbarSelection(c.getHotbarStyle())
                : path.equals("hud/hotbar") ? HudSprites.hotbar(c.getHotbarStyle(), sprite)
                : path.startsWith("hud/heart/") ? HudSprites.heart(c.getHeartStyle(), sprite)
                : path.startsWith("hud/armor_") ? HudSprites.armor(c.getArmorStyle(), sprite)
                : path.startsWith("hud/food_") ? HudSprites.food(c.getFoodStyle(), sprite)
                : HudSprites.air(c.getAirStyle(), sprite);
        // Position and size stay as vanilla chose them; only the sprite changes.
        g.blitSprite(pipeline, styled, x, y, width, height);
    }

    /** The head frame and the extra overlays are drawn over the rest of the HUD. */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void hudcustomizer$overlays(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo callback) {
        // At TAIL these draw after every vanilla element, and the extra overlays draw after the
        // head frame.
        HeadRenderer.extractRenderState(g);
        AdditionalHudRenderer.extractRenderState(g);
    }
}
