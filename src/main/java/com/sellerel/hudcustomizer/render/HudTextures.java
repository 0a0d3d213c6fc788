/*
 * Draws HUD sprites by identifier. Vanilla-namespace IDs map onto fixed regions of the 256×256
 * icons and widgets sheets. Any other namespace is drawn from its own sprite PNG, whose pixel size
 * is read once from the file header and cached. Both paths take the source offset and size in a
 * tw×th space, which is rescaled onto the real region.
 */
package com.sellerel.hudcustomizer.render;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** Resolves HUD sprite IDs to the legacy HUD atlases and exact pixel sizes. */
public final class HudTextures {
    /**
     * Width and height of each resolved sprite PNG, filled lazily by blit.
     */
    private static final ConcurrentHashMap<Identifier, int[]> SIZES = new ConcurrentHashMap<>();
    private static final Identifier ICONS = Identifier.withDefaultNamespace("textures/gui/icons.png");
    private static final Identifier WIDGETS = Identifier.withDefaultNamespace("textures/gui/widgets.png");

    private HudTextures() {}

    /**
     * Drops every cached size, so each sprite's PNG header is read again on its next draw.
     */
    public static void clearDimensions() {
        SIZES.clear();
    }

    /**
     * Draws the whole sprite: passing w and h as the tw×th space with zero offset maps the full
     * region onto the w×h box.
     */
    public static void blit(GuiGraphicsExtractor g, Identifier s, int x, int y, int w, int h) {
        blit(g, s, w, h, 0, 0, x, y, w, h);
    }

    public static void blit(
            GuiGraphicsExtractor g,
            Identifier s,
            int tw,
            int th,
            int sx,
            int sy,
            int x,
            int y,
            int w,
            int h) {
        // A null sprite draws nothing.
        if (s == null) return;
        if (s.getNamespace().equals("minecraft")) {
            String n = s.getPath();
            // The default region is 9×9 on the icons sheet at (0,0), and each branch below moves
            // u/v or resizes it; the tests are substring matches, so the first matching branch
            // wins.
            int u = 0, v = 0, sw = 9, sh = 9;
            Identifier t = ICONS;
            if (n.equals("hud/hotbar")) {
                t = WIDGETS;
                sw = 182;
                sh = 22;
            } else if (n.equals("hud/hotbar_selection")) {
                t = WIDGETS;
                v = 22;
                sw = 24;
                sh = 22;
            } else if (n.contains("experience_bar")) {
                v = n.endsWith("progress") ? 69 : 64;
                sw = 182;
                sh = 5;
            } else if (n.contains("heart/")) {
                u = n.endsWith("container") ? 16 : n.contains("half") ? 61 : 52;
            } else if (n.contains("armor_")) {
                u = n.endsWith("full") ? 34 : n.endsWith("half") ? 25 : 16;
                v = 9;
            } else if (n.contains("food_")) {
                u = n.contains("empty") ? 16 : n.contains("half") ? 61 : 52;
                v = n.contains("hunger") ? 45 : 27;
            } else if (n.startsWith("hud/air")) {
                u = n.contains("bursting") || n.contains("empty") ? 25 : 16;
                v = 18;
            } else {
                // Vanilla names without a mapping fail with an exception instead of drawing some
                // other region.
                throw new IllegalArgumentException("Unknown vanilla HUD sprite: " + s);
            }
            // Offsets and sizes scale by sw/tw and sh/th; for example, a heart container drawn
            // with tw=18, sx=9 and w=9 samples from u=16+4.5=20.5 with a source width of
            // Math.round(4.5)=5.
            g.blit(
                    RenderPipelines.GUI_TEXTURED,
                    t,
                    x,
                    y,
                    u + (float) (sx * sw) / tw,
                    v + (float) (sy * sh) / th,
                    w,
                    h,
                    Math.round((float) (w * sw) / tw),
                    Math.round((float) (h * sh) / th),
                    256,
                    256);
            return;
        }
        // Non-vanilla IDs resolve to textures/gui/sprites/<path>.png within their own namespace.
        Identifier t = Identifier.fromNamespaceAndPath(s.getNamespace(), "textures/gui/sprites/" + s.getPath() + ".png");
        // computeIfAbsent reads each PNG once; if reading fails, the exception propagates and
        // nothing is cached, so a later call tries again.
        int[] size = SIZES.computeIfAbsent(t, key -> {
            try {
                try (DataInputStream in = new DataInputStream(
                        Minecraft.getInstance().getResourceManager().getResourceOrThrow(key).open())) {
                    in.skipNBytes(16L); // PNG header through IHDR dimensions
                    // DataInputStream reads big-endian ints, which matches PNG byte order, giving
                    // width and then height.
                    return new int[] {in.readInt(), in.readInt()};
                }
            } catch (IOException e) {
                throw new IllegalStateException("Missing HUD artwork " + key, e);
            }
        });
        // Here the texture size is the real PNG size, so the tw×th space maps onto the whole
        // image; for example, a 20×10 PNG drawn with tw=10 and w=5 uses a source width of 10.
        g.blit(
                RenderPipelines.GUI_TEXTURED,
                t,
                x,
                y,
                (float) (sx * size[0]) / tw,
                (float) (sy * size[1]) / th,
                w,
                h,
                Math.round((float) (w * size[0]) / tw),
                Math.round((float) (h * size[1]) / th),
                size[0],
                size[1]);
    }
}
