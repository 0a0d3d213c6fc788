/*
 * Draws the in-game HUD overlay: the effects and info panels first, then the direction strip,
 * keystrokes and the armor and hand item list, each gated by its own config flag. Every element
 * sits at a fixed base position plus a configured offset. The keystrokes block records its drawn
 * height so the armor list can be placed under it. Nothing is drawn until both a player and a
 * level exist.
 */
package com.sellerel.hudcustomizer.render;

import com.sellerel.hudcustomizer.config.Config;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class AdditionalHudRenderer {
    public static void extractRenderState(GuiGraphicsExtractor ctx) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        Config cfg = Config.getInstance();
        Font font = mc.font;
        int screenW = ctx.guiWidth();

        EffectsHud.renderGame(ctx);
        InfoHud.renderGame(ctx);

        // Direction indicator
        if (cfg.isDirectionHudEnabled()) {
            // The camera entity's yaw is preferred so the strip follows whatever the camera is
            // attached to; the player's yaw is the fallback.
            float yaw = mc.getCameraEntity() != null ? mc.getCameraEntity().getYRot() : mc.player.getYRot();
            // The 170×37 strip is centred horizontally: on a 480-wide GUI it starts at x = 240 -
            // 85 = 155 before the offset. The current time in milliseconds is passed along for the
            // design to use.
            DirectionDesign.extractRenderState(ctx, font, screenW / 2 - 85 + cfg.getHudDirectionOffsetX(),
                    4 + cfg.getHudDirectionOffsetY(), 170, 37, cfg.getDirectionHudStyle(), yaw, System.currentTimeMillis());
        }

        // Keystrokes
        int keystrokesH = 0;
        if (cfg.isKeystrokesEnabled()) {
            int startX = 10 + cfg.getHudKeystrokesOffsetX();
            int startY = 50 + cfg.getHudKeystrokesOffsetY();
            int style = cfg.getKeystrokesStyle();
            boolean showArrows = cfg.isKeystrokesUseArrows();
            boolean showMouse = cfg.isKeystrokesShowMouse();
            boolean showSpace = cfg.isKeystrokesShowSpace();

            String upLabel = showArrows ? "▲" : "W";
            String leftLabel = showArrows ? "◀" : "A";
            String downLabel = showArrows ? "▼" : "S";
            String rightLabel = showArrows ? "▶" : "D";

            // Keys are 20×20 with a 2-pixel gap, so the columns sit at +0, +22 and +44; the up key
            // is in the middle column above the down key.
            drawKey(ctx, font, upLabel, startX + 22, startY, 20, 20, mc.options.keyUp.isDown(), style);
            drawKey(ctx, font, leftLabel, startX, startY + 22, 20, 20, mc.options.keyLeft.isDown(), style);
            drawKey(ctx, font, downLabel, startX + 22, startY + 22, 20, 20, mc.options.keyDown.isDown(), style);
            drawKey(ctx, font, rightLabel, startX + 44, startY + 22, 20, 20, mc.options.keyRight.isDown(), style);

            // Extra rows start below the two key rows (20 + 2 + 20 + 2 = 44).
            int currentY = startY + 44;
            if (showMouse) {
                // Two 31-wide buttons plus a 2-pixel gap give 64, the same width as three key
                // columns.
                drawKey(ctx, font, "LMB", startX, currentY, 31, 20, mc.mouseHandler.isLeftPressed(), style);
                drawKey(ctx, font, "RMB", startX + 33, currentY, 31, 20, mc.mouseHandler.isRightPressed(), style);
                currentY += 22;
            }
            if (showSpace) {
                drawKey(ctx, font, "—", startX, currentY, 64, 12, mc.options.keyJump.isDown(), style);
            }
            // Height is 42 for the two key rows, plus 22 for the mouse row and 14 for the 12-high
            // space bar with its gap; with everything shown that is 78.
            keystrokesH = 42;
            if (showMouse) keystrokesH += 22;
            if (showSpace) keystrokesH += 14;
        }

        // Armor status
        if (cfg.isArmorStatusEnabled()) {
            // Stack it below keystrokes only when those are actually drawn.
            int x = 10 + cfg.getHudArmorStatusOffsetX();
            // The base is 50, not the keystrokes' own offset position, so a keystrokes offset does
            // not move the list. With mouse shown and space hidden, keystrokesH is 64 and y is 50
            // + 64 + 7 = 121 before the armor offset.
            int y = (cfg.isKeystrokesEnabled() ? 50 + keystrokesH + 7 : 50) + cfg.getHudArmorStatusOffsetY();
            // Four armor slots followed by both hands; this order is the row order, and empty
            // slots are skipped when drawing.
            EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND};
            ItemStack[] items = Arrays.stream(slots).map(mc.player::getItemBySlot).toArray(ItemStack[]::new);
            // The panel width is taken from the longest label among these stacks.
            ArmorHudDesign.extractRenderState(ctx, font, items, x, y, ArmorHudDesign.width(font, items), cfg.getArmorStatusStyle());
        }

    }

    private static void drawKey(GuiGraphicsExtractor ctx, Font font, String label, int x, int y, int w, int h, boolean pressed, int style) {
        KeystrokeDesign.draw(ctx, font, label, x, y, w, h, pressed, style);
    }
}
