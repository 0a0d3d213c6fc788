/*
 * Draws a list of worn and held items as rows 19 pixels high at a 20-pixel pitch. Each row gets a
 * style-dependent background and accents, a wear bar or gauge, an icon, and a durability or count
 * label coloured by wear. The row routine is shared by the real-item overload and the preview
 * overload, which draws a fixed diamond armor set straight from item textures. The width helpers
 * size the panel to its widest label, and the style number is clamped to 0–15 and indexes both the
 * name and colour tables.
 */
package com.sellerel.hudcustomizer.render;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class ArmorHudDesign {
    private ArmorHudDesign() {}

    /**
     * Display names, one per style number; index i here matches COLORS[i].
     */
    public static final String[] NAMES = {
        "Sodium Ledger", "Floating Gear", "Segment Cards", "Toolbox",
        "Glass Rack", "Tactical", "Guild Frame", "Circuit Bay",
        "Side Gauge", "Dot Matrix", "Paper Sheet", "Split Panels",
        "Capsule Rack", "Riveted Steel", "Underline", "Diamond Slots"
    };

    /**
     * Accent colour for each style as an ARGB int, in the same order as NAMES.
     */
    private static final int[] COLORS = {
        -7019309, -2233627, -4335443, -1588327,
        -4531225, -5584735, -2047105, -7546932,
        -2902298, -3942502, -1649228, -5650216,
        -2703911, -4143153, -2629671, -4278033
    };


    /**
     * Width is the widest label plus 30 for the icon and padding, never below 62: a widest label
     * of 40 pixels gives 70, and an all-empty array gives 62.
     */
    public static int width(Font f, ItemStack[] items) {
        int max = 0;
        for (ItemStack stack : items) if (!stack.isEmpty()) max = Math.max(max, f.width(label(stack)));
        return Math.max(62, 30 + max);
    }

    public static String label(ItemStack stack) {
        // For damageable items, remaining durability over maximum, with remaining clamped at zero.
        if (stack.isDamageableItem()) return Math.max(0, stack.getMaxDamage() - stack.getDamageValue()) + "/" + stack.getMaxDamage();
        // Otherwise a count such as "x12" for stacks above one, and an empty label for a single
        // item.
        return stack.getCount() > 1 ? "x" + stack.getCount() : "";
    }

    public static int condition(double ratio) {
        // Picks one of three colours: one below 0.2, another below 0.5, the third from 0.5 up; a
        // ratio of 0.35 gets the middle one.
        return ratio < 0.2 ? -34959 : ratio < 0.5 ? -1391764 : -7019344;
    }

    public static void row(GuiGraphicsExtractor g, int x, int y, int w, int h, int style, double ratio) {
        int s = Math.max(0, Math.min(style, 15));
        int a = COLORS[s];
        int end = x + w;
        // Styles 1, 5 and 14 get no background at all.
        if (s != 1 && s != 5 && s != 14) {
            // The cut sets how far rows are trimmed: for h = 19 that is 3 for style 12 and 4 for
            // style 15.
            int cut = s == 12 ? Math.max(1, h / 5) : s == 15 ? Math.max(1, h / 4) : 0;
            for (int r = 0; r < h; r++) {
                // The background is filled one row at a time so each row can be inset. Style 12
                // trims only near the top and bottom (insets 3, 2, 1 and then 0 for h = 19),
                // giving bevelled corners. Style 15 tapers from the middle row: with h = 19, row 0
                // gets 9 × 4 / 9 = 4 and row 9 gets 0, giving a diamond edge. Every other style
                // has inset 0, a plain rectangle.
                int inset = s == 12 ? Math.max(0, cut - Math.min(r, h - r - 1)) : s == 15 ? Math.abs(r - h / 2) * cut / Math.max(1, h / 2) : 0;
                g.fill(x + inset, y + r, end - inset, y + r + 1, s == 10 ? -868929755 : s == 4 ? 1080789396 : -1609031643);
            }
        }
        // The bar starts a third of the way in, at most 24 pixels: w = 62 gives x + 20, and any w
        // of 72 or more gives x + 24. It runs to 4 pixels short of the right edge.
        int barX = x + Math.min(24, w / 3);
        int barW = Math.max(1, w - (barX - x) - 4);
        // The bar lies on the row's third line from the bottom.
        int barY = y + h - 3;
        int health = condition(ratio);
        // Ratio is clamped to 0–1 before scaling, so with barW = 38 and ratio 0.5 the filled part
        // is 19 pixels.
        int filled = (int) Math.round(barW * Math.max(0.0, Math.min(1.0, ratio)));
        // Most styles draw accent shapes and then a single filled bar; styles 2 and 9 draw ten
        // segments, style 8 a vertical gauge at the right edge, and styles 6 and 12 draw no wear
        // indicator.
        switch (s) {
            // A dark track covers the full bar length so the unfilled part stays visible.
            case 0 -> { g.fill(x, y, x + 1, y + h, a); g.fill(barX, barY, end - 4, barY + 1, -11970982); g.fill(barX, barY, barX + filled, barY + 1, health); }
            case 1, 14 -> g.fill(barX, barY, barX + filled, barY + 1, health);
            case 2 -> {
                for (int i = 0; i < 10; i++) {
                    // Segment i is lit when i < ratio × 10, so a ratio of 0.35 lights segments 0
                    // to 3. Each segment is one pixel narrower than its slot, leaving a gap.
                    int bx = barX + i * barW / 10;
                    g.fill(bx, barY, bx + Math.max(1, barW / 10 - 1), barY + 2, i < ratio * 10 ? health : -12233908);
                }
            }
            case 3 -> {
                g.fill(x, y, end, y + 1, a); g.fill(x + 2, y + 2, x + 3, y + 3, a); g.fill(end - 3, y + 2, end - 2, y + 3, a);
                g.fill(barX, barY, barX + filled, barY + 2, health);
            }
            case 4 -> { g.fill(x + 2, y, end - 2, y + 1, -1713638405); g.fill(barX, barY, barX + filled, barY + 1, health); }
            case 5 -> {
                g.fill(x, y, x + 5, y + 1, a); g.fill(x, y, x + 1, y + 5, a);
                g.fill(end - 5, y + h - 1, end, y + h, a); g.fill(end - 1, y + h - 5, end, y + h, a);
                g.fill(barX, barY, barX + filled, barY + 1, health);
            }
            case 6 -> { g.fill(x, y, end, y + 1, a); g.fill(x, y + h - 1, end, y + h, a); g.fill(x, y, x + 2, y + h, a); g.fill(end - 2, y, end, y + h, a); }
            case 7 -> { g.fill(x, y + h - 1, end, y + h, a); g.fill(x + 2, y + 2, x + 4, y + 4, a); g.fill(x + 3, y + 4, x + 4, y + h - 3, a); g.fill(barX, barY, barX + filled, barY + 1, health); }
            // The gauge is up to h - 4 = 15 pixels tall for h = 19 and grows upward from two
            // pixels above the row's bottom; its length truncates rather than rounds.
            case 8 -> { g.fill(end - 3, y + 2, end - 1, y + h - 2, -12169145); int len = (int) ((h - 4) * ratio); g.fill(end - 3, y + h - 2 - len, end - 1, y + h - 2, health); }
            case 9 -> {
                for (int i = 0; i < 10; i++) {
                    int bx = barX + i * barW / 10;
                    g.fill(bx, barY, bx + 1, barY + 1, i < ratio * 10 ? health : -11971765);
                }
            }
            case 10 -> { g.fill(x, y, x + 2, y + h, a); g.fill(barX, barY, end - 4, barY + 1, -9279925); g.fill(barX, barY, barX + filled, barY + 1, health); }
            case 11 -> { g.fill(x + 20, y + 1, x + 22, y + h - 1, a); g.fill(barX, barY, barX + filled, barY + 1, health); }
            case 12 -> { g.fill(x + 3, y, end - 3, y + 1, a); g.fill(x + 3, y + h - 1, end - 3, y + h, a); }
            case 13 -> {
                for (int bx : new int[] {x + 1, end - 2}) for (int by : new int[] {y + 1, y + h - 2}) g.fill(bx, by, bx + 1, by + 1, a);
                g.fill(barX, barY, barX + filled, barY + 1, health);
            }
            case 15 -> { g.fill(x + 8, y + 2, x + 9, y + 3, a); g.fill(barX, barY, barX + filled, barY + 1, health); }
        }
    }

    public static void extractRenderState(GuiGraphicsExtractor g, Font f, ItemStack[] items, int x, int y, int w, int style) {
        // Rows are counted only for non-empty stacks, so an empty slot leaves no gap in the list.
        int row = 0;
        for (ItemStack stack : items) {
            if (stack.isEmpty()) continue;
            int ry = y + row++ * 20;
            // Items without durability use 1.0, which draws a full bar.
            double ratio = stack.isDamageableItem() ? (double) Math.max(0, stack.getMaxDamage() - stack.getDamageValue()) / stack.getMaxDamage() : 1.0;
            row(g, x, ry, w, 19, style, ratio);
            g.item(stack, x + 3, ry + 1);
            String text = label(stack);
            // Text is shrunk to fit the w - 28 pixels right of the icon but never enlarged: w = 62
            // and a 40-pixel label give 34 / 40 = 0.85.
            float scale = Math.min(1.0f, (w - 28f) / Math.max(1, f.width(text)));
            // The scale is applied between push and pop so it does not carry into later rows or
            // other HUD parts.
            g.pose().pushMatrix();
            g.pose().translate(x + 24, ry + 4);
            g.pose().scale(scale, scale);
            g.text(f, text, 0, 0, stack.isDamageableItem() ? condition(ratio) : -1511443, false);
            g.pose().popMatrix();
        }
    }

    // Sample items with fixed durability values, drawn from their item textures.
    public record Sample(String icon, int remaining, int maximum) { public String label() { return remaining + "/" + maximum; } }

    /**
     * Ratios cover all three condition colours: helmet 363/363 = 1.0, chestplate 391/528 ≈ 0.74,
     * leggings 189/495 ≈ 0.38 and boots 52/429 ≈ 0.12.
     */
    private static final Sample[] SAMPLES = {
        new Sample("diamond_helmet", 363, 363), new Sample("diamond_chestplate", 391, 528),
        new Sample("diamond_leggings", 189, 495), new Sample("diamond_boots", 52, 429)
    };

    /**
     * Callers get a copy of the array, so changing it leaves SAMPLES as it is.
     */
    public static Sample[] samples() { return SAMPLES.clone(); }

    /**
     * Same formula as the item overload; no entry is skipped here, since every sample has a label.
     */
    public static int width(Font font, Sample[] items) {
        int max = 0;
        for (Sample sample : items) max = Math.max(max, font.width(sample.label()));
        return Math.max(62, 30 + max);
    }

    // Same rows, but the icon is blit straight from its item texture.
    public static void extractRenderState(GuiGraphicsExtractor g, Font f, Sample[] items, int x, int y, int w, int style) {
        int index = 0;
        for (Sample sample : items) {
            int ry = y + index++ * 20;
            // The ratio divides by maximum, so each sample needs a nonzero maximum.
            double ratio = (double) sample.remaining() / sample.maximum();
            row(g, x, ry, w, 19, style, ratio);
            // The icon path comes from the sample's name under the default namespace, and the
            // whole 16×16 texture is drawn.
            g.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/item/" + sample.icon() + ".png"),
                    x + 3, ry + 1, 0, 0, 16, 16, 16, 16);
            float scale = Math.min(1.0f, (w - 28f) / Math.max(1, f.width(sample.label())));
            g.pose().pushMatrix();
            g.pose().translate(x + 24, ry + 4);
            g.pose().scale(scale, scale);
            g.text(f, sample.label(), 0, 0, condition(ratio), false);
            g.pose().popMatrix();
        }
    }
}
