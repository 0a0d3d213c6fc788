package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.ArmorHudDesign;
import com.sellerel.hudcustomizer.render.DirectionDesign;
import com.sellerel.hudcustomizer.render.EffectsHud;
import com.sellerel.hudcustomizer.render.InfoHud;
import com.sellerel.hudcustomizer.render.KeystrokeDesign;
import com.mojang.blaze3d.platform.Window;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public final class PvpUi {
    private static float previewScale;

    private static int draggingElement = -1;

    private static final Map<Integer, HudGeometry.Rect> elementBounds = new LinkedHashMap<>();
    private static int canvasX;
    private static int canvasY;
    private static int canvasW;
    private static int canvasH;
    private static float positionScaleX;
    private static float positionScaleY;

    // ────────────────────────── Panel ──────────────────────────


    public static final class Panel implements Renderable {
        private final Font textRenderer;

        private void drawSimulatedKey(GuiGraphicsExtractor ctx, String label, int x, int y, int w, int h, boolean pressed, int style) {
            // W, the up arrow and LMB show as pressed for the first 800 ms of every 2400 ms cycle,
            // so the preview animates without any real input.
            boolean demoPress = (label.equals("W") || label.equals("▲") || label.equals("LMB")) && System.currentTimeMillis() % 2400L < 800L;
            KeystrokeDesign.draw(ctx, textRenderer, label, x, y, w, h, pressed || demoPress, style);
        }
        private void drawMiniKey(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int style) {
            // A null font is passed with an empty label, so this call draws only the key frame.
            KeystrokeDesign.draw(ctx, null, "", x, y, w, h, false, style);
        }
        private void drawMiniDirection(GuiGraphicsExtractor g, int x, int y, int w, int h, int style) {
            DirectionDesign.extractRenderState(g, textRenderer, x, y, w, h, style, 180f, System.currentTimeMillis());
        }
        private void drawMiniArmorStatus(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int style) {
            ArmorHudDesign.Sample[] samples = ArmorHudDesign.samples();
            // Only the first and third samples are used, so the miniature stays compact.
            ArmorHudDesign.Sample[] pair = new ArmorHudDesign.Sample[] { samples[0], samples[2] };
            int nativeWidth = ArmorHudDesign.width(textRenderer, pair);
            ctx.pose().pushMatrix();
            ctx.pose().translate(x, y);
            // The armor HUD is drawn at its native width and then squeezed into w x h. The 40 is
            // the native height assumed here, and a nativeWidth of 0 would make the scale
            // infinite.
            ctx.pose().scale((float) w / nativeWidth, h / 40f);
            ArmorHudDesign.extractRenderState(ctx, textRenderer, pair, 0, 0, nativeWidth, style);
            ctx.pose().popMatrix();
        }
    }
    private static void drawFittedText(GuiGraphicsExtractor graphics, Font font, String text, int x, int y, int width, int height, int color) {
        if (width <= 0 || height <= 0) return;
        // Text is shrunk to fit the box and never enlarged past 1. The 9 is the line height
        // assumed for the font. Math.max guards against dividing by zero when the string is empty.
        float scale = Math.min(1f, Math.min((float) width / Math.max(1, font.width(text)), height / 9f));
        graphics.pose().pushMatrix();
        try {
            // This centres the scaled text. The translate happens before the scale, so the offsets
            // stay in unscaled pixels.
            graphics.pose().translate(x + (width - font.width(text) * scale) / 2f, y + (height - 9f * scale) / 2f);
            graphics.pose().scale(scale, scale);
            graphics.text(font, Component.literal(text), 0, 0, color, false);
        } finally {
            graphics.pose().popMatrix();
        }
    }
    /**
     * Only these ids keep their offsets in window-relative units. Every other element id uses
     * scaled pixels, and placeAt and scaleOffset both branch on this test.
     */
    private static boolean isNormalized(int element) {
        return element == 0 || element == 1 || element == 2 || element == 3 || element == 4 || element == 8 || element == 13;
    }
    /**
     * This returns the stored X offset for a HUD element id. Unknown ids give 0. It must stay in
     * step with offsetY, setVisible and placeAt, which all switch on the same ids.
     */
    private static int offsetX(int element) {
        Config c = Config.getInstance();
        return switch (element) {
            case 0 -> c.getHudHotbarOffsetX();
            case 1 -> c.getHudHealthOffsetX();
            case 2 -> c.getHudArmorOffsetX();
            case 3 -> c.getHudFoodOffsetX();
            case 4 -> c.getHudXpBarOffsetX();
            case 8 -> c.getHudHeadOffsetX();
            case 13 -> c.getHudAirOffsetX();
            case 14 -> c.getHudKeystrokesOffsetX();
            case 16 -> c.getHudDirectionOffsetX();
            case 17 -> c.getHudArmorStatusOffsetX();
            case 19 -> c.getHudEffectsOffsetX();
            case 20 -> c.getInfoOffset(true, true);
            case 21 -> c.getInfoOffset(false, true);
            default -> 0;
        };
    }

    private static int offsetY(int element) {
        Config c = Config.getInstance();
        return switch (element) {
            case 0 -> c.getHudHotbarOffsetY();
            case 1 -> c.getHudHealthOffsetY();
            case 2 -> c.getHudArmorOffsetY();
            case 3 -> c.getHudFoodOffsetY();
            case 4 -> c.getHudXpBarOffsetY();
            case 8 -> c.getHudHeadOffsetY();
            case 13 -> c.getHudAirOffsetY();
            case 14 -> c.getHudKeystrokesOffsetY();
            case 16 -> c.getHudDirectionOffsetY();
            case 17 -> c.getHudArmorStatusOffsetY();
            case 19 -> c.getHudEffectsOffsetY();
            case 20 -> c.getInfoOffset(true, false);
            case 21 -> c.getInfoOffset(false, false);
            default -> 0;
        };
    }

    private static void setVisible(int element, boolean visible) {
        Config c = Config.getInstance();
        switch (element) {
            case 0 -> c.setHudHotbarVisible(visible);
            case 1 -> c.setHudHealthVisible(visible);
            case 2 -> c.setHudArmorVisible(visible);
            case 3 -> c.setHudFoodVisible(visible);
            case 4 -> c.setHudXpBarVisible(visible);
            case 8 -> c.setHudHeadVisible(visible);
            case 13 -> c.setHudAirVisible(visible);
            case 14 -> c.setKeystrokesEnabled(visible);
            case 16 -> c.setDirectionHudEnabled(visible);
            case 17 -> c.setArmorStatusEnabled(visible);
            case 19 -> c.setEffectsEnabled(visible);
            case 20 -> c.setInfoEnabled(true, visible);
            case 21 -> c.setInfoEnabled(false, visible);
            default -> {}
        }
    }

    /** Current real coordinates in Minecraft's native GUI-scale pixel space. */
    private static HudGeometry.Rect nativeBounds(int element) {
        Config c = Config.getInstance();
        int w = net.minecraft.client.Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int h = net.minecraft.client.Minecraft.getInstance().getWindow().getGuiScaledHeight();
        // The keystrokes height grows with the optional mouse row (22) and space bar row (14).
        // With both on it is 42 + 22 + 14 = 78.
        int ksH = 42 + (c.isKeystrokesShowMouse() ? 22 : 0) + (c.isKeystrokesShowSpace() ? 14 : 0);
        return switch (element) {
            case 0 -> new HudGeometry.Rect(w / 2 - 91, h - 22, 182, 22);
            case 1 -> new HudGeometry.Rect(w / 2 - 91, h - 39, 81, 9);
            case 2 -> new HudGeometry.Rect(w / 2 - 91, h - 49, 81, 9);
            case 3 -> new HudGeometry.Rect(w / 2 + 10, h - 39, 81, 9);
            case 13 -> new HudGeometry.Rect(w / 2 + 10, h - 49, 81, 9);
            case 4 -> new HudGeometry.Rect(w / 2 - 91, h - 29, 182, 5);
            case 8 -> new HudGeometry.Rect(w / 2 - 142, h - 56, 48, 48);
            case 14 -> new HudGeometry.Rect(10, 50, 64, ksH);
            case 16 -> new HudGeometry.Rect(w / 2 - 85, 4, 170, 37);
            // Armor status sits 7 pixels below the keystrokes block when that block is enabled,
            // and otherwise takes the keystrokes' top position of 50.
            case 17 -> new HudGeometry.Rect(10, c.isKeystrokesEnabled() ? 50 + ksH + 7 : 50, ArmorHudDesign.width(net.minecraft.client.Minecraft.getInstance().font, ArmorHudDesign.samples()), 80);
            case 19 -> {
                EffectsHud.Layout l = EffectsHud.scaledLayout(c, EffectsHud.visible(c, true));
                yield new HudGeometry.Rect(w - l.width() - 8, 48, l.width(), l.height());
            }
            case 20, 21 -> InfoHud.bounds(c, element == 20);
            default -> new HudGeometry.Rect(0, 0, 1, 1);
        };
    }

    /**
     * This scales the native bounds into the preview canvas. A per-element minimum size keeps
     * small elements large enough to see and grab when previewScale is tiny.
     */
    private static HudGeometry.Rect defaultBounds(int element) {
        HudGeometry.Rect n = nativeBounds(element);
        float scale = previewScale;
        int w = Math.max(1, (int) (n.width() * scale));
        int h = Math.max(1, (int) (n.height() * scale));
        // Health, armor, food and air are previewed as rows of nine icons, so their width is built
        // from the per-icon step rather than the scaled native width. At scale 0.5 that is
        // max(1,4)*9 + max(1,4) = 40 pixels wide and 4 high, so truncation can't shrink one bar
        // differently from another.
        if (element == 3 || element == 13 || element == 2 || element == 1) { w = Math.max(1, (int) (8 * scale)) * 9 + Math.max(1, (int) (9 * scale)); h = Math.max(1, (int) (9 * scale)); }
        if (element == 4) h = Math.max(2, h);
        // The head preview is forced square, at least 9 pixels on a side.
        if (element == 8) { w = Math.max(9, w); h = w; }
        if (element == 14) { w = Math.max(10, w); h = Math.max(10, h); }
        if (element == 16) { w = Math.max(30, w); h = Math.max(10, h); }
        if (element == 17) { w = Math.max(15, w); h = Math.max(20, h); }
        Window window = net.minecraft.client.Minecraft.getInstance().getWindow();
        // The preview box is placed where the native element's centre falls when the game window
        // is mapped onto the canvas.
        return HudGeometry.projectCentered(n, new HudGeometry.Rect(canvasX, canvasY, canvasW, canvasH), window.getGuiScaledWidth(), window.getGuiScaledHeight(), w, h);
    }

    private static void placeAt(int element, int mouseX, int mouseY) {
        HudGeometry.Rect base = defaultBounds(element);
        boolean normalized = isNormalized(element);
        // Normalized elements store offsets in units of 1/20000 of the game's
        // scaled window size; the others store scaled pixels.
        float unitX = normalized ? net.minecraft.client.Minecraft.getInstance().getWindow().getGuiScaledWidth() * positionScaleX / 20000f : positionScaleX;
        float unitY = normalized ? net.minecraft.client.Minecraft.getInstance().getWindow().getGuiScaledHeight() * positionScaleY / 20000f : positionScaleY;
        // Inset the drag range by how far the scaled native element exceeds its
        // preview box, so the rendered element stays inside the canvas.
        HudGeometry.Rect nativeRect = nativeBounds(element);
        // The inset is half the amount by which the native element, scaled to the canvas, is wider
        // than its preview box. With native width 182, positionScaleX 0.5 and a base width of 80,
        // the inset is round((91 - 80) / 2) = 6 pixels on each side. A box that is wider than the
        // scaled native size gives zero, never a negative inset.
        int insetX = Math.max(0, Math.round((nativeRect.width() * positionScaleX - base.width()) / 2f));
        int insetY = Math.max(0, Math.round((nativeRect.height() * positionScaleY - base.height()) / 2f));
        // The cursor is treated as the centre of the box, so half the width is subtracted before
        // converting to an offset. The range passed in is the canvas narrowed by the inset.
        int x = HudGeometry.offsetForPosition(mouseX - base.width() / 2, base.x(), base.width(), canvasX + insetX, canvasX + canvasW - insetX, unitX);
        int y = HudGeometry.offsetForPosition(mouseY - base.height() / 2, base.y(), base.height(), canvasY + insetY, canvasY + canvasH - insetY, unitY);
        Config c = Config.getInstance();
        switch (element) {
            case 0 -> { c.setHudHotbarOffsetX(x); c.setHudHotbarOffsetY(y); }
            case 1 -> { c.setHudHealthOffsetX(x); c.setHudHealthOffsetY(y); }
            case 2 -> { c.setHudArmorOffsetX(x); c.setHudArmorOffsetY(y); }
            case 3 -> { c.setHudFoodOffsetX(x); c.setHudFoodOffsetY(y); }
            case 13 -> { c.setHudAirOffsetX(x); c.setHudAirOffsetY(y); }
            case 4 -> { c.setHudXpBarOffsetX(x); c.setHudXpBarOffsetY(y); }
            case 8 -> { c.setHudHeadOffsetX(x); c.setHudHeadOffsetY(y); }
            case 14 -> { c.setHudKeystrokesOffsetX(x); c.setHudKeystrokesOffsetY(y); }
            case 16 -> { c.setHudDirectionOffsetX(x); c.setHudDirectionOffsetY(y); }
            case 17 -> { c.setHudArmorStatusOffsetX(x); c.setHudArmorStatusOffsetY(y); }
            case 19 -> { c.setHudEffectsOffsetX(x); c.setHudEffectsOffsetY(y); }
            // Coordinates (20) and FPS / Ping (21) share one setter, selected by the first flag.
            // The second flag chooses the X or Y axis.
            case 20, 21 -> { boolean coords = element == 20; c.setInfoOffset(coords, true, x); c.setInfoOffset(coords, false, y); }
            default -> {}
        }
    }

    private static int scaleOffset(int offset, boolean horizontal, boolean normalized) {
        Window window = net.minecraft.client.Minecraft.getInstance().getWindow();
        int gameExtent = horizontal ? window.getGuiScaledWidth() : window.getGuiScaledHeight();
        return HudGeometry.projectOffset(offset, gameExtent, horizontal ? positionScaleX : positionScaleY, normalized);
    }

    private static void drawDragOverlay(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int elementId, int mouseX, int mouseY) {
        // Each draw records the element's current on-screen box, keyed by id. Insertion order is
        // kept, so later lookups see elements in the order they were drawn.
        elementBounds.put(elementId, new HudGeometry.Rect(x, y, w, h));
        // The hit test includes the left and top edges and excludes the right and bottom edges,
        // matching fill's end-exclusive coordinates.
        boolean hovered = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
        boolean dragging = draggingElement == elementId;

        if (dragging) {
            int borderColor = VideoSettings.THEME;
            ctx.fill(x, y, x + w, y + 1, borderColor);
            ctx.fill(x, y + h - 1, x + w, y + h, borderColor);
            ctx.fill(x, y, x + 1, y + h, borderColor);
            ctx.fill(x + w - 1, y, x + w, y + h, borderColor);
        } else if (hovered) {
            // This keeps the theme colour's RGB and replaces its alpha with 0x30, giving a faint
            // tint.
            ctx.fill(x, y, x + w, y + h, (VideoSettings.THEME & 0x00FFFFFF) | 0x30000000);
            int borderColor = VideoSettings.THEME_LIGHTER;
            ctx.fill(x, y, x + w, y + 1, borderColor);
            ctx.fill(x, y + h - 1, x + w, y + h + 0, borderColor);
            ctx.fill(x, y, x + 1, y + h + 0, borderColor);
            ctx.fill(x + w - 1, y, x + w, y + h + 0, borderColor);
        }

        if (hovered || dragging) {
            String label = getElementLabel(elementId);
            Font font = Minecraft.getInstance().font;
            int labelW = font.width(label);
            int labelX = x + (w - labelW) / 2;
            // The label sits 10 pixels above the box, so for elements at the top of the canvas it
            // can draw outside it.
            int labelY = y - 10;
            ctx.fill(labelX - 2, labelY - 1, labelX + labelW + 2, labelY + 9, 0xCC000000);
            ctx.text(font, Component.literal(label), labelX, labelY, dragging ? VideoSettings.THEME : 0xFFFFFFFF, false);
        }
    }

    /**
     * Ids that have no label return an empty string, which still draws a small empty backing box.
     */
    private static String getElementLabel(int elementId) {
        return switch (elementId) {
            case 0 -> "Hotbar";
            case 1 -> "Health";
            case 2 -> "Armor";
            case 3 -> "Food";
            case 13 -> "Air";
            case 4 -> "XP Bar";
            case 8 -> "Head";
            case 14 -> "Keystrokes";
            case 15 -> "CPS Counter";
            case 16 -> "Direction HUD";
            case 17 -> "Armor Status";
            case 19 -> "Effects HUD";
            case 20 -> "Coordinates";
            case 21 -> "FPS / Ping";
            case 5 -> "Hotbar Style";
            case 6 -> "Heart Style";
            case 7 -> "Head Frame";
            case 9 -> "Food Style";
            case 10 -> "XP Style";
            case 11 -> "Armor Style";
            case 12 -> "Air Style";
            default -> "";
        };
    }
}
