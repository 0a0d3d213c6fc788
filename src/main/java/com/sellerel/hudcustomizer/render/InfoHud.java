/*
 * Builds and draws two on-screen info panels: one with the player's block position and optional
 * biome, facing and dimension rows, and one with FPS and ping. `coordinates` and `performance`
 * read live values from the client into small records, which the row builders turn into coloured
 * text lines. `rowCount` and `height` predict the panel size from config alone, and `scale` and
 * `bounds` use that size to fit and anchor each panel in the window. `renderGame` runs once per
 * frame for both panels and hands off to `extractRenderState`, which draws a frame sprite and the
 * rows. The static caches are shared across frames and are refreshed on a timer or when the
 * player, level or connection object changes.
 */
package com.sellerel.hudcustomizer.render;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.ui.HudGeometry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

public final class InfoHud {
    private InfoHud() {}

    /**
     * Style names per panel: index 0 is the coordinates panel and index 1 is performance; style 4,
     * "No frame", is the value `extractRenderState` treats as no sprite.
     */
    public static final String[][] NAMES = {
            {"Explorer Map", "Survey Compass", "Cherry Journal", "Ender Atlas", "No frame"},
            {"Redstone Meter", "Copper Console", "Prismarine Signal", "Golden Clock", "No frame"}
    };
    /**
     * Eight sprites painted_01 to painted_08; slots 0 to 3 are coordinate frames and 4 to 7
     * performance frames, indexed as (coordinates ? 0 : 4) + style.
     */
    private static final Identifier[] FRAMES = new Identifier[8];
    /**
     * Player, level and connection the caches were built from, compared by reference so that a new
     * world or session forces an immediate refresh.
     */
    private static Object coordinatesPlayer;
    private static Object coordinatesLevel;
    private static Object performanceConnection;
    /**
     * Millisecond deadlines after which the cached records are rebuilt: 100 ms for coordinates and
     * 500 ms for performance.
     */
    private static long nextCoordinates;
    private static long nextPerformance;
    private static Coordinates cachedCoordinates;
    private static Performance cachedPerformance;

    static {
        for (int i = 0; i < 8; i++) {
            FRAMES[i] = Identifier.fromNamespaceAndPath("hudcustomizer",
                    String.format(Locale.ROOT, "hud/info/painted_%02d", i + 1));
        }
    }

    public record Coordinates(int x, int y, int z, String biome, String dimension) {}
    public record Performance(int fps, int ping, boolean local) {}
    public record Row(String text, int color) {}

    public static String positionText(int x, int y, int z) {
        return x + " " + y + " " + z;
    }

    /**
     * Turns a namespaced id into a title: "minecraft:dark_forest" becomes "Dark Forest", while
     * "mod:a/b_c" keeps its "mod:" prefix and becomes "mod:A B C". Only the first letter after
     * each separator is upper-cased, and an id without a colon is treated entirely as a path.
     */
    public static String displayId(String id) {
        var colon = id.indexOf(':');
        var prefix = colon >= 0 && !id.startsWith("minecraft:") ? id.substring(0, colon + 1) : "";
        var path = colon >= 0 ? id.substring(colon + 1) : id;
        var out = new StringBuilder(prefix);
        var upper = true;
        for (var ch : path.toCharArray()) {
            if (ch == '_' || ch == '/') {
                out.append(' ');
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }
        return out.toString();
    }

    /**
     * Returns null with no world, unless `preview` asks for fixed sample values; clearing the
     * identity fields here makes the next world always miss the cache.
     */
    public static Coordinates coordinates(boolean preview) {
        var mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) {
            cachedCoordinates = null;
            coordinatesPlayer = null;
            coordinatesLevel = null;
            return preview ? new Coordinates(-124, 64, 208, "Plains", "Overworld") : null;
        }
        var now = Util.getMillis();
        // A changed player or level object rebuilds at once, so switching dimension doesn't show
        // stale data for up to 100 ms.
        if (mc.player != coordinatesPlayer || mc.level != coordinatesLevel
                || cachedCoordinates == null || now >= nextCoordinates) {
            var pos = mc.player.blockPosition();
            var biome = mc.level.getBiome(pos).unwrapKey()
                    .map(key -> displayId(key.identifier().toString()))
                    .orElse("Unknown");
            cachedCoordinates = new Coordinates(pos.getX(), pos.getY(), pos.getZ(), biome,
                    displayId(mc.level.dimension().identifier().toString()));
            coordinatesPlayer = mc.player;
            coordinatesLevel = mc.level;
            nextCoordinates = now + 100L;
        }
        return cachedCoordinates;
    }

