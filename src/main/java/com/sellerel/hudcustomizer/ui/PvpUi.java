package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.render.DirectionDesign;
import com.sellerel.hudcustomizer.render.HudSprites;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.IntStream;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;

public final class PvpUi {
    /**
     * Sentinel shared by draggingElement, styleDragType, styleDragIndex, trayDragElement and
     * contextMenuElement to mean nothing is active; it must stay outside every element id.
     */
    private static final int ELEM_NONE = -1;
    /**
     * Element ids 0..21 double as keys of elementBounds and trayBounds, so each value must stay
     * unique.
     */
    private static final int ELEM_HOTBAR = 0;
    private static final int ELEM_HEALTH = 1;
    private static final int ELEM_ARMOR = 2;
    private static final int ELEM_FOOD = 3;
    private static final int ELEM_XP_BAR = 4;
    private static final int ELEM_HOTBAR_STYLE = 5;
    private static final int ELEM_HEART_STYLE = 6;
    private static final int ELEM_HEAD_STYLE = 7;
    private static final int ELEM_HEAD = 8;
    private static final int ELEM_FOOD_STYLE = 9;
    private static final int ELEM_XP_STYLE = 10;
    private static final int ELEM_ARMOR_STYLE = 11;
    private static final int ELEM_AIR_STYLE = 12;
    private static final int ELEM_AIR = 13;
    private static final int ELEM_KEYSTROKES = 14;
    private static final int ELEM_CPS = 15;
    private static final int ELEM_DIRECTION_HUD = 16;
    private static final int ELEM_ARMOR_STATUS = 17;
    private static final int ELEM_ARMOR_STATUS_STYLE = 18;
    private static final int ELEM_EFFECTS = 19;
    private static final int ELEM_COORDINATES = 20;
    private static final int ELEM_PERFORMANCE = 21;

    private PvpUi() {}

    /**
     * Holds the font, the section supplier and the viewport size. The x, y, width, height and
     * screenWidth constructor arguments are not stored.
     */
    public static final class Panel implements Renderable {
        private final Font textRenderer;
        private int viewportWidth;
        private int viewportHeight;
        private final Supplier<VideoSettings.Section> selectedSection;

        public Panel(int x, int y, int width, int height, int screenWidth, Font textRenderer, Supplier<VideoSettings.Section> selectedSection) {
            this.textRenderer = textRenderer;
            this.selectedSection = selectedSection;
        }

        /**
         * Records the current viewport size. It is called separately from the constructor, so both
         * fields are 0 until it runs.
         */
        public void setViewport(int width, int height) {
            this.viewportWidth = width;
            this.viewportHeight = height;
        }

        /**
         * Fixed left inset of 6 pixels, independent of the viewport width.
         */
        private static int liveX() {
            return 6;
        }
    }

    /**
     * Clears first, then snapshots, and only then marks the snapshot as saved; clearInteraction
     * resets snapshotSaved to false, so setting the flag before clearing would lose it.
     */
    public static void beginSession() {
        clearInteraction();
        saveSnapshot();
        snapshotSaved = true;
    }

    /**
     * Restores before clearing, because clearInteraction drops snapshotSaved and any later check
     * of that flag would treat the session as never started.
     */
    public static void cancelSession() {
        restoreSnapshot();
        clearInteraction();
    }

    /**
     * Resets every drag, scroll-drag and context-menu flag plus the cached hit boxes, so no stale
     * bounds from a previous layout can catch a click. Scroll offsets are kept, so lists reopen at
     * the same position.
     */
    public static void clearInteraction() {
        elementBounds.clear();
        trayBounds.clear();
        dragStartBounds = null;
        draggingElement = ELEM_NONE;
        styleDragType = ELEM_NONE;
        styleDragIndex = ELEM_NONE;
        trayDragElement = ELEM_NONE;
        contextMenuVisible = false;
        foodScrollDragging = false;
        headScrollDragging = false;
        heartScrollDragging = false;
        hotbarScrollDragging = false;
        armorStatusHudScrollDragging = false;
        keystrokesScrollDragging = false;
        airScrollDragging = false;
        armorScrollDragging = false;
        xpScrollDragging = false;
        snapshotSaved = false;
    }

    private static final InfoPanel coordinatesPanel = new InfoPanel(true);
    private static final InfoPanel performancePanel = new InfoPanel(false);

