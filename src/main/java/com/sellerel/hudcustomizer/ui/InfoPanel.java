package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.InfoHud;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Util;

/** Compact Designs/Options editor for the coordinates or performance info HUD. */
public final class InfoPanel {
    private final boolean coordinates;
    private int page;
    /**
     * Separate scroll offsets per page, indexed by page 0 for Designs and 1 for Options.
     */
    private final int[] offsets = new int[2];
    private int scrollMax;
    private long copiedUntil;
    /**
     * Rebuilt every frame; insertion order decides which overlapping area a click hits first.
     */
    private final Map<HudGeometry.Rect, Runnable> actions = new LinkedHashMap<>();
    /**
     * Header tabs sit above the scissored content area, so they are exempt from the content-bounds
     * check in click.
     */
    private final Set<HudGeometry.Rect> headers = new HashSet<>();
    private HudGeometry.Rect content = new HudGeometry.Rect(0, 0, 0, 0);

    public InfoPanel(boolean coordinates) {
        this.coordinates = coordinates;
    }

    private static void text(GuiGraphicsExtractor graphics, Font font, String value, int x, int y, int width, int color) {
        // Shrinks but never enlarges text to fit width minus 4 pixels.
        float scale = Math.min(1F, (float) Math.max(1, width - 4) / Math.max(1, font.width(value)));
        graphics.pose().pushMatrix();
        graphics.pose().translate(x + 2, y);
        graphics.pose().scale(scale, scale);
        graphics.text(font, value, 0, 0, color, false);
        graphics.pose().popMatrix();
    }

    private void button(
            GuiGraphicsExtractor graphics,
            Font font,
            String label,
            HudGeometry.Rect area,
            boolean active,
            int mx,
            int my,
            Runnable action
    ) {
        graphics.fill(area.x(), area.y(), area.x() + area.width(), area.y() + area.height(),
                area.contains(mx, my) ? 0xC0000000 : 0x80000000);
        if (active) graphics.fill(area.x(), area.y() + area.height() - 1, area.x() + area.width(), area.y() + area.height(), VideoSettings.THEME);
        text(graphics, font, label, area.x() + 2, area.y() + 4, area.width() - 4, active ? VideoSettings.THEME : 0xFFCFDAD4);
        // A null action draws the button without making it clickable.
        if (action != null) actions.put(area, action);
    }

