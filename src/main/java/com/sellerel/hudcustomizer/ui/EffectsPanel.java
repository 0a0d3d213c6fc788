/*
 * Draws the three-tab settings panel for the status effects HUD and handles its input, with all
 * state held in static fields. Each draw rebuilds the map from hit rectangles to actions, the set
 * of tab rectangles and the content viewport. Click and scroll then consult whatever the last draw
 * recorded, so input only works after a draw. Each tab keeps its own scroll offset, clamped
 * against the content height computed during the draw. The pages show style cards with live
 * previews, option buttons that change Config, and every registered mob effect with a
 * hidden/visible toggle.
 */
package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.EffectsHud;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

/** Tabbed settings panel for the status effects HUD. */
public final class EffectsPanel {
    /**
     * Holds the top edge from the most recent draw.
     */
    public static int areaY;
    private EffectsPanel() {
    }

    private static int page, scrollMax;
    /**
     * There is one scroll offset per tab, indexed by page.
     */
    private static final int[] offsets = new int[3];
    /**
     * Insertion order makes click test rectangles in draw order, tabs first, and the first match
     * wins.
     */
    private static final Map<HudGeometry.Rect, Runnable> actions = new LinkedHashMap<>();
    /**
     * Marks tab rectangles so click accepts them even outside the content viewport.
     */
    private static final Set<HudGeometry.Rect> headerBounds = new HashSet<>();
    private static HudGeometry.Rect content = new HudGeometry.Rect(0, 0, 0, 0);

    private static void text(GuiGraphicsExtractor graphics, Font font, String value, int x, int y, int w, int color) {
        // The label shrinks to fit w-4 but is never enlarged; for example, w=54 and text width 100
        // give scale 0.5. Math.max(1, …) avoids dividing by zero on an empty label.
        float scale = Math.min(1f, (w - 4f) / Math.max(1, font.width(value)));
        graphics.pose().pushMatrix();
        graphics.pose().translate(x + 2, y);
        graphics.pose().scale(scale, scale);
        graphics.text(font, value, 0, 0, color, false);
        graphics.pose().popMatrix();
    }