    /**
     * Zero-size placeholders so hit tests on these tabs find nothing until a layout has run.
     */
    private static HudGeometry.Rect tabCoordinates = new HudGeometry.Rect(0, 0, 0, 0);
    private static HudGeometry.Rect tabPerformance = new HudGeometry.Rect(0, 0, 0, 0);
    private static int infoThumbAreaY, infoVisibleH;

    /**
     * Only elements that can be placed on the HUD; the *_STYLE ids are picker tabs and are left
     * out on purpose, as is ELEM_CPS.
     */
    private static final int[] ALL_ELEMENTS = {
            ELEM_HOTBAR, ELEM_HEALTH, ELEM_ARMOR, ELEM_FOOD, ELEM_XP_BAR,
            ELEM_HEAD, ELEM_AIR, ELEM_KEYSTROKES,
            ELEM_DIRECTION_HUD, ELEM_ARMOR_STATUS, ELEM_EFFECTS, ELEM_COORDINATES, ELEM_PERFORMANCE
    };

    private static int tabEffectsX, tabEffectsY, tabEffectsW, tabEffectsH;
    private static int effectsThumbAreaY, effectsVisibleH;

    /**
     * Bottom edge of the preview area: previewY + previewH, e.g. 40 + 120 = 160. It is only valid
     * after the preview has been laid out, and before that both fields are 0.
     */
    public static int getPreviewBottom() { return previewY + previewH; }

    private static int previewX, previewY, previewW, previewH;
    private static float previewScale;
    private static int draggingElement = ELEM_NONE;
    private static int dragStartMouseX, dragStartMouseY;
    private static int dragStartOffsetX, dragStartOffsetY;
    private static HudGeometry.Rect dragStartBounds;
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order in which bounds were
     * recorded; clearInteraction empties it together with trayBounds.
     */
    private static final Map<Integer, HudGeometry.Rect> elementBounds = new LinkedHashMap<>();

    /**
     * True only between beginSession and the next clearInteraction, because clearInteraction sets
     * it back to false.
     */
    private static boolean snapshotSaved = false;
    private static java.util.Map<String, String> snapshotState;

    private static int keystrokesScrollOffset = 0, keystrokesScrollMax = 0;
    private static boolean keystrokesScrollDragging = false;
    private static int keystrokesScrollDragStartY, keystrokesScrollDragStartOffset;
    private static int keystrokesThumbVisibleH, keystrokesThumbContentH, keystrokesThumbAreaY;
    private static int keystrokesThumbStartX, keystrokesThumbStartY, keystrokesThumbW, keystrokesThumbH, keystrokesThumbGap;
    private static int armorStatusHudScrollOffset = 0, armorStatusHudScrollMax = 0;
    private static boolean armorStatusHudScrollDragging = false;
    private static int armorStatusHudScrollDragStartY, armorStatusHudScrollDragStartOffset;
    private static int armorStatusHudThumbVisibleH, armorStatusHudThumbContentH, armorStatusHudThumbAreaY;
    private static int armorStatusHudThumbStartX, armorStatusHudThumbStartY, armorStatusHudThumbW, armorStatusHudThumbH, armorStatusHudThumbGap;

    private static AbstractWidget saveBtnWidget;
    private static AbstractWidget cancelBtnWidget;
    private static AbstractWidget resetBtnWidget;
    private static Runnable backAction;

    private static int selectedStyleTab = 0;
    private static int canvasX, canvasY, canvasW, canvasH;

    /**
     * Scale factors that convert preview positions into screen positions, kept per axis because
     * the preview and the screen may have different aspect ratios.
     */
    private static float positionScaleX, positionScaleY;

    private static int tabDirectionX, tabDirectionY, tabDirectionW, tabDirectionH;
    private static int directionThumbAreaY, directionVisibleH, directionScrollMax, directionScrollOffset;
    private static final Map<Integer, HudGeometry.Rect> directionStyleBounds = new LinkedHashMap<>();
    /**
     * Aliases DirectionDesign.NAMES rather than copying it, so both refer to the same array.
     */
    private static final String[] DIRECTION_NAMES = DirectionDesign.NAMES;
    private static int tabHotbarX, tabHotbarY, tabHotbarW, tabHotbarH;
    private static int tabHeartX, tabHeartY, tabHeartW, tabHeartH;
    private static int tabHeadX, tabHeadY, tabHeadW, tabHeadH;
    private static int tabFoodX, tabFoodY, tabFoodW, tabFoodH;
    private static int tabXpX, tabXpY, tabXpW, tabXpH;
    private static int tabArmorX, tabArmorY, tabArmorW, tabArmorH;
    private static int tabAirX, tabAirY, tabAirW, tabAirH;
    private static int tabKeystrokesX, tabKeystrokesY, tabKeystrokesW, tabKeystrokesH;
    private static int tabArmorStatusHudX, tabArmorStatusHudY, tabArmorStatusHudW, tabArmorStatusHudH;

