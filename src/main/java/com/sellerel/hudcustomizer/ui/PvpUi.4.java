package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.HudSprites;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

public final class PvpUi {

    private static final InfoPanel coordinatesPanel = new InfoPanel(true);
    private static final InfoPanel performancePanel = new InfoPanel(false);
    private static HudGeometry.Rect tabCoordinates = new HudGeometry.Rect(0, 0, 0, 0);
    private static HudGeometry.Rect tabPerformance = new HudGeometry.Rect(0, 0, 0, 0);

    private static int tabEffectsX, tabEffectsY, tabEffectsW, tabEffectsH;

    private static int previewX;
    private static int previewY;
    private static int previewW;
    private static int previewH;

    private static final Map<Integer, HudGeometry.Rect> elementBounds = new LinkedHashMap<>();

    private static int keystrokesScrollOffset = 0;
    private static boolean keystrokesScrollDragging = false;
    private static int keystrokesScrollDragStartY;
    private static int keystrokesScrollDragStartOffset;
    private static int keystrokesThumbVisibleH;
    private static int keystrokesThumbContentH;
    private static int keystrokesThumbStartX;
    private static int keystrokesThumbStartY;
    private static int keystrokesThumbW;
    private static int keystrokesThumbH;
    private static int keystrokesThumbGap;

    private static int armorStatusHudScrollOffset = 0;
    private static boolean armorStatusHudScrollDragging = false;
    private static int armorStatusHudScrollDragStartY;
    private static int armorStatusHudScrollDragStartOffset;
    private static int armorStatusHudThumbVisibleH;
    private static int armorStatusHudThumbContentH;
    private static int armorStatusHudThumbStartX;
    private static int armorStatusHudThumbStartY;
    private static int armorStatusHudThumbW;
    private static int armorStatusHudThumbH;
    private static int armorStatusHudThumbGap;

    private static int selectedStyleTab = 0;

    private static int canvasX;
    private static int canvasY;
    private static int canvasW;
    private static int canvasH;

    private static int tabDirectionX, tabDirectionY, tabDirectionW, tabDirectionH;
    private static int directionThumbAreaY;
    private static int directionVisibleH;
    private static final Map<Integer, HudGeometry.Rect> directionStyleBounds = new LinkedHashMap<>();

    private static int tabHotbarX;
    private static int tabHotbarY;
    private static int tabHotbarW;
    private static int tabHotbarH;

    private static int tabHeartX;
    private static int tabHeartY;
    private static int tabHeartW;
    private static int tabHeartH;

    private static int tabHeadX;
    private static int tabHeadY;
    private static int tabHeadW;
    private static int tabHeadH;

    private static int tabFoodX;
    private static int tabFoodY;
    private static int tabFoodW;
    private static int tabFoodH;

    private static int tabXpX;
    private static int tabXpY;
    private static int tabXpW;
    private static int tabXpH;

    private static int tabArmorX, tabArmorY, tabArmorW, tabArmorH;
    private static int tabAirX, tabAirY, tabAirW, tabAirH;
    private static int tabKeystrokesX, tabKeystrokesY, tabKeystrokesW, tabKeystrokesH;
    private static int tabArmorStatusHudX, tabArmorStatusHudY, tabArmorStatusHudW, tabArmorStatusHudH;

    private static int styleThumbStartX;
    private static int styleThumbStartY;
    private static int styleThumbW;
    private static int styleThumbH;
    private static int styleThumbGap;

    private static int heartThumbStartX;
    private static int heartThumbStartY;
    private static int heartThumbW;
    private static int heartThumbH;
    private static int heartThumbGap;

    private static int headThumbStartX;
    private static int headThumbStartY;
    private static int headThumbW;
    private static int headThumbH;
    private static int headThumbGap;

    private static int foodThumbStartX;
    private static int foodThumbStartY;
    private static int foodThumbW;
    private static int foodThumbH;
    private static int foodThumbGap;

    private static int xpThumbStartX;
    private static int xpThumbStartY;
    private static int xpThumbW;
    private static int xpThumbH;
    private static int xpThumbGap;

    private static int armorThumbStartX;
    private static int armorThumbStartY;
    private static int armorThumbW;
    private static int armorThumbH;
    private static int armorThumbGap;

    private static int airThumbStartX;
    private static int airThumbStartY;
    private static int airThumbW;
    private static int airThumbH;
    private static int airThumbGap;

