package com.sellerel.hudcustomizer.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PvpUi {

    private static final InfoPanel coordinatesPanel = new InfoPanel(true);
    private static final InfoPanel performancePanel = new InfoPanel(false);

    private static int previewX;

    private static final Map<Integer, HudGeometry.Rect> elementBounds = new LinkedHashMap<>();
    private static int keystrokesScrollOffset = 0;
    private static int keystrokesThumbVisibleH, keystrokesThumbContentH;
    private static int keystrokesThumbAreaY, keystrokesThumbStartX, keystrokesThumbW;
    private static int armorStatusHudScrollOffset = 0;
    private static int armorStatusHudThumbVisibleH, armorStatusHudThumbContentH;
    private static int armorStatusHudThumbAreaY, armorStatusHudThumbStartX, armorStatusHudThumbW;
    private static int selectedStyleTab = 0;
    private static int canvasX, canvasY, canvasW, canvasH;
    // Direction box scroll state
    private static int directionThumbAreaY, directionVisibleH, directionScrollMax;
    private static int directionScrollOffset = 0;
    private static int styleThumbStartX, styleThumbW;
    private static int heartThumbStartX, heartThumbW;
    private static int headThumbStartX, headThumbW;
    private static int foodThumbStartX, foodThumbW;
    private static int xpThumbStartX, xpThumbW;
    private static int armorThumbStartX, armorThumbW;
    private static int airThumbStartX, airThumbW;
    private static int hotbarScrollOffset = 0;
    private static int hotbarThumbVisibleH, hotbarThumbContentH;
    private static int styleAreaW;
    private static int hotbarThumbAreaY;
    private static int heartScrollOffset = 0;
    private static int heartThumbVisibleH, heartThumbContentH;
    private static int heartThumbAreaY;
    private static int headScrollOffset = 0;
    private static int headThumbVisibleH, headThumbContentH;
    private static int headThumbAreaY;
    private static int foodScrollOffset = 0;
    private static int foodThumbVisibleH, foodThumbContentH;
    private static int foodThumbAreaY;
    private static int xpScrollOffset = 0;
    private static int xpThumbVisibleH, xpThumbContentH;
    private static int xpThumbAreaY;
    private static int armorScrollOffset = 0;
    private static int armorThumbVisibleH, armorThumbContentH;
    private static int armorThumbAreaY;
    private static int airScrollOffset = 0;
    private static int airThumbVisibleH, airThumbContentH;
    private static int airThumbAreaY;
    private static boolean contextMenuVisible = false;

    public static boolean onMouseScrolled(int mouseX, int mouseY, double amount) {
        // Tabs 10 to 12 hand the wheel to their own panels first; only if the panel declines does
        // handling fall through, and no later block matches those tabs, so they end up returning
        // false.
        if (selectedStyleTab == 10 && EffectsPanel.scroll(mouseX, mouseY, amount)) return true;
        if (selectedStyleTab == 11 && coordinatesPanel.scroll(mouseX, mouseY, amount)) return true;
        if (selectedStyleTab == 12 && performancePanel.scroll(mouseX, mouseY, amount)) return true;
        // Direction box scroll
        if (selectedStyleTab == 9
                && mouseX >= previewX
                && mouseX < previewX + styleAreaW
                && mouseY >= directionThumbAreaY
                && mouseY < directionThumbAreaY + directionVisibleH) {
            // Positive amount (wheel up) lowers the offset, moving content back toward the top; 14
            // px per notch, so amount 1.0 from offset 20 gives 6, and the clamp keeps the result
            // in 0..directionScrollMax.
            directionScrollOffset = Math.max(0, Math.min(directionScrollMax,
                    directionScrollOffset - (int) Math.round(amount * 14)));
            return true;
        }
        // Style preview scrolling, one block per style tab
        if (selectedStyleTab == 0 && styleThumbW > 0 && hotbarThumbVisibleH > 0) {
            // Scroll range is content height minus visible height; content of 200 and a viewport
            // of 120 allows offsets 0..80.
            int scrollMax = Math.max(0, hotbarThumbContentH - hotbarThumbVisibleH);
            // A tab whose content fits returns false at once, skipping the hit test, so the wheel
            // is left unconsumed anywhere on that tab.
            if (scrollMax <= 0) return false;
            // The hit box starts 3 px left of the thumb and 3 px above the area so the wheel still
            // catches just outside the thumb's edge; the right edge is inclusive, unlike the
            // exclusive bottom edge.
            if (mouseX >= styleThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= hotbarThumbAreaY - 3 && mouseY < hotbarThumbAreaY + hotbarThumbVisibleH) {
                // 12 px per wheel notch; amount 1.0 from offset 30 gives 18, and fractional
                // amounts such as 0.5 round to 6.
                int step = 12;
                int next = hotbarScrollOffset - (int) Math.round(amount * step);
                hotbarScrollOffset = Math.max(0, Math.min(scrollMax, next));
                return true;
            }
        }
        // Same pattern as the hotbar block, with its own offset, range and hit box per tab; each
        // tab index appears once, so at most one block runs per call.
        if (selectedStyleTab == 1 && heartThumbW > 0 && heartThumbVisibleH > 0) {
            int hScrollMax = Math.max(0, heartThumbContentH - heartThumbVisibleH);
            if (hScrollMax <= 0) return false;
            if (mouseX >= heartThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= heartThumbAreaY - 3 && mouseY < heartThumbAreaY + heartThumbVisibleH) {
                int step = 12;
                int next = heartScrollOffset - (int) Math.round(amount * step);
                heartScrollOffset = Math.max(0, Math.min(hScrollMax, next));
                return true;
            }
        }
        if (selectedStyleTab == 2 && headThumbW > 0 && headThumbVisibleH > 0) {
            int fdScrollMax = Math.max(0, headThumbContentH - headThumbVisibleH);
            if (fdScrollMax <= 0) return false;
            if (mouseX >= headThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= headThumbAreaY - 3 && mouseY < headThumbAreaY + headThumbVisibleH) {
                int step = 12;
                int next = headScrollOffset - (int) Math.round(amount * step);
                headScrollOffset = Math.max(0, Math.min(fdScrollMax, next));
                return true;
            }
        }
        if (selectedStyleTab == 3 && foodThumbW > 0 && foodThumbVisibleH > 0) {
            int fdScrollMax = Math.max(0, foodThumbContentH - foodThumbVisibleH);
            if (fdScrollMax <= 0) return false;
            if (mouseX >= foodThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= foodThumbAreaY - 3 && mouseY < foodThumbAreaY + foodThumbVisibleH) {
                int step = 12;
                int next = foodScrollOffset - (int) Math.round(amount * step);
                foodScrollOffset = Math.max(0, Math.min(fdScrollMax, next));
                return true;
            }
        }
        if (selectedStyleTab == 4 && xpThumbW > 0 && xpThumbVisibleH > 0) {
            int xpScrollMax = Math.max(0, xpThumbContentH - xpThumbVisibleH);
            if (xpScrollMax <= 0) return false;
            if (mouseX >= xpThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= xpThumbAreaY - 3 && mouseY < xpThumbAreaY + xpThumbVisibleH) {
                int step = 12;
                int next = xpScrollOffset - (int) Math.round(amount * step);
                xpScrollOffset = Math.max(0, Math.min(xpScrollMax, next));
                return true;
            }
        }
        if (selectedStyleTab == 5 && armorThumbW > 0 && armorThumbVisibleH > 0) {
            int arScrollMax = Math.max(0, armorThumbContentH - armorThumbVisibleH);
            if (arScrollMax <= 0) return false;
            if (mouseX >= armorThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= armorThumbAreaY - 3 && mouseY < armorThumbAreaY + armorThumbVisibleH) {
                int step = 12;
                int next = armorScrollOffset - (int) Math.round(amount * step);
                armorScrollOffset = Math.max(0, Math.min(arScrollMax, next));
                return true;
            }
        }
        if (selectedStyleTab == 6 && airThumbW > 0 && airThumbVisibleH > 0) {
            int aiScrollMax = Math.max(0, airThumbContentH - airThumbVisibleH);
            if (aiScrollMax <= 0) return false;
            if (mouseX >= airThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= airThumbAreaY - 3 && mouseY < airThumbAreaY + airThumbVisibleH) {
                int step = 12;
                int next = airScrollOffset - (int) Math.round(amount * step);
                airScrollOffset = Math.max(0, Math.min(aiScrollMax, next));
                return true;
            }
        }
        if (selectedStyleTab == 7 && keystrokesThumbW > 0 && keystrokesThumbVisibleH > 0) {
            int ksScrollMax = Math.max(0, keystrokesThumbContentH - keystrokesThumbVisibleH);
            if (ksScrollMax <= 0) return false;
            if (mouseX >= keystrokesThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= keystrokesThumbAreaY - 3 && mouseY < keystrokesThumbAreaY + keystrokesThumbVisibleH) {
                int step = 12;
                int next = keystrokesScrollOffset - (int) Math.round(amount * step);
                keystrokesScrollOffset = Math.max(0, Math.min(ksScrollMax, next));
                return true;
            }
        }
        if (selectedStyleTab == 8 && armorStatusHudThumbW > 0 && armorStatusHudThumbVisibleH > 0) {
            int ashScrollMax = Math.max(0, armorStatusHudThumbContentH - armorStatusHudThumbVisibleH);
            if (ashScrollMax <= 0) return false;
            if (mouseX >= armorStatusHudThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= armorStatusHudThumbAreaY - 3 && mouseY < armorStatusHudThumbAreaY + armorStatusHudThumbVisibleH) {
                int step = 12;
                int next = armorStatusHudScrollOffset - (int) Math.round(amount * step);
                armorStatusHudScrollOffset = Math.max(0, Math.min(ashScrollMax, next));
                return true;
            }
        }
        // Reached when the pointer is outside every hit box or the tab has no scroll target,
        // leaving the wheel event to other handlers.
        return false;
    }

    /**
     * Returns true only when a context menu was opened for an element under the cursor; every
     * other path hides any open menu and returns false.
     */
    public static boolean onRightClick(int mouseX, int mouseY) {
        // Clicks outside the canvas close the menu without looking at elements, so bounds that
        // reach past the canvas edge never react there.
        if (!hitTest(mouseX, mouseY, canvasX, canvasY, canvasW, canvasH)) {
            contextMenuVisible = false;
            return false;
        }
        // Topmost element (last inserted) gets the click first
        List<Integer> order = new ArrayList<>(elementBounds.keySet());
        Collections.reverse(order);
        for (int element : order) {
            // Every key comes from the map's own key set, so the lookup always finds a rect unless
            // a null value was stored.
            HudGeometry.Rect rect = elementBounds.get(element);
            // First match wins, so where elements overlap only the topmost one gets the menu.
            if (rect.contains(mouseX, mouseY)) {
                showContextMenu(mouseX, mouseY, element);
                return true;
            }
        }
        // A right click on empty canvas closes any open menu rather than leaving it up.
        contextMenuVisible = false;
        return false;
    }
}