    private static int styleThumbStartX, styleThumbStartY, styleThumbW, styleThumbH, styleThumbGap;

    private static int heartThumbStartX, heartThumbStartY, heartThumbW, heartThumbH, heartThumbGap;

    private static int headThumbStartX, headThumbStartY, headThumbW, headThumbH, headThumbGap;

    private static int foodThumbStartX, foodThumbStartY, foodThumbW, foodThumbH, foodThumbGap;

    private static int xpThumbStartX, xpThumbStartY, xpThumbW, xpThumbH, xpThumbGap;

    private static int armorThumbStartX, armorThumbStartY, armorThumbW, armorThumbH, armorThumbGap;

    private static int airThumbStartX, airThumbStartY, airThumbW, airThumbH, airThumbGap;

    private static int hotbarScrollOffset = 0;
    private static boolean hotbarScrollDragging = false;
    private static int hotbarScrollDragStartY, hotbarScrollDragStartOffset;
    private static int hotbarThumbVisibleH, hotbarThumbContentH, styleAreaW, hotbarThumbAreaY;

    private static int heartScrollOffset = 0;
    private static boolean heartScrollDragging = false;
    private static int heartScrollDragStartY, heartScrollDragStartOffset;
    private static int heartThumbVisibleH, heartThumbContentH, heartThumbAreaY;

    private static int headScrollOffset = 0;
    private static boolean headScrollDragging = false;
    private static int headScrollDragStartY, headScrollDragStartOffset;
    private static int headThumbVisibleH, headThumbContentH, headThumbAreaY;

    private static int foodScrollOffset = 0;
    private static boolean foodScrollDragging = false;
    private static int foodScrollDragStartY, foodScrollDragStartOffset;
    private static int foodThumbVisibleH, foodThumbContentH, foodThumbAreaY;
    private static int xpScrollOffset = 0;
    private static boolean xpScrollDragging = false;
    private static int xpScrollDragStartY, xpScrollDragStartOffset;
    private static int xpThumbVisibleH, xpThumbContentH, xpThumbAreaY;
    private static int armorScrollOffset = 0, armorScrollMax = 0;
    private static boolean armorScrollDragging = false;
    private static int armorScrollDragStartY, armorScrollDragStartOffset;
    private static int armorThumbVisibleH, armorThumbContentH, armorThumbAreaY;
    private static int airScrollOffset = 0, airScrollMax = 0;
    private static boolean airScrollDragging = false;
    private static int airScrollDragStartY, airScrollDragStartOffset;
    private static int airThumbVisibleH, airThumbContentH, airThumbAreaY;

    private static int trayDragElement = ELEM_NONE;
    private static int trayDragMouseX, trayDragMouseY;
    private static final Map<Integer, HudGeometry.Rect> trayBounds = new LinkedHashMap<>();
    private static int deletedItemsY, deletedItemsH;

    /**
     * styleDragType holds an element id and styleDragIndex a thumbnail index; both use ELEM_NONE
     * (-1) when no style thumbnail is being dragged.
     */
    private static int styleDragType = ELEM_NONE, styleDragIndex = ELEM_NONE;
    private static int styleDragMouseX, styleDragMouseY, styleDragStartX, styleDragStartY;

    private static boolean contextMenuVisible = false;
    private static int contextMenuX, contextMenuY;
    private static int contextMenuElement = ELEM_NONE;

    /**
     * Identity order 0..n-1 over the head-frame sprites, so the display order always matches the
     * sprite array's length; reordering this array changes the thumbnail order without touching
     * the sprite table.
     */
    private static final int[] HEAD_FRAME_DISPLAY_ORDER =
            IntStream.range(0, HudSprites.HEAD_FRAME_SPRITES.length).toArray();
}
