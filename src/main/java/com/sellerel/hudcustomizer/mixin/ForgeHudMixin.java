package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.HudSprites;
import com.sellerel.hudcustomizer.render.HudTextures;
import com.sellerel.hudcustomizer.ui.HudGeometry;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Forge HUD element styling. Redirects the icon {@code blit} calls inside ForgeGui's
 * armor, food and air render methods so those elements can be hidden, offset and
 * replaced with styled sprites independently.
 */
@Mixin(ForgeGui.class)
public abstract class ForgeHudMixin {

    @Unique
    private static final String BLIT =
            "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lnet/minecraft/resources/Identifier;IIIIII)V";

    /** Scales a configured offset (in 1/20000 of the screen width) to GUI pixels. */
    @Unique
    private static int dx(GuiGraphicsExtractor g, int px) {
        // The int product is taken before the float division and the result is rounded to the
        // nearest pixel, so with a width of 400 an offset of 10000 moves 200 pixels.
        return Math.round(px * g.guiWidth() / (float) HudGeometry.POSITION_UNITS);
    }

    /** Scales a configured offset (in 1/20000 of the screen height) to GUI pixels. */
    @Unique
    private static int dy(GuiGraphicsExtractor g, int px) {
        return Math.round(px * g.guiHeight() / (float) HudGeometry.POSITION_UNITS);
    }

    /**
     * Uses the sprite row (v) to tell armor, food and air apart from the other
     * {@code blit} calls inside these render methods.
     */
    @Redirect(
            method = { "renderArmor", "renderFood", "renderAir" },
            at = @At(value = "INVOKE", target = BLIT)
    )
    private void icon(GuiGraphicsExtractor instance, Identifier tex, int x, int y, int u, int v, int w, int h) {
        Config c = Config.getInstance();
        Identifier styled = null;
        int ox = 0, oy = 0;
        boolean vis = true;

        // Any other row falls through with visibility on and zero offsets, so that call draws
        // unchanged.
        if (v == 9) { // armor
            vis = c.isHudArmorVisible();
            ox = c.getHudArmorOffsetX();
            oy = c.getHudArmorOffsetY();
            if (c.getArmorStyle() > 0) {
                styled = HudSprites.armor(c.getArmorStyle(),
                        Identifier.withDefaultNamespace("hud/armor_" + (u == 34 ? "full" : u == 25 ? "half" : "empty")));
            }
        } else if (v == 27) { // food
            vis = c.isHudFoodVisible();
            ox = c.getHudFoodOffsetX();
            oy = c.getHudFoodOffsetY();
            if (c.getFoodStyle() > 0) {
                // Three u values select the hunger variant; any u not listed as empty or half maps
                // to full.
                boolean hungry = u == 133 || u == 88 || u == 97;
                String suffix = (u == 16 || u == 133) ? "empty" : (u == 61 || u == 97) ? "half" : "full";
                styled = HudSprites.food(c.getFoodStyle(), Identifier.withDefaultNamespace("hud/food_" + suffix + (hungry ? "_hunger" : "")));
            }
        } else if (v == 18) { // air
            vis = c.isHudAirVisible();
            ox = c.getHudAirOffsetX();
            oy = c.getHudAirOffsetY();
            if (c.getAirStyle() > 0) {
                // Every u except 16 maps to the bursting sprite.
                styled = HudSprites.air(c.getAirStyle(), Identifier.withDefaultNamespace(u == 16 ? "hud/air" : "hud/air_bursting"));
            }
        }

        // Hidden elements skip both the styled and the original draw.
        if (!vis) return;
        x += dx(instance, ox);
        y += dy(instance, oy);

        if (styled != null) {
            // The styled sprite is drawn at the element's size without the u/v source offsets.
            HudTextures.blit(instance, styled, x, y, w, h);
        } else {
            instance.blit(tex, x, y, u, v, w, h);
        }
    }
}