    private static void button(GuiGraphicsExtractor graphics, Font font, String label, HudGeometry.Rect r,
                               boolean active, int mx, int my, Runnable action) {
        graphics.fill(r.x(), r.y(), r.x() + r.width(), r.y() + r.height(),
                r.contains(mx, my) ? 0xd0000000 : 0x90000000);
        if (active) graphics.fill(r.x(), r.y() + r.height() - 1, r.x() + r.width(), r.y() + r.height(), VideoSettings.THEME);
        text(graphics, font, label, r.x() + 2, r.y() + 4, r.width() - 4,
                active ? VideoSettings.THEME : 0xffe0e8e4);
        // Drawing a button also registers its action, so every button must be redrawn each frame
        // to stay clickable.
        actions.put(r, action);
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, Font font, int x, int y, int w, int h, int mx, int my) {
        areaY = y;
        actions.clear();
        headerBounds.clear();
        Config c = Config.getInstance();
        String[] names = {"Designs", "Options", "Hidden Effects"};
        // Three tabs share the width with two 3 px gaps; w=300 gives 98 px tabs at x, x+101 and
        // x+202.
        int tabW = (w - 6) / 3;
        for (int i = 0; i < names.length; i++) {
            // The local copy gives the lambda a fixed index. It shadows the static field, so the
            // field is written as EffectsPanel.page.
            int page = i;
            HudGeometry.Rect r = new HudGeometry.Rect(x + i * (tabW + 3), y, tabW, 18);
            headerBounds.add(r);
            button(graphics, font, names[i], r, EffectsPanel.page == i, mx, my, () -> EffectsPanel.page = page);
        }
        int top = y + 22;
        // 22 is the 18 px tab row plus a 4 px gap.
        int viewportH = Math.max(0, h - 22);
        content = new HudGeometry.Rect(x, top, w, viewportH);
        // Cards are about 90 px plus a 5 px gap, so w=285 gives 3 columns of (285-10)/3 = 91 px.
        int columns = Math.max(1, (w + 5) / 95);
        int cardW = (w - (columns - 1) * 5) / columns;
        // Ceiling division, so a partial last row still counts.
        int rows = (EffectsHud.NAMES.length + columns - 1) / columns;
        List<EffectsHud.Entry> vanilla = new ArrayList<>();
        // The registry is only walked when the Hidden Effects tab is shown.
        if (page == 2) for (MobEffect effect : BuiltInRegistries.MOB_EFFECT) {
            String id = BuiltInRegistries.MOB_EFFECT.getKey(effect).toString();
            vanilla.add(new EffectsHud.Entry(id, effect.getDisplayName().getString(),
                    BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect), 1, 1200, 1200, false));
        }
        vanilla.sort(Comparator.comparing(EffectsHud.Entry::name, String.CASE_INSENSITIVE_ORDER));
        // Page 0 rows take 52 px (a 49 px card plus a gap). Page 1 is five 22 px rows, 110 px.
        // Page 2 rows take 23 px.
        int contentH = page == 0 ? rows * 52 : page == 1 ? 110 : vanilla.size() * 23;
        scrollMax = Math.max(0, contentH - viewportH);
        // Re-clamps the stored offset in case the content shrank or the viewport grew since the
        // last draw.
        offsets[page] = Math.max(0, Math.min(offsets[page], scrollMax));
        // Scissoring is skipped for an empty viewport, and the matching disable uses the same test
        // so the calls stay paired.
        if (viewportH > 0) graphics.enableScissor(x, top, x + w, top + viewportH);
        if (page == 0) for (int i = 0; i < EffectsHud.NAMES.length; i++) {
            int style = i;
            int cx = x + (i % columns) * (cardW + 5), cy = top + (i / columns) * 52 - offsets[page];
            // Cards fully outside the viewport are skipped; the scissor clips the partly visible
            // ones.
            if (cy + 49 < top || cy >= top + viewportH) continue;
            HudGeometry.Rect card = new HudGeometry.Rect(cx, cy, cardW, 49);
            if (c.getEffectsStyle() == i || card.contains(mx, my))
                graphics.fill(cx, cy, cx + cardW, cy + 49, c.getEffectsStyle() == i ? 0x4094e4d3 : 0x30ffffff);
            var sample = EffectsHud.samples();
            var l = EffectsHud.layout(i, sample.size());
            // The preview is scaled to fit cardW-6 by 35 px and centred horizontally. The scale
            // can exceed 1 when the layout is smaller than the card.
            float s = Math.min((cardW - 6f) / l.width(), 35f / l.height());
            EffectsHud.extractRenderState(graphics, font, sample, cx + (int) ((cardW - l.width() * s) / 2), cy + 2, i, s, c.getEffectsWarningSeconds(), true);
            text(graphics, font, EffectsHud.NAMES[i], cx, cy + 39, cardW,
                    c.getEffectsStyle() == i ? VideoSettings.THEME : 0xffbbc8c1);
            // Picking a style also turns the HUD on.
            actions.put(card, () -> {
                c.setEffectsStyle(style);
                c.setEffectsEnabled(true);
            });
        } else if (page == 1) {
            String order = switch (c.getEffectsOrder()) {
                case 1 -> "Beneficial first";
                case 2 -> "Alphabetical";
                default -> "Remaining time";
            };
            // Rows start at the viewport top shifted up by this tab's scroll offset.
            int gy = top - offsets[page];
            button(graphics, font, "HUD: " + (c.isEffectsEnabled() ? "Shown" : "Hidden"), new HudGeometry.Rect(x, gy, w - 4, 18), c.isEffectsEnabled(), mx, my, () -> c.setEffectsEnabled(!c.isEffectsEnabled())); gy += 22;
            int small = 22;
            button(graphics, font, "−", new HudGeometry.Rect(x, gy, small, 18), false, mx, my, () -> c.setEffectsScale(c.getEffectsScale() - 10));
            // Clicking the size label resets it to 100%.
            button(graphics, font, "Size: " + c.getEffectsScale() + "%", new HudGeometry.Rect(x + small + 3, gy, w - small * 2 - 10, 18), false, mx, my, () -> c.setEffectsScale(100));
            button(graphics, font, "+", new HudGeometry.Rect(x + w - small - 4, gy, small, 18), false, mx, my, () -> c.setEffectsScale(c.getEffectsScale() + 10)); gy += 22;
            // Order cycles 0 → 1 → 2 → 0.
            button(graphics, font, "Order: " + order, new HudGeometry.Rect(x, gy, w - 4, 18), false, mx, my, () -> c.setEffectsOrder((c.getEffectsOrder() + 1) % 3)); gy += 22;
            // The warning steps 0, 5, …, 30 and then wraps back to 0.
            button(graphics, font, "Expiry warning: " + c.getEffectsWarningSeconds() + "s", new HudGeometry.Rect(x, gy, w - 4, 18), false, mx, my, () -> c.setEffectsWarningSeconds(c.getEffectsWarningSeconds() >= 30 ? 0 : c.getEffectsWarningSeconds() + 5)); gy += 22;
            button(graphics, font, "Reset position", new HudGeometry.Rect(x, gy, w - 4, 18), false, mx, my, () -> { c.setHudEffectsOffsetX(0); c.setHudEffectsOffsetY(0); });
        } else for (int i = 0; i < vanilla.size(); i++) {
            var entry = vanilla.get(i);
            int cy = top + i * 23 - offsets[page];
            if (cy + 20 < top || cy >= top + viewportH) continue;
            // Checked at draw time only for the label; the click action re-reads the hidden set
            // when it runs.
            boolean hidden = c.getEffectsHidden().contains(entry.id());
            HudGeometry.Rect row = new HudGeometry.Rect(x, cy, w - 4, 20);
            graphics.fill(x, cy, x + w - 4, cy + 20, row.contains(mx, my) ? 0xb0000000 : 0x70000000);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Hud.getMobEffectSprite(entry.effect()), x + 2, cy + 1, 18, 18);
            text(graphics, font, (hidden ? "[Hidden] " : "[Visible] ") + entry.name(), x + 24, cy + 5, w - 30,
                    hidden ? 0xff8d9692 : VideoSettings.THEME);
            actions.put(row, () -> c.setEffectHidden(entry.id(), !c.getEffectsHidden().contains(entry.id())));
        }
        if (viewportH > 0) graphics.disableScissor();
        if (scrollMax > 0 && viewportH > 0) {
            // The thumb height is proportional with an 8 px minimum; viewport 200 and content 400
            // give 100. With offset 100 of scrollMax 200, barY is top+50.
            int barH = Math.max(8, viewportH * viewportH / contentH);
            int barY = top + (viewportH - barH) * offsets[page] / scrollMax;
            graphics.fill(x + w - 2, top, x + w, top + viewportH, 0x304b6058);
            graphics.fill(x + w - 2, barY, x + w, barY + barH, VideoSettings.THEME);
        }
    }

    public static boolean click(int x, int y) {
        // Content actions fire only when the point also lies inside the viewport. Items clipped by
        // the scissor cannot be clicked, but tabs are exempt.
        for (var entry : actions.entrySet()) if (entry.getKey().contains(x, y) && (headerBounds.contains(entry.getKey()) || content.contains(x, y))) {
            entry.getValue().run();
            return true;
        }
        return false;
    }

    public static boolean scroll(int x, int y, double amount) {
        if (!content.contains(x, y)) return false;
        // Each wheel unit moves 18 px; a positive amount lowers the offset. The result is clamped
        // with the scrollMax from the last draw.
        offsets[page] = Math.max(0, Math.min(scrollMax, offsets[page] - (int) Math.round(amount * 18)));
        return true;
    }
}