    /**
     * Mirrors `coordinates` with a 500 ms cache keyed on the connection object; FPS is clamped at
     * 0.
     */
    public static Performance performance(boolean preview) {
        var mc = Minecraft.getInstance();
        var connection = mc.getConnection();
        if (mc.player == null) {
            cachedPerformance = null;
            performanceConnection = null;
            return preview ? new Performance(144, 38, false) : null;
        }
        var now = Util.getMillis();
        if (connection != performanceConnection || cachedPerformance == null || now >= nextPerformance) {
            var playerInfo = connection == null ? null : connection.getPlayerInfo(mc.player.getUUID());
            // Ping becomes -1 when there is no connection or no tab-list entry for this player,
            // and any negative latency is also stored as -1.
            var ping = playerInfo == null ? -1 : playerInfo.getLatency();
            cachedPerformance = new Performance(Math.max(0, mc.getFps()), ping < 0 ? -1 : ping, mc.isLocalServer());
            performanceConnection = connection;
            nextPerformance = now + 500L;
        }
        return cachedPerformance;
    }

    /**
     * "Local" takes priority over the ping value; -1 shows as "N/A".
     */
    public static String pingText(Performance data) {
        return data.local() ? "Local" : data.ping() < 0 ? "N/A" : data.ping() + " ms";
    }

    public static List<Row> coordinateRows(Config c, Coordinates data, float yaw) {
        if (data == null) return List.of(new Row("No world loaded", 0xffb4c3bd));
        var rows = new ArrayList<Row>();
        rows.add(new Row("X  " + data.x(), 0xfff1a0a0));
        rows.add(new Row("Y  " + data.y(), 0xffa4e8b4));
        rows.add(new Row("Z  " + data.z(), 0xffaedbf3));
        if (c.isInfoFieldShown("coordinatesBiome"))
            rows.add(new Row("Biome  " + data.biome(), 0xffe5e8d0));
        if (c.isInfoFieldShown("coordinatesDirection"))
            rows.add(new Row("Facing  " + DirectionDesign.heading(yaw) + "  "
                    + Math.round(DirectionDesign.yaw(yaw)) % 360 + "°", 0xff94e4d3));
        if (c.isInfoFieldShown("coordinatesDimension"))
            rows.add(new Row(data.dimension(), 0xffd7bbf1));
        return rows;
    }

    public static List<Row> performanceRows(Config c, Performance data) {
        if (data == null) return List.of(new Row("No connection", 0xffb4c3bd));
        var rows = new ArrayList<Row>();
        if (c.isInfoFieldShown("performanceFps"))
            rows.add(new Row("FPS  " + data.fps(),
                    data.fps() < 30 ? 0xfff1a0a0 : data.fps() < 60 ? 0xffffd595 : 0xff94e4d3));
        if (c.isInfoFieldShown("performancePing")) rows.add(new Row("Ping  " + pingText(data),
                data.local() || data.ping() < 0 ? 0xffcedbd6
                        : data.ping() > 150 ? 0xfff1a0a0 : data.ping() > 80 ? 0xffffd595 : 0xff94e4d3));
        // Keeps at least one line when both fields are hidden, matching the `Math.max(1, ...)` in
        // `rowCount`.
        if (rows.isEmpty()) rows.add(new Row("Metrics hidden", 0xffb4c3bd));
        return rows;
    }

    /**
     * Must count the same optional fields the row builders check, or `height` and the drawn rows
     * disagree: 3 to 6 rows for coordinates, 1 to 2 for performance.
     */
    public static int rowCount(Config c, boolean coordinates) {
        return coordinates
                ? 3 + (c.isInfoFieldShown("coordinatesBiome") ? 1 : 0)
                        + (c.isInfoFieldShown("coordinatesDirection") ? 1 : 0)
                        + (c.isInfoFieldShown("coordinatesDimension") ? 1 : 0)
                : Math.max(1, (c.isInfoFieldShown("performanceFps") ? 1 : 0)
                        + (c.isInfoFieldShown("performancePing") ? 1 : 0));
    }

