/*
 * Draws the direction indicator in one of 32 painted styles, laid out in a 170×37 design box that
 * is scaled to the requested size. The camera yaw is wrapped to 0–360 and mapped to one of eight
 * compass letters. Six dial styles show a heading, a degree readout and a rotating needle sprite,
 * while the others show a tape of 15-degree ticks that scrolls with the facing. Frame sprite
 * identifiers are built once, in a static block, from each style's index.
 */
package com.sellerel.hudcustomizer.render;

import java.util.Locale;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class DirectionDesign {
    private DirectionDesign() {}

    /**
     * The length of this array sets the style count used by normalize and FRAMES; ACCENTS is
     * indexed with the same style number.
     */
    public static final String[] NAMES = {
        "Navigator Tape", "Aviator HUD", "Nautical Rose", "Radar Sweep", "Antique Scroll", "Astrolabe", "Mountain Trail", "Star Chart",
        "Runic Gate", "Brass Instrument", "Paper Map", "Ribbon Compass", "Digital Dashboard", "Segmented Rail", "Frost Crystal", "Ember Forge",
        "Bamboo Bridge", "Ocean Wave", "Clockwork Gear", "Orbit Ring", "Minimal Needle", "Metro Route", "Flight Deck", "Prism Panels",
        "Dragon Wings", "Lotus Dial", "Iron Rivets", "Survey Ruler", "Glass Capsule", "Lantern Chain", "Canyon Path", "Signal Array"
    };

    private static final int[] ACCENTS = {
        -7019309, -5969740, -1849194, -6627949, -1321305, -1457540, -5255760, -4669972,
        -3691289, -1721226, -2370377, -1657659, -5842210, -2892627, -4789772, -744596,
        -4860790, -7481632, -2509948, -3817749, -1643288, -4662831, -5057879, -2639381,
        -2448502, -1393459, -3551018, -2044277, -4529689, -1456761, -2380154, -5451848
    };

    /**
     * Out-of-range styles are clamped: 40 becomes 31 and -3 becomes 0.
     */
    public static int normalize(int style) { return Math.max(0, Math.min(NAMES.length - 1, style)); }
    /**
     * Java's % keeps the sign, so 360 is added and the remainder taken again: -90 becomes 270.
     */
    public static float yaw(float value) { return ((value % 360.0f) + 360.0f) % 360.0f; }
    public static String heading(float value) {
        // Yaw is rounded to the nearest 45-degree sector, starting at south because yaw 0 faces
        // south in Minecraft. For example, 100 / 45 ≈ 2.2 rounds to 2, giving "W", and 350 rounds
        // to 8, which % 8 wraps back to "S".
        return new String[] {"S", "SW", "W", "NW", "N", "NE", "E", "SE"}[Math.round(yaw(value) / 45.0f) % 8];
    }
    private static final Identifier[] FRAMES = new Identifier[NAMES.length];
    private static final Identifier NEEDLE = Identifier.fromNamespaceAndPath("hudcustomizer", "hud/direction/painted_33");
    static {
        // Frames use two-digit numbers painted_01 to painted_32, and Locale.ROOT keeps the digits
        // ASCII; the needle uses the next number, 33.
        for (int i = 0; i < FRAMES.length; i++) FRAMES[i] = Identifier.fromNamespaceAndPath("hudcustomizer", String.format(Locale.ROOT, "hud/direction/painted_%02d", i + 1));
    }

    /**
     * A facing of 0 turns the needle 180 degrees, and a facing of 90 turns it 90.
     */
    public static float needleRotation(float cameraYaw) { return 180.0f - yaw(cameraYaw); }

    private static void sprite(GuiGraphicsExtractor g, Identifier texture, int x, int y, int w, int h) {
        g.nextStratum();
        g.blitSprite(RenderPipelines.GUI_TEXTURED, texture, x, y, w, h);
    }

    private static void text(GuiGraphicsExtractor g, Font f, String value, int cx, int y, int width, int height, int color) {
        // The scale fits both the width box and the height box against the 9-pixel font line, and
        // never exceeds 1; a height of 8 caps it at about 0.89. The text is centred on cx using
        // the scaled width.
        float scale = Math.min(1.0f, Math.min(width / (float) Math.max(1, f.width(value)), height / 9f));
        g.pose().pushMatrix();
        g.pose().translate(cx - f.width(value) * scale / 2f, y);
        g.pose().scale(scale, scale);
        g.text(f, value, 0, 0, color, false);
        g.pose().popMatrix();
    }

    public static void extractRenderState(GuiGraphicsExtractor g, Font f, int x, int y, int w, int h, int style, float cameraYaw, long time) {
        int s = normalize(style);
        int accent = ACCENTS[s];
        float facing = yaw(cameraYaw);
        g.pose().pushMatrix();
        g.pose().translate(x, y);
        // All coordinates below are in 170×37 design units; a request of exactly 170×37 draws at
        // scale 1.
        g.pose().scale(w / 170f, h / 37f);
        sprite(g, FRAMES[s], 0, 0, 170, 37);
        // Dial frames get a rotating needle; the others a scrolling heading tape.
        boolean dial = s == 2 || s == 3 || s == 5 || s == 18 || s == 19 || s == 25;
        if (dial) {
            text(g, f, heading(facing), 38, 16, 42, 8, accent);
            // Math.round can give 360 for a facing near 360, so % 360 shows it as 0.
            text(g, f, Math.round(facing) % 360 + "°", 132, 16, 42, 8, accent);
            g.pose().pushMatrix();
            // The pivot is the design centre. The 6×22 needle is drawn from (-3, -11), so it turns
            // about its own middle.
            g.pose().translate(85f, 18.5f);
            g.pose().rotate((float) Math.toRadians(needleRotation(facing)));
            sprite(g, NEEDLE, -3, -11, 6, 22);
            g.pose().popMatrix();
        } else {
            // The minor ticks use the accent's colour with alpha 0xB0.
            int soft = 0xB0000000 | (accent & 0x00FFFFFF);
            for (int angle = 0; angle < 360; angle += 15) {
                // This is the signed shortest angle from the facing to the tick, in -180 to 180: a
                // tick at 10 with a facing of 350 gives (10 - 350 + 540) % 360 - 180 = 20.
                float diff = ((angle - facing + 540f) % 360f) - 180f;
                if (Math.abs(diff) > 67f) continue;
                // At 0.9 pixels per degree, ticks within ±67 degrees land about 60 pixels either
                // side of the centre at 85.
                int tx = 85 + Math.round(diff * 0.9f);
                // Multiples of 45 show a compass letter; other ticks are 1-pixel marks.
                if (angle % 45 == 0) text(g, f, heading(angle), tx, 14, 30, 7, accent);
                else g.fill(tx, 16, tx + 1, 19, soft);
            }
            // This centre marker shows the current facing on the tape.
            g.fill(84, 11, 86, 13, accent);
            text(g, f, heading(facing) + "  " + Math.round(facing) % 360 + "°", 85, 28, 38, 6, accent);
        }
        g.pose().popMatrix();
    }

}