    public void extractRenderState(
            GuiGraphicsExtractor graphics,
            Font font,
            int x,
            int y,
            int width,
            int height,
            int mx,
            int my
    ) {
        actions.clear();
        headers.clear();
        Config config = Config.getInstance();
        int half = (width - 3) / 2;
        // Two tabs with a 3-pixel gap; at width 203 each tab is 100 pixels wide.
        for (int i = 0; i < 2; i++) {
            int choice = i;
            HudGeometry.Rect header = new HudGeometry.Rect(x + i * (half + 3), y, half, 18);
            headers.add(header);
            button(graphics, font, i == 0 ? "Designs" : "Options", header, page == i, mx, my, () -> page = choice);
        }
        int top = y + 22;
        int viewport = Math.max(0, height - 22);
        content = new HudGeometry.Rect(x, top, width, viewport);
        int count = InfoHud.NAMES[coordinates ? 0 : 1].length;
        // Roughly one column per 110 pixels, never more columns than designs.
        int columns = Math.min(count, Math.max(1, (width + 5) / 110));
        int cardWidth = (width - (columns - 1) * 5) / columns;
        int options = coordinates ? 7 : 5;
        // Design rows are 60 pixels tall and option rows 22, so seven options need 154 pixels of
        // content.
        int total = page == 0 ? ((count + columns - 1) / columns) * 60 : options * 22;
        scrollMax = Math.max(0, total - viewport);
        // Reclamps the stored offset each frame so a resize or page switch cannot leave it past
        // the end.
        offsets[page] = Math.max(0, Math.min(scrollMax, offsets[page]));
        if (viewport > 0) graphics.enableScissor(x, top, x + width, top + viewport);
        if (page == 0) {
            for (int i = 0; i < count; i++) {
                int style = i;
                int cardX = x + (i % columns) * (cardWidth + 5);
                int cardY = top + (i / columns) * 60 - offsets[0];
                // Cards wholly outside the viewport are skipped, so they register no click area.
                if (cardY + 58 < top || cardY >= top + viewport) continue;
                HudGeometry.Rect card = new HudGeometry.Rect(cardX, cardY, cardWidth, 58);
                boolean active = config.getInfoStyle(coordinates) == i;
                if (active || card.contains(mx, my)) graphics.fill(cardX, cardY, cardX + cardWidth, cardY + 58, active ? 0x4094E4D3 : 0x20FFFFFF);
                int previewWidth = coordinates ? 150 : 120;
                int previewHeight = InfoHud.height(config, coordinates);
                // Preview scale fits within the card width less 8 pixels and a 39-pixel height
                // band above the name label.
                float scale = Math.min((cardWidth - 8F) / previewWidth, 39F / previewHeight);
                InfoHud.extractRenderState(graphics, font, config, coordinates, cardX + Math.round((cardWidth - previewWidth * scale) / 2F), cardY + 2, scale, true, i);
                text(graphics, font, InfoHud.NAMES[coordinates ? 0 : 1][i], cardX, cardY + 45, cardWidth, active ? VideoSettings.THEME : 0xFFB4C3BD);
                // Choosing a design also turns the HUD on.
                actions.put(card, () -> { config.setInfoStyle(coordinates, style); config.setInfoEnabled(coordinates, true); });
            }
        } else {
            int row = top - offsets[1];
            button(graphics, font, "HUD: " + (config.isInfoEnabled(coordinates) ? "Shown" : "Hidden"), new HudGeometry.Rect(x, row, width - 4, 18), config.isInfoEnabled(coordinates), mx, my, () -> config.setInfoEnabled(coordinates, !config.isInfoEnabled(coordinates)));
            row += 22;
            button(graphics, font, "−", new HudGeometry.Rect(x, row, 22, 18), false, mx, my, () -> config.setInfoScale(coordinates, config.getInfoScale(coordinates) - 10));
            button(graphics, font, "Size: " + config.getInfoScale(coordinates) + "%", new HudGeometry.Rect(x + 25, row, width - 54, 18), false, mx, my, () -> config.setInfoScale(coordinates, 100));
            button(graphics, font, "+", new HudGeometry.Rect(x + width - 26, row, 22, 18), false, mx, my, () -> config.setInfoScale(coordinates, config.getInfoScale(coordinates) + 10));
            row += 22;
            String[] fields = coordinates ? new String[] {"coordinatesBiome", "coordinatesDirection", "coordinatesDimension"}
                    : new String[] {"performanceFps", "performancePing"};
            String[] labels = coordinates ? new String[] {"Biome", "Direction", "Dimension"} : new String[] {"FPS", "Ping"};
            for (int i = 0; i < fields.length; i++) {
                String key = fields[i];
                boolean shown = config.isInfoFieldShown(key);
                button(graphics, font, labels[i] + ": " + (shown ? "Shown" : "Hidden"), new HudGeometry.Rect(x, row, width - 4, 18), shown, mx, my, () -> config.setInfoFieldShown(key, !config.isInfoFieldShown(key)));
                row += 22;
            }
            button(graphics, font, "Reset position", new HudGeometry.Rect(x, row, width - 4, 18), false, mx, my, () -> { config.setInfoOffset(coordinates, true, 0); config.setInfoOffset(coordinates, false, 0); });
            row += 22;
            if (coordinates) {
                boolean inWorld = Minecraft.getInstance().player != null;
                String copyLabel = Util.getMillis() < copiedUntil ? "Coordinates copied"
                        : inWorld ? "Copy coordinates" : "Copy coordinates: enter a world";
                // Outside a world the copy button gets no action and is inert.
                button(graphics, font, copyLabel, new HudGeometry.Rect(x, row, width - 4, 18), false, mx, my, inWorld ? () -> { if (InfoHud.copyCoordinates()) copiedUntil = Util.getMillis() + 1800; } : null);
            }
        }
        if (viewport > 0) graphics.disableScissor();
        if (scrollMax > 0 && viewport > 0) {
            // Thumb length is proportional to visible content, with an 8-pixel minimum.
            int thumb = Math.max(8, viewport * viewport / total);
            int thumbY = top + (viewport - thumb) * offsets[page] / scrollMax;
            graphics.fill(x + width - 2, top, x + width, top + viewport, 0x304B6058);
            graphics.fill(x + width - 2, thumbY, x + width, thumbY + thumb, VideoSettings.THEME);
        }
    }

    public boolean click(int x, int y) {
        for (Map.Entry<HudGeometry.Rect, Runnable> entry : actions.entrySet()) {
            // The first matching area wins; content cards also need the point inside the visible
            // viewport, so clipped halves are not clickable.
            if (entry.getKey().contains(x, y) && (headers.contains(entry.getKey()) || content.contains(x, y))) {
                entry.getValue().run();
                return true;
            }
        }
        return false;
    }

    public boolean scroll(int x, int y, double amount) {
        if (!content.contains(x, y)) return false;
        // A scroll step of 1 moves 18 pixels; positive amounts scroll up.
        offsets[page] = Math.max(0, Math.min(scrollMax, offsets[page] - (int) Math.round(amount * 18)));
        return true;
    }
}
