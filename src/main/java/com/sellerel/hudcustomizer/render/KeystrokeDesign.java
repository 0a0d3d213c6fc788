/*
 * Draws one keystroke key in one of sixteen designs chosen by a clamped style index into `NAMES`
 * and `ACCENTS`. The body is filled one pixel row at a time, with a per-design horizontal inset
 * that shapes the outline, and some designs add a one-pixel accent at each row end. A second
 * switch adds each design's fixed decorations. The label is then scaled to fit and centred.
 * Pressing fills the body with the accent colour and switches the label to a dark colour for
 * designs that have a body.
 */
package com.sellerel.hudcustomizer.render;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class KeystrokeDesign {
    private KeystrokeDesign() {}

    public static final String[] NAMES = {"Sodium Caps", "Orbit", "Hex Tiles", "Diamond", "Mechanical", "Terminal",
            "Bracket", "Piano", "Circuit", "Glass Lens", "Paper Tags", "Shield", "Arcade", "Split Rails",
            "Crosshair", "Ribbon"};
    private static final int[] ACCENTS = {0xff94e4d3, 0xffbcc9ff, 0xff70d7cf, 0xffdab9f5, 0xffebc88a,
            0xff9fe29b, 0xffd5e8e3, 0xffffffff, 0xff87ded2, 0xffb9e8f4, 0xffe5d6b5, 0xffd8b974,
            0xffffae8f, 0xffd6c9f2, 0xffb4d3ba, 0xffe4b4cb};

    public static void draw(GuiGraphicsExtractor g, Font font, String label, int x, int y, int w, int h,
            boolean pressed, int style) {
        // Out-of-range styles pick the first or last design instead of overrunning the arrays.
        int design = Math.max(0, Math.min(style, NAMES.length - 1));
        int accent = ACCENTS[design];
        // Pressed keeps the accent RGB at alpha 0xd0; idle uses one translucent dark colour.
        int body = pressed ? 0xd0000000 | (accent & 0x00ffffff) : 0xa01b2327;
        // Corner size, for example min(20, 14) / 5 = 2 for a 20x14 key, and never below 1.
        int cut = Math.max(1, Math.min(w, h) / 5);
        for (int row = 0; row < h; row++) {
            // Maps the row centre into -1..1; with h = 10, row 0 gives -0.9 and row 9 gives 0.9.
            double position = ((row + 0.5) / h) * 2D - 1D;
            // Horizontal inset of this row, which shapes the key outline
            int edge = switch (design) {
                case 0, 12 -> row == 0 || row == h - 1 ? cut : row == 1 || row == h - 2 ? 1 : 0;
                // Circle profile: middle rows are full width, and with w = 20 an end row at ±0.9
                // is inset 10 * (1 − 0.436) ≈ 5.
                case 1, 9 -> (int) ((w / 2D) * (1D - Math.sqrt(Math.max(0D, 1D - position * position))));
                // Only rows with |position| above 0.5 are cut, growing up to `cut` at the ends.
                case 2 -> (int) (cut * Math.max(0D, (Math.abs(position) - .5D) * 2D));
                case 3 -> (int) ((w / 2D) * Math.abs(position));
                // The top half trims corners diagonally, and the bottom half tapers toward a
                // point, reaching about w/2.5 inset at the last row.
                case 11 -> row < h / 2 ? Math.max(0, cut - row) : (int) (((row - h / 2D) / (h / 2D)) * w / 2.5D);
                case 15 -> row < cut ? cut - row : 0;
                default -> 0;
            };
            // Open designs 5, 6, 13 and 14 get no body and are drawn only by the decoration switch
            // below; the same set is `open` for the label colour.
            if (design == 5 || design == 6 || design == 13 || design == 14) continue;
            if (w - edge * 2 > 0) g.fill(x + edge, y + row, x + w - edge, y + row + 1, body);
            if (design == 1 || design == 2 || design == 3 || design == 9 || design == 11) {
                // Rows one pixel wide or less skip the side accents so both edge pixels don't land
                // on the same spot.
                if (w - edge * 2 > 1) {
                    g.fill(x + edge, y + row, x + edge + 1, y + row + 1, accent);
                    g.fill(x + w - edge - 1, y + row, x + w - edge, y + row + 1, accent);
                }
            }
        }
        switch (design) {
            case 0 -> g.fill(x + cut, y + h - 2, x + w - cut, y + h, accent);
            case 4 -> { g.fill(x, y + h - 3, x + w, y + h, 0xff443c32);
                g.fill(x + 1, y + 1, x + w - 1, y + 2, accent); g.fill(x + 1, y + 2, x + 2, y + h - 3, accent); }
            case 5 -> { g.fill(x, y + h - 1, x + w, y + h, accent); g.fill(x, y, x + 1, y + h, accent);
                if (pressed) g.fill(x + w - 3, y + 1, x + w - 1, y + 3, accent); }
            case 6 -> { for (int dx : new int[] {0, w - 1}) g.fill(x + dx, y, x + dx + 1, y + h, accent);
                g.fill(x, y, x + cut, y + 1, accent); g.fill(x + w - cut, y + h - 1, x + w, y + h, accent); }
            case 7 -> { g.fill(x, y, x + w, y + 2, accent); g.fill(x + w - 2, y + 2, x + w, y + h, 0xff656b70);
                g.fill(x, y + h - 2, x + w, y + h, 0xff656b70); }
            case 8 -> { g.fill(x, y + h - 1, x + w, y + h, accent); g.fill(x, y, x + 2, y + 2, accent);
                g.fill(x + w - 2, y, x + w, y + 2, accent); g.fill(x + 2, y + 2, x + 3, y + h / 3, accent); }
            case 9 -> g.fill(x + w / 3, y + 1, x + w * 2 / 3, y + 2, 0x99ffffff);
            case 10 -> { g.fill(x, y, x + w, y + 1, accent); g.fill(x, y, x + 2, y + h, accent);
                g.fill(x + w - 2, y + 2, x + w, y + 3, accent); }
            case 12 -> { g.fill(x + cut, y + 1, x + w - cut, y + 2, accent); g.fill(x + cut, y + h - 2, x + w - cut, y + h - 1, accent); }
            case 13 -> { g.fill(x, y, x + w, y + 2, accent); g.fill(x, y + h - 2, x + w, y + h, accent); if (pressed) g.fill(x + w / 2 - 1, y + 2, x + w / 2 + 1, y + h - 2, accent); }
            case 14 -> { g.fill(x, y + h / 2, x + cut, y + h / 2 + 1, accent); g.fill(x + w - cut, y + h / 2, x + w, y + h / 2 + 1, accent);
                g.fill(x + w / 2, y, x + w / 2 + 1, y + cut, accent); g.fill(x + w / 2, y + h - cut, x + w / 2 + 1, y + h, accent); }
            case 15 -> { g.fill(x + cut, y, x + w, y + 1, accent); g.fill(x, y + h - 2, x + w, y + h, accent); }
        }
        // No label without a font, for an empty label, or when either side is 5 px or less.
        if (font == null || label.isEmpty() || w <= 5 || h <= 5) return;
        // Fits the label width into w − 4 and the 9 px glyph height into h − 4, never enlarging; a
        // 20x20 key with a 6-wide label stays at 1.
        float scale = Math.min(1F, Math.min((w - 4F) / Math.max(1, font.width(label)), (h - 4F) / 9F));
        if (design == 3) scale *= .7F;
        g.pose().pushMatrix();
        // Centres using the scaled size; the Mechanical design shifts the label 1 px down while
        // pressed.
        g.pose().translate(x + (w - font.width(label) * scale) / 2F, y + (h - 9F * scale) / 2F + (pressed && design == 4 ? 1 : 0));
        g.pose().scale(scale, scale);
        boolean open = design == 5 || design == 6 || design == 13 || design == 14;
        // Pressed keys with a body use a dark label against the accent fill, and open designs keep
        // the accent colour.
        g.text(font, label, 0, 0, pressed && !open ? 0xff162326 : accent, false);
        g.pose().popMatrix();
    }
}
