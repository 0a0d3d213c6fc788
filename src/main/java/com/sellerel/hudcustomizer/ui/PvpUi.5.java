package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public final class PvpUi {
    // Dragging state for HUD element dragging on the overlay canvas.
    private static int          draggingElement = -1;
    /**
     * Mouse position at press. Moves use the total delta from here.
     */
    private static int          dragStartMouseX, dragStartMouseY;
    private static int          dragStartOffsetX, dragStartOffsetY;
    /**
     * Bounds at drag start. Every move is computed against these, not the live bounds.
     */
    private static HudGeometry.Rect dragStartBounds;

    /**
     * Cached bounds per element id, read when a drag starts. A LinkedHashMap keeps the ids in
     * insertion order when the map is iterated.
     */
    private static final Map<Integer, HudGeometry.Rect> elementBounds = new LinkedHashMap<>();

    // Keystrokes panel scroll state
    private static int keystrokesScrollOffset = 0;
    private static boolean keystrokesScrollDragging = false;
    /**
     * Pointer Y and offset at thumb press. Each move recomputes from these two values.
     */
    private static int keystrokesScrollDragStartY;
    private static int keystrokesScrollDragStartOffset;
    /**
     * Track and content heights from the last layout. The drag maths uses them as stored, so they
     * must be set before a drag begins.
     */
    private static int keystrokesThumbVisibleH;
    private static int keystrokesThumbContentH;

    private static int armorStatusHudScrollOffset = 0;
    private static boolean armorStatusHudScrollDragging = false;
    private static int armorStatusHudScrollDragStartY;
    private static int armorStatusHudScrollDragStartOffset;
    private static int armorStatusHudThumbVisibleH;
    private static int armorStatusHudThumbContentH;

    // Cached layout for hit-testing
    private static int canvasX, canvasY, canvasW, canvasH;

    /**
     * Pixels per offset unit for non-normalized elements; for normalized ones it scales the screen
     * fraction. It also scales the native size when the clamp inset is worked out.
     */
    private static float positionScaleX;
    private static float positionScaleY;

    private static int hotbarScrollOffset = 0;
    private static boolean hotbarScrollDragging = false;
    private static int hotbarScrollDragStartY;
    private static int hotbarScrollDragStartOffset;
    private static int hotbarThumbVisibleH;
    private static int hotbarThumbContentH;

    private static int heartScrollOffset = 0;
    private static boolean heartScrollDragging = false;
    private static int heartScrollDragStartY;
    private static int heartScrollDragStartOffset;
    private static int heartThumbVisibleH;
    private static int heartThumbContentH;

    private static int headScrollOffset = 0;
    private static boolean headScrollDragging = false;
    private static int headScrollDragStartY;
    private static int headScrollDragStartOffset;
    private static int headThumbVisibleH;
    private static int headThumbContentH;

    private static int foodScrollOffset = 0;
    private static boolean foodScrollDragging = false;
    private static int foodScrollDragStartY;
    private static int foodScrollDragStartOffset;
    private static int foodThumbVisibleH;
    private static int foodThumbContentH;

    private static int xpScrollOffset = 0;
    private static boolean xpScrollDragging = false;
    private static int xpScrollDragStartY;
    private static int xpScrollDragStartOffset;
    private static int xpThumbVisibleH;
    private static int xpThumbContentH;

    private static int armorScrollOffset = 0;
    private static boolean armorScrollDragging = false;
    private static int armorScrollDragStartY;
    private static int armorScrollDragStartOffset;
    private static int armorThumbVisibleH;
    private static int armorThumbContentH;

    private static int airScrollOffset = 0;
    private static boolean airScrollDragging = false;
    private static int airScrollDragStartY;
    private static int airScrollDragStartOffset;
    private static int airThumbVisibleH;
    private static int airThumbContentH;

    // Tray drag state
    private static int trayDragElement = -1;
    /**
     * Last pointer position of a tray drag. It is used on release as the drop point.
     */
    private static int trayDragMouseX;
    private static int trayDragMouseY;

    // Style drag state
    private static int styleDragType = -1;
    private static int styleDragIndex = -1;
    private static int styleDragMouseX;
    private static int styleDragMouseY;
    /**
     * Press position of a style drag. Release compares it against the last pointer position to
     * tell a click from a drag.
     */
    private static int styleDragStartX;
    private static int styleDragStartY;

    // ── Public API ──

    public static boolean onMouseDragged(int mouseX, int mouseY) {
        // Only one drag kind is served per call, in this order: scrollbar thumbs, then style drag,
        // then tray drag, then element drag. A set scroll flag hides all later kinds until
        // release.
        if (hotbarScrollDragging) {
            // Content that fits in the visible height gives 0 here, and the drag changes nothing.
            int scrollMax = Math.max(0, hotbarThumbContentH - hotbarThumbVisibleH);
            if (scrollMax > 0) {
                int sbTrackH = hotbarThumbVisibleH;
                float thumbRatio = (float) hotbarThumbVisibleH / hotbarThumbContentH;
                // The thumb is never shorter than 8 px, so with a tall content height the thumb
                // travel is shorter than the proportional value.
                int sbThumbH = Math.max(8, (int) (sbTrackH * thumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                // Zero travel (thumb as tall as the track) would divide by zero, so the offset is
                // then left unchanged.
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - hotbarScrollDragStartY;
                    // Maps thumb travel to content travel. Example: visible 40, content 100 gives
                    // scrollMax 60, thumb 16 and thumb travel 24, so a 12 px drag adds 12/24*60 =
                    // 30 to the offset. It is measured from the drag start, not the last event, so
                    // rounding never builds up.
                    int newOffset = hotbarScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * scrollMax);
                    // Clamped to 0..scrollMax, so dragging past either end of the track pins the
                    // offset.
                    hotbarScrollOffset = Math.max(0, Math.min(scrollMax, newOffset));
                }
            }
            // The event is still reported as handled when nothing scrolled, so no element drag
            // starts under the thumb.
            return true;
        }
        if (heartScrollDragging) {
            int hScrollMax = Math.max(0, heartThumbContentH - heartThumbVisibleH);
            if (hScrollMax > 0) {
                int sbTrackH = heartThumbVisibleH;
                float hThumbRatio = (float) heartThumbVisibleH / heartThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * hThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - heartScrollDragStartY;
                    int newOffset = heartScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * hScrollMax);
                    heartScrollOffset = Math.max(0, Math.min(hScrollMax, newOffset));
                }
            }
            return true;
        }
        if (headScrollDragging) {
            int fdScrollMax = Math.max(0, headThumbContentH - headThumbVisibleH);
            if (fdScrollMax > 0) {
                int sbTrackH = headThumbVisibleH;
                float fdThumbRatio = (float) headThumbVisibleH / headThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * fdThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - headScrollDragStartY;
                    int newOffset = headScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * fdScrollMax);
                    headScrollOffset = Math.max(0, Math.min(fdScrollMax, newOffset));
                }
            }
            return true;
        }
        if (foodScrollDragging) {
            int fdScrollMax = Math.max(0, foodThumbContentH - foodThumbVisibleH);
            if (fdScrollMax > 0) {
                int sbTrackH = foodThumbVisibleH;
                float fdThumbRatio = (float) foodThumbVisibleH / foodThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * fdThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - foodScrollDragStartY;
                    int newOffset = foodScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * fdScrollMax);
                    foodScrollOffset = Math.max(0, Math.min(fdScrollMax, newOffset));
                }
            }
            return true;
        }
        if (xpScrollDragging) {
            int xpScrollMax = Math.max(0, xpThumbContentH - xpThumbVisibleH);
            if (xpScrollMax > 0) {
                int sbTrackH = xpThumbVisibleH;
                float xpThumbRatio = (float) xpThumbVisibleH / xpThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * xpThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - xpScrollDragStartY;
                    int newOffset = xpScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * xpScrollMax);
                    xpScrollOffset = Math.max(0, Math.min(xpScrollMax, newOffset));
                }
            }
            return true;
        }
        if (armorScrollDragging) {
            int arScrollMax = Math.max(0, armorThumbContentH - armorThumbVisibleH);
            if (arScrollMax > 0) {
                int sbTrackH = armorThumbVisibleH;
                float arThumbRatio = (float) armorThumbVisibleH / armorThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * arThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - armorScrollDragStartY;
                    int newOffset = armorScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * arScrollMax);
                    armorScrollOffset = Math.max(0, Math.min(arScrollMax, newOffset));
                }
            }
            return true;
        }
        if (airScrollDragging) {
            int aiScrollMax = Math.max(0, airThumbContentH - airThumbVisibleH);
            if (aiScrollMax > 0) {
                int sbTrackH = airThumbVisibleH;
                float aiThumbRatio = (float) airThumbVisibleH / airThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * aiThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - airScrollDragStartY;
                    int newOffset = airScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * aiScrollMax);
                    airScrollOffset = Math.max(0, Math.min(aiScrollMax, newOffset));
                }
            }
            return true;
        }
        if (keystrokesScrollDragging) {
            int ksScrollMax = Math.max(0, keystrokesThumbContentH - keystrokesThumbVisibleH);
            if (ksScrollMax > 0) {
                int sbTrackH = keystrokesThumbVisibleH;
                float ksThumbRatio = (float) keystrokesThumbVisibleH / keystrokesThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * ksThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - keystrokesScrollDragStartY;
                    int newOffset = keystrokesScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * ksScrollMax);
                    keystrokesScrollOffset = Math.max(0, Math.min(ksScrollMax, newOffset));
                }
            }
            return true;
        }
        if (armorStatusHudScrollDragging) {
            int ashScrollMax = Math.max(0, armorStatusHudThumbContentH - armorStatusHudThumbVisibleH);
            if (ashScrollMax > 0) {
                int sbTrackH = armorStatusHudThumbVisibleH;
                float ashThumbRatio = (float) armorStatusHudThumbVisibleH / armorStatusHudThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * ashThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - armorStatusHudScrollDragStartY;
                    int newOffset = armorStatusHudScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * ashScrollMax);
                    armorStatusHudScrollOffset = Math.max(0, Math.min(ashScrollMax, newOffset));
                }
            }
            return true;
        }
        if (styleDragType != -1) {
            styleDragMouseX = mouseX;
            styleDragMouseY = mouseY;
            return true;
        }
        if (trayDragElement != -1) {
            trayDragMouseX = mouseX;
            trayDragMouseY = mouseY;
            return true;
        }
        if (draggingElement == -1) return false;
        // Bounds missing from the cache for this element leave the drag inert: the move is not
        // consumed and nothing is written.
        if (dragStartBounds == null) return false;
        // Apply offset relative to the element's START position
        boolean normalized = isNormalized(draggingElement);
        // Normalized units depend on the current scaled window size, so the same offset moves by a
        // different pixel amount after a resize.
        int gameW = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int gameH = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        // Size of one offset unit in pixels; normalized offsets are measured in 1/20000 of the screen.
        float unitX = normalized ? gameW * positionScaleX / 20000f : positionScaleX;
        float unitY = normalized ? gameH * positionScaleY / 20000f : positionScaleY;
        // Position of the element without its offset.
        int baseX = dragStartBounds.x() - scaleOffset(dragStartOffsetX, true, normalized);
        int baseY = dragStartBounds.y() - scaleOffset(dragStartOffsetY, false, normalized);
        // Clamp against the canvas, inset on each side by half of how far the
        // scaled native bounds extend past the dragged bounds.
        HudGeometry.Rect nativeRect = nativeBounds(draggingElement);
        // Example: native width 100 at scale 1.2 is 120; against dragged bounds 100 wide the inset
        // is round(20/2) = 10 px on each side. Bounds already larger than the scaled native size
        // give 0, never a negative inset.
        int insetX = Math.max(0, Math.round((nativeRect.width() * positionScaleX - dragStartBounds.width()) / 2f));
        int insetY = Math.max(0, Math.round((nativeRect.height() * positionScaleY - dragStartBounds.height()) / 2f));
        // The new position is the start bounds plus the total mouse delta since the press, and is
        // turned back into an offset from the element's base position.
        int newX = HudGeometry.offsetForPosition(dragStartBounds.x() + mouseX - dragStartMouseX, baseX,
                dragStartBounds.width(), canvasX + insetX, canvasX + canvasW - insetX, unitX);
        int newY = HudGeometry.offsetForPosition(dragStartBounds.y() + mouseY - dragStartMouseY, baseY,
                dragStartBounds.height(), canvasY + insetY, canvasY + canvasH - insetY, unitY);
        Config cfg = Config.getInstance();
        // Only the ids listed here write offsets. Any other id is still reported as handled but
        // changes no config.
        switch (draggingElement) {
            case 0: cfg.setHudHotbarOffsetX(newX); cfg.setHudHotbarOffsetY(newY); break;
            case 1: cfg.setHudHealthOffsetX(newX); cfg.setHudHealthOffsetY(newY); break;
            case 2: cfg.setHudArmorOffsetX(newX); cfg.setHudArmorOffsetY(newY); break;
            case 3: cfg.setHudFoodOffsetX(newX); cfg.setHudFoodOffsetY(newY); break;
            case 4: cfg.setHudXpBarOffsetX(newX); cfg.setHudXpBarOffsetY(newY); break;
            case 8: cfg.setHudHeadOffsetX(newX); cfg.setHudHeadOffsetY(newY); break;
            case 13: cfg.setHudAirOffsetX(newX); cfg.setHudAirOffsetY(newY); break;
            case 14: cfg.setHudKeystrokesOffsetX(newX); cfg.setHudKeystrokesOffsetY(newY); break;
            case 15: cfg.setHudCpsOffsetX(newX); cfg.setHudCpsOffsetY(newY); break;
            case 16: cfg.setHudDirectionOffsetX(newX); cfg.setHudDirectionOffsetY(newY); break;
            case 17: cfg.setHudArmorStatusOffsetX(newX); cfg.setHudArmorStatusOffsetY(newY); break;
            case 19: cfg.setHudEffectsOffsetX(newX); cfg.setHudEffectsOffsetY(newY); break;
            // Both info slots share one setter. The first flag picks the slot, the second picks
            // the X or the Y axis.
            case 20: cfg.setInfoOffset(true,  true,  newX); cfg.setInfoOffset(true,  false, newY); break;
            case 21: cfg.setInfoOffset(false, true,  newX); cfg.setInfoOffset(false, false, newY); break;
            default: break;
        }
        return true;
    }

    public static boolean onMouseReleased() {
        // Release clears the same flag that onMouseDragged served, in the same order, so at most
        // one state ends per release.
        if (hotbarScrollDragging) { hotbarScrollDragging = false; return true; }
        if (heartScrollDragging) { heartScrollDragging = false; return true; }
        if (headScrollDragging) { headScrollDragging = false; return true; }
        if (foodScrollDragging) { foodScrollDragging = false; return true; }
        if (xpScrollDragging) { xpScrollDragging = false; return true; }
        if (armorScrollDragging) { armorScrollDragging = false; return true; }
        if (airScrollDragging) { airScrollDragging = false; return true; }
        if (keystrokesScrollDragging) { keystrokesScrollDragging = false; return true; }
        if (armorStatusHudScrollDragging) { armorStatusHudScrollDragging = false; return true; }
        if (styleDragType != -1) {
            // The values are copied before the fields are reset. The reset comes first, so a later
            // call sees no style drag even if the code below throws.
            int type = styleDragType, index = styleDragIndex;
            styleDragType = -1; styleDragIndex = -1;
            int dx = styleDragMouseX - styleDragStartX;
            int dy = styleDragMouseY - styleDragStartY;
            // Moved less than 3 px: treat as a click
            boolean click = dx * dx + dy * dy < 9;
            boolean over = hitTest(styleDragMouseX, styleDragMouseY, canvasX, canvasY, canvasW, canvasH);
            // A click applies the style wherever it happened. A real drag applies it only when
            // dropped inside the canvas, and a drag dropped outside does nothing.
            if (click || over) {
                Config cfg = Config.getInstance();
                int element = -1;
                switch (type) {
                    case 5:  cfg.setHotbarStyle(index);      element = 0; break;
                    case 6:  cfg.setHeartStyle(index);       element = 1; break;
                    case 7:  cfg.setHeadFrameStyle(index);   element = 8; break;
                    case 9:  cfg.setFoodStyle(index);        element = 3; break;
                    case 10: cfg.setXpBarStyle(index);       element = 4; break;
                    case 11: cfg.setArmorStyle(index);       element = 2; break;
                    case 12: cfg.setAirStyle(index);         element = 13; break;
                    case 14: cfg.setKeystrokesStyle(index);  element = 14; break;
                    case 18: cfg.setArmorStatusStyle(index); element = 17; break;
                    default: break;
                }
                setVisible(element, true);
                // The element is moved to the pointer only for a real drop on the canvas. A click
                // keeps its current position.
                if (!click && over) placeAt(element, styleDragMouseX, styleDragMouseY);
            }
            return true;
        }
        if (trayDragElement != -1) {
            int element = trayDragElement;
            // The flag is cleared before the hit test, so a drop outside the canvas just ends the
            // tray drag with no change.
            trayDragElement = -1;
            if (hitTest(trayDragMouseX, trayDragMouseY, canvasX, canvasY, canvasW, canvasH)) {
                setVisible(element, true);
                placeAt(element, trayDragMouseX, trayDragMouseY);
            }
            return true;
        }
        if (draggingElement == -1) return false;
        // Ending an element drag needs no writes, because each move event already stored its
        // offset in the config.
        draggingElement = -1;
        return true;
    }

    private static boolean hitTest(int mx, int my, int x, int y, int w, int h) {
        // Half-open bounds: a point on the right or bottom edge (x + w, y + h) is outside.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    // ── Drag helpers ──

    private static void startDrag(int element, int mouseX, int mouseY, int startOX, int startOY) {
        draggingElement = element;
        dragStartMouseX = mouseX;
        dragStartMouseY = mouseY;
        dragStartOffsetX = startOX;
        dragStartOffsetY = startOY;
        // May be null when the element has no cached bounds. The drag then stays inactive for
        // moves, but a release still clears it.
        dragStartBounds = elementBounds.get(element);
    }

    // Limits an offset to the range -2000..2000
    private static int clampOffset(int value) { return Math.max(-2000, Math.min(2000, value)); }
}