    private static int hotbarScrollOffset = 0;
    private static boolean hotbarScrollDragging = false;
    private static int hotbarScrollDragStartY;
    private static int hotbarScrollDragStartOffset;
    private static int hotbarThumbVisibleH;
    private static int hotbarThumbContentH;
    private static int styleAreaW;

    private static int heartScrollOffset = 0;
    private static boolean heartScrollDragging = false;
    private static int heartScrollDragStartY;
    private static int heartScrollDragStartOffset;
    private static int heartThumbVisibleH;
    public static boolean onMousePressed(int mouseX, int mouseY) {
        // Until a layout pass has sized the preview, every stored rectangle is still zero, so
        // presses are left unhandled instead of being tested against empty bounds.
        if (previewW == 0 || previewH == 0) return false;
        // An open context menu gets the first look at the press, so a click on a menu row never
        // reaches the tabs or elements drawn beneath it.
        if (contextMenuVisible && contextMenuElement != -1) {
            Font font = Minecraft.getInstance().font;
            Config cfg = Config.getInstance();

            if (contextMenuElement == 16) {
                cfg.getDirectionHudStyle();
                String[] options = {"Reset Position", "Delete Direction"};
                int maxW = 0;
                for (String opt : options) maxW = Math.max(maxW, font.width(opt));
                // Menu width is the widest option plus 6 px of padding on each side, so the box
                // grows with the longest label, including the ON/OFF toggles.
                int menuW = maxW + 12;
                // Each option row is 13 px tall, with 2 px of padding above and below, so two
                // options give a 30 px menu.
                int menuH = options.length * 13 + 4;
                int mx = contextMenuX, my = contextMenuY;
                // The menu is pulled left and up so it stays inside the preview rectangle; these
                // two lines must stay identical to the drawing code or clicks will land on the
                // wrong row.
                if (mx + menuW > previewX + previewW) mx = previewX + previewW - menuW;
                if (my + menuH > previewY + previewH) my = previewY + previewH - menuH;

                if (mouseX >= mx && mouseX < mx + menuW && mouseY >= my && mouseY < my + menuH) {
                    // The 2 px top and bottom padding belongs to the menu but to no option, so a
                    // click there closes the menu without an action.
                    if (mouseY >= my + 2 && mouseY < my + menuH - 2) {
                        // Row index from the click height: with my = 100 and mouseY = 117, (117 -
                        // 100 - 2) / 13 = 1, the second option.
                        int optIndex = (mouseY - my - 2) / 13;
                        switch (optIndex) {
                            case 0:
                                cfg.setHudDirectionOffsetX(0);
                                cfg.setHudDirectionOffsetY(0);
                                break;
                            case 1:
                                cfg.setDirectionHudEnabled(false);
                                break;
                        }
                    }
                    contextMenuVisible = false;
                    contextMenuElement = -1;
                    return true;
                }
            } else if (contextMenuElement == 14) {
                // The toggle labels are built from current config values, so the measured width
                // matches whatever the menu shows at the moment of the click.
                String[] options = {
                    "Show Mouse Keys: " + (cfg.isKeystrokesShowMouse() ? "ON" : "OFF"),
                    "Show Spacebar: " + (cfg.isKeystrokesShowSpace() ? "ON" : "OFF"),
                    "Use Arrow Keys: " + (cfg.isKeystrokesUseArrows() ? "ON" : "OFF"),
                    "Reset Position",
                    "Delete Keystrokes"
                };
                int maxW = 0;
                for (String opt : options) maxW = Math.max(maxW, font.width(opt));
                int menuW = maxW + 12;
                int menuH = options.length * 13 + 4;
                int mx = contextMenuX, my = contextMenuY;
                if (mx + menuW > previewX + previewW) mx = previewX + previewW - menuW;
                if (my + menuH > previewY + previewH) my = previewY + previewH - menuH;

                // Any click inside the box is consumed and closes the menu, whether or not it hit
                // an option.
                if (mouseX >= mx && mouseX < mx + menuW && mouseY >= my && mouseY < my + menuH) {
                    if (mouseY >= my + 2 && mouseY < my + menuH - 2) {
                        int optIndex = (mouseY - my - 2) / 13;
                        // The case numbers follow the order of the options array, so reordering
                        // the labels means renumbering these cases.
                        switch (optIndex) {
                            case 0:
                                cfg.setKeystrokesShowMouse(!cfg.isKeystrokesShowMouse());
                                break;
                            case 1:
                                cfg.setKeystrokesShowSpace(!cfg.isKeystrokesShowSpace());
                                break;
                            case 2:
                                cfg.setKeystrokesUseArrows(!cfg.isKeystrokesUseArrows());
                                break;
                            case 3:
                                cfg.setHudKeystrokesOffsetX(0);
                                cfg.setHudKeystrokesOffsetY(0);
                                break;
                            case 4:
                                cfg.setKeystrokesEnabled(false);
                                break;
                        }
                    }
                    contextMenuVisible = false;
                    contextMenuElement = -1;
                    return true;
                }
            } else {
                String elemName = getElementLabel(contextMenuElement);
                String menuText;
                // Elements 5, 6 and 7 offer "Reset" rather than "Delete"; onContextMenuAction
                // receives the element id either way.
                if (contextMenuElement == 5 ||
                    contextMenuElement == 6 ||
                    contextMenuElement == 7) {
                    menuText = "Reset " + elemName;
                } else {
                    menuText = "Delete " + elemName;
                }

                int menuPadX = 6;
                int menuPadY = 4;
                int menuTextW = font.width(menuText);
                int menuW = menuTextW + menuPadX * 2;
                // The single-item menu is one 9 px text line plus 4 px of padding above and below,
                // 17 px in total.
                int menuH = 9 + menuPadY * 2;

                int mx = contextMenuX;
                int my = contextMenuY;
                if (mx + menuW > previewX + previewW) mx = previewX + previewW - menuW;
                if (my + menuH > previewY + previewH) my = previewY + previewH - menuH;

                if (mouseX >= mx && mouseX < mx + menuW && mouseY >= my && mouseY < my + menuH) {
                    onContextMenuAction(contextMenuElement);
                    contextMenuVisible = false;
                    contextMenuElement = -1;
                    return true;
                }
            }

            // A click outside the menu only closes it and then falls through, so that same press
            // can still pick a tab, a thumbnail or an element.
            contextMenuVisible = false;
            contextMenuElement = -1;
        }

        // Tabs are tested in a fixed order and the first hit wins; tab indices 0 to 12 are the
        // values selectedStyleTab is compared against below.
        if (mouseX >= tabHotbarX && mouseX < tabHotbarX + tabHotbarW
                && mouseY >= tabHotbarY && mouseY < tabHotbarY + tabHotbarH) {
            selectedStyleTab = 0;
            return true;
        }

        if (mouseX >= tabHeartX && mouseX < tabHeartX + tabHeartW
                && mouseY >= tabHeartY && mouseY < tabHeartY + tabHeartH) {
            selectedStyleTab = 1;
            return true;
        }

        if (mouseX >= tabHeadX && mouseX < tabHeadX + tabHeadW
                && mouseY >= tabHeadY && mouseY < tabHeadY + tabHeadH) {
            selectedStyleTab = 2;
            return true;
        }

        if (mouseX >= tabFoodX && mouseX < tabFoodX + tabFoodW
                && mouseY >= tabFoodY && mouseY < tabFoodY + tabFoodH) {
            selectedStyleTab = 3;
            return true;
        }

        if (mouseX >= tabXpX && mouseX < tabXpX + tabXpW
                && mouseY >= tabXpY && mouseY < tabXpY + tabXpH) {
            selectedStyleTab = 4;
            return true;
        }

        if (mouseX >= tabArmorX && mouseX < tabArmorX + tabArmorW
                && mouseY >= tabArmorY && mouseY < tabArmorY + tabArmorH) {
            selectedStyleTab = 5;
            return true;
        }

        if (mouseX >= tabAirX && mouseX < tabAirX + tabAirW
                && mouseY >= tabAirY && mouseY < tabAirY + tabAirH) {
            selectedStyleTab = 6;
            return true;
        }

        if (mouseX >= tabKeystrokesX && mouseX < tabKeystrokesX + tabKeystrokesW
                && mouseY >= tabKeystrokesY && mouseY < tabKeystrokesY + tabKeystrokesH) {
            selectedStyleTab = 7;
            return true;
        }

        if (mouseX >= tabArmorStatusHudX && mouseX < tabArmorStatusHudX + tabArmorStatusHudW
                && mouseY >= tabArmorStatusHudY && mouseY < tabArmorStatusHudY + tabArmorStatusHudH) {
            selectedStyleTab = 8;
            return true;
        }

        // Selecting the Direction tab also makes sure no context menu stays open.
        if (mouseX >= tabDirectionX && mouseX < tabDirectionX + tabDirectionW
                && mouseY >= tabDirectionY && mouseY < tabDirectionY + tabDirectionH) {
            selectedStyleTab = 9;
            contextMenuVisible = false;
            return true;
        }

        // Direction thumbnails only count while their tab is shown and the click is inside the
        // visible thumbnail strip, so stale bounds from an earlier layout cannot be hit.
        if (selectedStyleTab == 9 && mouseY >= directionThumbAreaY && mouseY < directionThumbAreaY + directionVisibleH) {
            for (var entry : directionStyleBounds.entrySet()) {
                var r = entry.getValue();
                if (mouseX >= r.x() && mouseX < r.x() + r.width() && mouseY >= r.y() && mouseY < r.y() + r.height()) {
                    // A click sets the style and also turns the direction HUD back on, which
                    // undoes "Delete Direction" from the context menu.
                    Config.getInstance().setDirectionHudStyle(entry.getKey());
                    Config.getInstance().setDirectionHudEnabled(true);
                    return true;
                }
            }
        }


        if (hitTest(mouseX, mouseY, tabEffectsX, tabEffectsY, tabEffectsW, tabEffectsH)) {
            selectedStyleTab = 10;
            return true;
        }
        // The effects panel only handles the press while its tab is selected; if it returns false,
        // the press goes on to the tray and canvas checks.
        if (selectedStyleTab == 10) {
            if (EffectsPanel.click(mouseX, mouseY)) return true;
        }

        if (tabCoordinates.contains(mouseX, mouseY)) { selectedStyleTab = 11; return true; }
        if (tabPerformance.contains(mouseX, mouseY))  { selectedStyleTab = 12; return true; }
        // The coordinates and performance panels follow the same rule: they see clicks only while
        // their own tab is active.
        if (selectedStyleTab == 11) { if (coordinatesPanel.click(mouseX, mouseY))  return true; }
        if (selectedStyleTab == 12) { if (performancePanel.click(mouseX, mouseY))   return true; }

        // A thumbnail width of 0 means this grid has not been laid out yet, so the hotbar grid is
        // skipped.
        if (selectedStyleTab == 0 && styleThumbW > 0) {
            // The scrollbar exists only when the content is taller than the visible strip;
            // otherwise scrollMax is 0 and no thumb can be grabbed.
            int scrollMax = Math.max(0, hotbarThumbContentH - hotbarThumbVisibleH);
            if (scrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = styleThumbStartY;
                int sbTrackH = hotbarThumbVisibleH;
                // Thumb size is proportional to the visible share of the content. With 100 px
                // visible and 250 px of content, the ratio is 0.4, giving a 40 px thumb and 60 px
                // of travel. Its height never drops below 8 px.
                float thumbRatio = (float) hotbarThumbVisibleH / hotbarThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * thumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                // Thumb position scales the offset over the travel: offset 75 of scrollMax 150
                // places the thumb 30 px down the track.
                int sbThumbY = sbTrackY + (scrollMax > 0 ? (int) ((float) hotbarScrollOffset / scrollMax * sbThumbMaxY) : 0);
                // The 3 px bar is widened by 2 px on each side so the thin thumb is easier to
                // grab; the right edge uses <= and is inclusive.
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    hotbarScrollDragging = true;
                    hotbarScrollDragStartY = mouseY;
                    // The start point and start offset are saved so a drag can move the offset
                    // relative to where it began.
                    hotbarScrollDragStartOffset = hotbarScrollOffset;
                    return true;
                }
            }
            // The gap is added to the area width because the last column has no trailing gap. For
            // example, (100 + 4) / (30 + 4) gives 3 columns. Math.max keeps at least one column
            // when the area is narrower than a thumbnail.
            int thumbsPerRow = Math.max(1, (styleAreaW + styleThumbGap) / (styleThumbW + styleThumbGap));
            for (int i = 0; i < HudSprites.HOTBAR_STYLE_SPRITES.length; i++) {
                int col = i % thumbsPerRow;
                int row = i / thumbsPerRow;
                // Each row is the thumbnail plus 14 px; the clickable area reaches 12 px below the
                // thumbnail, which covers the label under it.
                int rowH = styleThumbH + 14;
                int tx = styleThumbStartX + col * (styleThumbW + styleThumbGap);
                int ty = styleThumbStartY + row * rowH - hotbarScrollOffset;
                // Rows scrolled completely above or below the strip are skipped, using the same
                // margins as the hit box.
                if (ty + styleThumbH + 12 < styleThumbStartY - 3 || ty - 2 > styleThumbStartY + hotbarThumbVisibleH) continue;
                if (mouseX >= tx - 1 && mouseX < tx + styleThumbW + 1
                        && mouseY >= ty - 1 && mouseY < ty + styleThumbH + 12
                        && mouseY >= styleThumbStartY - 3 && mouseY < styleThumbStartY + hotbarThumbVisibleH) {
                    // A press only arms a style drag: it records the type code, the style index
                    // and the start point. Type codes are fixed per tab (5 hotbar, 6 heart, 7
                    // head, 9 food, 10 xp, 11 armor, 12 air, 14 keystrokes, 18 armor status).
                    styleDragType = 5;
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }

        if (selectedStyleTab == 1 && heartThumbW > 0) {
            int hScrollMax = Math.max(0, heartThumbContentH - heartThumbVisibleH);
            if (hScrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = heartThumbStartY;
                int sbTrackH = heartThumbVisibleH;
                float hThumbRatio = (float) heartThumbVisibleH / heartThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * hThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                // This division runs only inside the hScrollMax > 0 branch, so it never divides by
                // zero.
                int sbThumbY = sbTrackY + (int) ((float) heartScrollOffset / hScrollMax * sbThumbMaxY);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    heartScrollDragging = true;
                    heartScrollDragStartY = mouseY;
                    heartScrollDragStartOffset = heartScrollOffset;
                    return true;
                }
            }
            int hThumbsPerRow = Math.max(1, (styleAreaW + heartThumbGap) / (heartThumbW + heartThumbGap));
            for (int i = 0; i < HudSprites.HEART_STYLE_SPRITES.length; i++) {
                // style 12 is not offered; the styles after it move up one slot
                if (i == 12) continue;
                // Display slots close the gap left by style 12: style 13 is drawn in slot 12,
                // style 14 in slot 11 + 2, and so on.
                int displaySlot = i < 12 ? i : i - 1;
                int col = displaySlot % hThumbsPerRow;
                int row = displaySlot / hThumbsPerRow;
                int hRowH = heartThumbH + 14;
                int hx = heartThumbStartX + col * (heartThumbW + heartThumbGap);
                int hy = heartThumbStartY + row * hRowH - heartScrollOffset;
                if (hy + heartThumbH + 12 < heartThumbStartY - 3 || hy - 2 > heartThumbStartY + heartThumbVisibleH) continue;
                if (mouseX >= hx - 1 && mouseX < hx + heartThumbW + 1
                        && mouseY >= hy - 1 && mouseY < hy + heartThumbH + 12
                        && mouseY >= heartThumbStartY - 3 && mouseY < heartThumbStartY + heartThumbVisibleH) {
                    styleDragType = 6;
                    // The stored index is the real sprite index i, not the display slot.
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }


        if (selectedStyleTab == 2 && headThumbW > 0) {
            int fdScrollMax = Math.max(0, headThumbContentH - headThumbVisibleH);
            if (fdScrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = headThumbStartY;
                int sbTrackH = headThumbVisibleH;
                float fdThumbRatio = (float) headThumbVisibleH / headThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * fdThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                int sbThumbY = sbTrackY + (int) ((float) headScrollOffset / fdScrollMax * sbThumbMaxY);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    headScrollDragging = true;
                    headScrollDragStartY = mouseY;
                    headScrollDragStartOffset = headScrollOffset;
                    return true;
                }
            }
            int fdThumbsPerRow = Math.max(1, (styleAreaW + headThumbGap) / (headThumbW + headThumbGap));
            // Head frames follow HEAD_FRAME_DISPLAY_ORDER rather than sprite order. A negative
            // entry draws nothing but still uses up its slot d, so it leaves an empty cell in the
            // grid.
            for (int d = 0; d < HEAD_FRAME_DISPLAY_ORDER.length; d++) {
                int i = HEAD_FRAME_DISPLAY_ORDER[d];
                if (i < 0) continue;
                int adjusted = d;
                int col = adjusted % fdThumbsPerRow;
                int row = adjusted / fdThumbsPerRow;
                int fdRowH = headThumbH + 14;
                int fx = headThumbStartX + col * (headThumbW + headThumbGap);
                int fy = headThumbStartY + row * fdRowH - headScrollOffset;
                if (fy + headThumbH + 12 < headThumbStartY - 3 || fy - 2 > headThumbStartY + headThumbVisibleH) continue;
                if (mouseX >= fx - 1 && mouseX < fx + headThumbW + 1
                        && mouseY >= fy - 1 && mouseY < fy + headThumbH + 12
                        && mouseY >= headThumbStartY - 3 && mouseY < headThumbStartY + headThumbVisibleH) {
                    styleDragType = 7;
                    // styleDragIndex takes the frame index from the order table, not the grid
                    // position d.
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }

        if (selectedStyleTab == 3 && foodThumbW > 0) {
            int fdScrollMax = Math.max(0, foodThumbContentH - foodThumbVisibleH);
            if (fdScrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = foodThumbStartY;
                int sbTrackH = foodThumbVisibleH;
                float fdThumbRatio = (float) foodThumbVisibleH / foodThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * fdThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                int sbThumbY = sbTrackY + (int) ((float) foodScrollOffset / fdScrollMax * sbThumbMaxY);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    foodScrollDragging = true;
                    foodScrollDragStartY = mouseY;
                    foodScrollDragStartOffset = foodScrollOffset;
                    return true;
                }
            }
            for (int i = 0; i < HudSprites.FOOD_STYLE_SPRITES.length; i++) {
                int fdThumbsPerRow = Math.max(1, (styleAreaW + foodThumbGap) / (foodThumbW + foodThumbGap));
                int col = i % fdThumbsPerRow;
                int row = i / fdThumbsPerRow;
                int fdRowH = foodThumbH + 14;
                int fx = foodThumbStartX + col * (foodThumbW + foodThumbGap);
                // Food, xp, armor and air rows step by row height plus gap, unlike the hotbar,
                // heart, head and keystrokes grids; this must match the drawing code for each tab.
                int fy = foodThumbStartY + row * (fdRowH + foodThumbGap) - foodScrollOffset;
                if (fy + foodThumbH + 12 < foodThumbStartY - 3 || fy - 2 > foodThumbStartY + foodThumbVisibleH) continue;
                if (mouseX >= fx - 1 && mouseX < fx + foodThumbW + 1
                        && mouseY >= fy - 1 && mouseY < fy + foodThumbH + 12
                        && mouseY >= foodThumbStartY - 3 && mouseY < foodThumbStartY + foodThumbVisibleH) {
                    styleDragType = 9;
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }

        if (selectedStyleTab == 4 && xpThumbW > 0) {
            int xpScrollMax = Math.max(0, xpThumbContentH - xpThumbVisibleH);
            if (xpScrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = xpThumbStartY;
                int sbTrackH = xpThumbVisibleH;
                float xpThumbRatio = (float) xpThumbVisibleH / xpThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * xpThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                int sbThumbY = sbTrackY + (int) ((float) xpScrollOffset / xpScrollMax * sbThumbMaxY);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    xpScrollDragging = true;
                    xpScrollDragStartY = mouseY;
                    xpScrollDragStartOffset = xpScrollOffset;
                    return true;
                }
            }
            for (int i = 0; i < HudSprites.XP_STYLE_SPRITES.length; i++) {
                int xpThumbsPerRow = Math.max(1, (styleAreaW + xpThumbGap) / (xpThumbW + xpThumbGap));
                int col = i % xpThumbsPerRow;
                int row = i / xpThumbsPerRow;
                int xpRowH = xpThumbH + 14;
                int bx = xpThumbStartX + col * (xpThumbW + xpThumbGap);
                int by = xpThumbStartY + row * (xpRowH + xpThumbGap) - xpScrollOffset;
                if (by + xpThumbH + 12 < xpThumbStartY - 3 || by - 2 > xpThumbStartY + xpThumbVisibleH) continue;
                if (mouseX >= bx - 1 && mouseX < bx + xpThumbW + 1
                        && mouseY >= by - 1 && mouseY < by + xpThumbH + 12
                        && mouseY >= xpThumbStartY - 3 && mouseY < xpThumbStartY + xpThumbVisibleH) {
                    styleDragType = 10;
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }

        if (selectedStyleTab == 5 && armorThumbW > 0) {
            int arScrollMax = Math.max(0, armorThumbContentH - armorThumbVisibleH);
            if (arScrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = armorThumbStartY;
                int sbTrackH = armorThumbVisibleH;
                float arThumbRatio = (float) armorThumbVisibleH / armorThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * arThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                int sbThumbY = sbTrackY + (arScrollMax > 0 ? (int) ((float) armorScrollOffset / arScrollMax * sbThumbMaxY) : 0);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    armorScrollDragging = true;
                    armorScrollDragStartY = mouseY;
                    armorScrollDragStartOffset = armorScrollOffset;
                    return true;
                }
            }
            for (int i = 0; i < HudSprites.ARMOR_STYLE_SPRITES.length; i++) {
                int arThumbsPerRow = Math.max(1, (styleAreaW + armorThumbGap) / (armorThumbW + armorThumbGap));
                int col = i % arThumbsPerRow;
                int row = i / arThumbsPerRow;
                int arRowH = armorThumbH + 14;
                int bx = armorThumbStartX + col * (armorThumbW + armorThumbGap);
                int by = armorThumbStartY + row * (arRowH + armorThumbGap) - armorScrollOffset;
                if (by + armorThumbH + 12 < armorThumbStartY - 3 || by - 2 > armorThumbStartY + armorThumbVisibleH) continue;
                if (mouseX >= bx - 1 && mouseX < bx + armorThumbW + 1
                        && mouseY >= by - 1 && mouseY < by + armorThumbH + 12
                        && mouseY >= armorThumbStartY - 3 && mouseY < armorThumbStartY + armorThumbVisibleH) {
                    styleDragType = 11;
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }

        if (selectedStyleTab == 6 && airThumbW > 0) {
            int aiScrollMax = Math.max(0, airThumbContentH - airThumbVisibleH);
            if (aiScrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = airThumbStartY;
                int sbTrackH = airThumbVisibleH;
                float aiThumbRatio = (float) airThumbVisibleH / airThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * aiThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                int sbThumbY = sbTrackY + (aiScrollMax > 0 ? (int) ((float) airScrollOffset / aiScrollMax * sbThumbMaxY) : 0);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    airScrollDragging = true;
                    airScrollDragStartY = mouseY;
                    airScrollDragStartOffset = airScrollOffset;
                    return true;
                }
            }
            for (int i = 0; i < HudSprites.AIR_STYLE_SPRITES.length; i++) {
                int aiThumbsPerRow = Math.max(1, (styleAreaW + airThumbGap) / (airThumbW + airThumbGap));
                int col = i % aiThumbsPerRow;
                int row = i / aiThumbsPerRow;
                int aiRowH = airThumbH + 14;
                int bx = airThumbStartX + col * (airThumbW + airThumbGap);
                int by = airThumbStartY + row * (aiRowH + airThumbGap) - airScrollOffset;
                if (by + airThumbH + 12 < airThumbStartY - 3 || by - 2 > airThumbStartY + airThumbVisibleH) continue;
                if (mouseX >= bx - 1 && mouseX < bx + airThumbW + 1
                        && mouseY >= by - 1 && mouseY < by + airThumbH + 12
                        && mouseY >= airThumbStartY - 3 && mouseY < airThumbStartY + airThumbVisibleH) {
                    styleDragType = 12;
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }


        if (selectedStyleTab == 7 && keystrokesThumbW > 0) {
            int ksScrollMax = Math.max(0, keystrokesThumbContentH - keystrokesThumbVisibleH);
            if (ksScrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = keystrokesThumbStartY;
                int sbTrackH = keystrokesThumbVisibleH;
                float ksThumbRatio = (float) keystrokesThumbVisibleH / keystrokesThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * ksThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                int sbThumbY = sbTrackY + (ksScrollMax > 0 ? (int) ((float) keystrokesScrollOffset / ksScrollMax * sbThumbMaxY) : 0);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    keystrokesScrollDragging = true;
                    keystrokesScrollDragStartY = mouseY;
                    keystrokesScrollDragStartOffset = keystrokesScrollOffset;
                    return true;
                }
            }
            // The keystrokes and armor status grids are sized by their style-name arrays instead
            // of sprite arrays.
            for (int i = 0; i < HudSprites.KEYSTROKES_STYLE_NAMES.length; i++) {
                int ksThumbsPerRow = Math.max(1, (styleAreaW + keystrokesThumbGap) / (keystrokesThumbW + keystrokesThumbGap));
                int col = i % ksThumbsPerRow;
                int row = i / ksThumbsPerRow;
                int ksRowH = keystrokesThumbH + 14;
                int kx = keystrokesThumbStartX + col * (keystrokesThumbW + keystrokesThumbGap);
                int ky = keystrokesThumbStartY + row * ksRowH - keystrokesScrollOffset;
                if (ky + keystrokesThumbH + 12 < keystrokesThumbStartY - 3 || ky - 2 > keystrokesThumbStartY + keystrokesThumbVisibleH) continue;
                if (mouseX >= kx - 1 && mouseX < kx + keystrokesThumbW + 1
                        && mouseY >= ky - 1 && mouseY < ky + keystrokesThumbH + 12
                        && mouseY >= keystrokesThumbStartY - 3 && mouseY < keystrokesThumbStartY + keystrokesThumbVisibleH) {
                    styleDragType = 14;
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }

        if (selectedStyleTab == 8 && armorStatusHudThumbW > 0) {
            int ashScrollMax = Math.max(0, armorStatusHudThumbContentH - armorStatusHudThumbVisibleH);
            if (ashScrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = armorStatusHudThumbStartY;
                int sbTrackH = armorStatusHudThumbVisibleH;
                float ashThumbRatio = (float) armorStatusHudThumbVisibleH / armorStatusHudThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * ashThumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                int sbThumbY = sbTrackY + (ashScrollMax > 0 ? (int) ((float) armorStatusHudScrollOffset / ashScrollMax * sbThumbMaxY) : 0);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    armorStatusHudScrollDragging = true;
                    armorStatusHudScrollDragStartY = mouseY;
                    armorStatusHudScrollDragStartOffset = armorStatusHudScrollOffset;
                    return true;
                }
            }
            for (int i = 0; i < HudSprites.ARMOR_STATUS_STYLE_NAMES.length; i++) {
                int ashThumbsPerRow = Math.max(1, (styleAreaW + armorStatusHudThumbGap) / (armorStatusHudThumbW + armorStatusHudThumbGap));
                int col = i % ashThumbsPerRow;
                int row = i / ashThumbsPerRow;
                int ashRowH = armorStatusHudThumbH + 14;
                int kx = armorStatusHudThumbStartX + col * (armorStatusHudThumbW + armorStatusHudThumbGap);
                int ky = armorStatusHudThumbStartY + row * ashRowH - armorStatusHudScrollOffset;
                if (ky + armorStatusHudThumbH + 12 < armorStatusHudThumbStartY - 3 || ky - 2 > armorStatusHudThumbStartY + armorStatusHudThumbVisibleH) continue;
                if (mouseX >= kx - 1 && mouseX < kx + armorStatusHudThumbW + 1
                        && mouseY >= ky - 1 && mouseY < ky + armorStatusHudThumbH + 12
                        && mouseY >= armorStatusHudThumbStartY - 3 && mouseY < armorStatusHudThumbStartY + armorStatusHudThumbVisibleH) {
                    styleDragType = 18;
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }

        // The tray is checked before the canvas, so an element can be pulled from the tray even
        // where the tray overlaps the canvas.
        for (Map.Entry<Integer, HudGeometry.Rect> entry : trayBounds.entrySet()) {
            if (entry.getValue().contains(mouseX, mouseY)) {
                // Only the element and the press point are recorded here; the drag itself is
                // handled later as the mouse moves.
                trayDragElement = entry.getKey();
                trayDragMouseX = mouseX;
                trayDragMouseY = mouseY;
                return true;
            }
        }

        // Presses outside the canvas that matched nothing above are reported as unhandled.
        if (!hitTest(mouseX, mouseY, canvasX, canvasY, canvasW, canvasH)) return false;

        // elementBounds keeps insertion order, so reversing it tests the last-added element first;
        // where elements overlap, the later one wins the press.
        List<Integer> order = new ArrayList<>(elementBounds.keySet());
        Collections.reverse(order);

        for (int element : order) {
            if (elementBounds.get(element).contains(mouseX, mouseY)) {
                // The drag starts from the element's current offsets, so it moves relative to
                // where the element already sits.
                startDrag(element, mouseX, mouseY, offsetX(element), offsetY(element));
                return true;
            }
        }

        return false;
    }
}
