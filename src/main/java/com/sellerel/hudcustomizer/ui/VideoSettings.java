package com.sellerel.hudcustomizer.ui;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Shared layout constants, theme colours and drawing helpers for the settings UI. */
public final class VideoSettings {
    private VideoSettings() {}

    // -------------------------------------------------------------------------
    // Layout constants (shared between logic & rendering)
    // -------------------------------------------------------------------------
    /** Sidebar total width in screen pixels. */
    public static final int SIDEBAR_WIDTH = 130;
    /**
     * These sidebar and panel constants are layout values shared by logic and rendering; changing
     * one shifts both hit-testing and drawing.
     */
    public static final int SIDEBAR_PADDING = 0;
    public static final int SIDEBAR_MARGIN_LEFT = 6;
    public static final int SIDEBAR_MARGIN_TOP = 6;
    public static final int SIDEBAR_MARGIN_BOTTOM = 6;
    public static final int SIDEBAR_CORNER_RADIUS = 4;
    /** Total width of the Preview option panel. */
    public static final int PANEL_WIDTH = 220;
    /** Visual gap between the sidebar's right edge and the panel's left edge. */
    public static final int SIDEBAR_PANEL_GAP = 4;
    public static final int PANEL_MARGIN_TOP = 6;
    public static final int PANEL_MARGIN_RIGHT = 6;
    public static final int PANEL_MARGIN_BOTTOM = 6;
    public static final int PANEL_CORNER_RADIUS = 4;
    public static final int PANEL_INSET_X = 8;
    public static final int SEARCH_BAR_H = 26;
    public static final int SEARCH_TOP_Y = 6;
    public static final int PANEL_TOP_Y = 10;
    /** Height of a single button (full-width). */
    public static final int CONTROL_H = 20;
    /** Height of a single slider (full-width). */
    public static final int SLIDER_H = 28;
    /** Vertical gap between controls. */
    public static final int CONTROL_GAP = 3;

    /** Height of a sub-control. */
    public static final int SUB_CONTROL_H = 16;
    /** Height of a sub-slider. */
    public static final int SUB_SLIDER_H = 22;
    /** Vertical gap between sub-controls. */
    public static final int SUB_GAP = 2;
    /** Left indent for sub-controls. */
    public static final int SUB_INDENT = 14;
    /** Scrollbar width on the right edge. */
    public static final int SCROLLBAR_WIDTH = 7;

    /**
     * Mutable global flags shared across every screen that reads them.
     */
    public static boolean searchActive = false;
    public static boolean pvpUiApplied = false;

    /** Theme colours. */
    public static int THEME = 0xFF94E4D3;
    public static int THEME_LIGHTER = 0xFFCCFDEE;
    public static int THEME_DARKER  = 0xFF7A9E9E;

    /** Text colour for titles and labels. */
    public static final int FOREGROUND = 0xFFFFFFFF;
    /** Dimmer text colour for descriptions and placeholders. */
    public static final int FOREGROUND_DIM = 0xFFAAAAAA;

    // =========================================================================
    // Background and border colours used by the custom painters.
    // =========================================================================
    public static int BG_LIGHT   = 0x60000000;
    public static int BG_MEDIUM  = 0x70000000;
    public static int BG_HOVER   = 0x80000000;
    public static int BG_DEFAULT = 0x90000000;
    public static int BG_DARKER  = 0xA0000000;
    public static int BUTTON_BORDER = 0x5094E4D3;

    /**
     * Fill a rectangle with two-pixel chamfered corners and a one-pixel border.
     * The {@code r} parameter is not used.
     */
    public static void drawRoundedPanel(
            GuiGraphicsExtractor ctx, int x0, int y0, int w, int h, int r, int bg, int border) {
        // Assumes w and h are at least 4; smaller values invert the inset fills.
        int x1 = x0 + w;
        int y1 = y0 + h;
        // Main body.
        ctx.fill(x0 + 2, y0,     x1 - 2, y0 + 1, bg);
        ctx.fill(x0 + 1, y0 + 1, x1 - 1, y0 + 2, bg);
        ctx.fill(x0,     y0 + 2, x1,     y1 - 2, bg);
        ctx.fill(x0 + 1, y1 - 2, x1 - 1, y1 - 1, bg);
        ctx.fill(x0 + 2, y1 - 1, x1 - 2, y1,     bg);
        // One-pixel border along the straight edges.
        ctx.fill(x0 + 2, y0,          x1 - 2, y0 + 1, border);
        ctx.fill(x0 + 2, y1 - 1,      x1 - 2, y1,     border);
        ctx.fill(x0,     y0 + 2,      x0 + 1, y1 - 2, border);
        ctx.fill(x1 - 1, y0 + 2,      x1,     y1 - 2, border);
        // Diagonal corner pixels.
        ctx.fill(x0 + 1, y0 + 1, x0 + 2, y0 + 2, border);
        ctx.fill(x1 - 2, y0 + 1, x1 - 1, y0 + 2, border);
        ctx.fill(x0 + 1, y1 - 2, x0 + 2, y1 - 1, border);
        ctx.fill(x1 - 2, y1 - 2, x1 - 1, y1 - 1, border);
    }

    /** Settings sections. */
    public enum Section { PVP_UI }
}