    /**
     * Example: a coordinates panel with all six rows is 36 + 6 * 11 = 102 units tall, and a
     * performance panel with both rows is 20 + 22 = 42.
     */
    public static int height(Config c, boolean coordinates) {
        return (coordinates ? 36 : 20) + rowCount(c, coordinates) * 11;
    }
    /**
     * Config percent over 100, capped so the panel fits inside the window minus 16 px, with a 0.05
     * floor. At 100% in a 320x240 window, a 102-tall coordinates panel gives min(1, 304/150,
     * 224/102) = 1.
     */
    public static float scale(Config c, boolean coordinates) {
        var window = Minecraft.getInstance().getWindow();
        return Math.max(0.05F, Math.min(c.getInfoScale(coordinates) / 100F, Math.min(
                (window.getGuiScaledWidth() - 16F) / (coordinates ? 150 : 120),
                (window.getGuiScaledHeight() - 16F) / height(c, coordinates))));
    }
    public static HudGeometry.Rect bounds(Config c, boolean coordinates) {
        var window = Minecraft.getInstance().getWindow();
        float scale = scale(c, coordinates);
        int width = Math.max(1, Math.round((coordinates ? 150 : 120) * scale));
        int height = Math.max(1, Math.round(height(c, coordinates) * scale));
        // Narrow windows move the coordinates panel to the top centre at y ≤ 50; otherwise it sits
        // 8 px from the bottom-left. The performance panel sits 8 px from the right edge and 4 px
        // from the top.
        boolean compact = coordinates && window.getGuiScaledWidth() < 600;
        int x = coordinates ? compact ? (window.getGuiScaledWidth() - width) / 2 : 8
                : window.getGuiScaledWidth() - width - 8;
        int y = coordinates ? compact ? Math.min(50, window.getGuiScaledHeight() - height - 8)
                : window.getGuiScaledHeight() - height - 8 : 4;
        return new HudGeometry.Rect(x, y, width, height);
    }

    /**
     * Copies "x y z" of the block position to the clipboard; returns false when there is no
     * player.
     */
    public static boolean copyCoordinates() {
        var mc = Minecraft.getInstance();
        if (mc.player == null) return false;
        var pos = mc.player.blockPosition();
        mc.keyboardHandler.setClipboard(positionText(pos.getX(), pos.getY(), pos.getZ()));
        return true;
    }

    public static List<Row> rows(Config c, boolean coordinates, boolean preview) {
        var mc = Minecraft.getInstance();
        // Fixed 180 yaw is used for previews when no player exists.
        float yaw = mc.player == null ? 180F : mc.player.getYRot();
        return coordinates ? coordinateRows(c, coordinates(preview), yaw)
                : performanceRows(c, performance(preview));
    }

    public static void renderGame(GuiGraphicsExtractor g) {
        var c = Config.getInstance();
        for (var coordinates : new boolean[] {true, false}) {
            if (!c.isInfoEnabled(coordinates)) continue;
            var r = bounds(c, coordinates);
            // Config offsets are added after `bounds`, so the anchor stays fixed and offsets only
            // shift from it; `-1` means the configured style is used.
            extractRenderState(g, Minecraft.getInstance().font, c, coordinates,
                    r.x() + c.getInfoOffset(coordinates, true),
                    r.y() + c.getInfoOffset(coordinates, false), scale(c, coordinates), false, -1);
        }
    }

    /**
     * `x`, `y` and `scale` place the panel, and everything inside is drawn in unscaled panel units
     * (150 or 120 wide); a negative `styleOverride` falls back to the configured style.
     */
    public static void extractRenderState(GuiGraphicsExtractor g, Font font, Config c, boolean coordinates,
                                   int x, int y, float scale, boolean preview, int styleOverride) {
        var rows = rows(c, coordinates, preview);
        int width = coordinates ? 150 : 120;
        int height = height(c, coordinates);
        int style = styleOverride < 0 ? c.getInfoStyle(coordinates) : styleOverride;
        g.pose().pushMatrix();
        g.pose().translate(x, y);
        g.pose().scale(scale, scale);
        if (style != 4) {
            g.nextStratum();
            g.blitSprite(RenderPipelines.GUI_TEXTURED,
                    FRAMES[(coordinates ? 0 : 4) + Math.max(0, Math.min(3, style))], 0, 0, width, height);
        }
        for (int i = 0; i < rows.size(); i++) {
            var row = rows.get(i);
            // Shrinks rows wider than width − 28 (a 14 px inset per side); coordinate text is also
            // capped at 8/9 so rows fit the 10-unit spacing. A 200-wide coordinates row gives
            // min(0.889, 122/200) = 0.61.
            float textScale = Math.min(coordinates ? 8F / 9F : 1F,
                    (width - 28F) / Math.max(1, font.width(row.text())));
            // Coordinate rows start at 20% of the panel height, 10 apart; performance rows start
            // at 11, 11 apart.
            int textY = coordinates ? Math.round(height * 0.2F) + i * 10 : 11 + i * 11;
            g.pose().pushMatrix();
            g.pose().translate(14, textY);
            g.pose().scale(textScale, textScale);
            g.text(font, row.text(), 0, 0, row.color(), false);
            g.pose().popMatrix();
        }
        g.pose().popMatrix();
    }
}
