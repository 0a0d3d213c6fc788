package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.config.HudTranslations;
import com.sellerel.hudcustomizer.render.HudSprites;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class PvpUi {

    private static Map<String, String> snapshotState;

    private static AbstractWidget saveBtnWidget, cancelBtnWidget, resetBtnWidget;
    private static Runnable backAction;

    private static int selectedStyleTab = 0;

    private static int styleThumbStartX, styleThumbStartY, styleThumbW, styleThumbH, styleThumbGap;
    private static int heartThumbStartX, heartThumbStartY, heartThumbW, heartThumbH, heartThumbGap;
    private static int headThumbStartX, headThumbStartY, headThumbW, headThumbH, headThumbGap;
    private static int foodThumbStartX, foodThumbStartY, foodThumbW, foodThumbH, foodThumbGap;
    private static int xpThumbStartX, xpThumbStartY, xpThumbW, xpThumbH, xpThumbGap;
    private static int armorThumbStartX, armorThumbStartY, armorThumbW, armorThumbH, armorThumbGap;
    private static int airThumbStartX, airThumbStartY, airThumbW, airThumbH, airThumbGap;

    private static int hotbarScrollOffset = 0, hotbarThumbVisibleH, styleAreaW;
    private static int heartScrollOffset = 0, heartThumbVisibleH;
    private static int headScrollOffset = 0, headThumbVisibleH;
    private static int foodScrollOffset = 0, foodThumbVisibleH;
    private static int xpScrollOffset = 0, xpThumbVisibleH;
    private static int armorScrollOffset = 0, armorThumbVisibleH;
    private static int airScrollOffset = 0, airThumbVisibleH;

    private static boolean contextMenuVisible = false;
    private static int contextMenuX, contextMenuY, contextMenuElement = -1;

    /* Head frame thumbnails in sprite order. */
    private static final int[] HEAD_FRAME_DISPLAY_ORDER = IntStream.range(0, HudSprites.HEAD_FRAME_SPRITES.length)
            .toArray();

    public static boolean onRightClickStyle(int mouseX, int mouseY) {
        // A width of zero means this grid has not been laid out yet, so there is nothing to hit
        // test.
        if (selectedStyleTab == 0 && styleThumbW > 0) {
            // Thumbnails per row counts one gap fewer than thumbs: with area 200, thumb 40 and gap
            // 8, (200 + 8) / 48 gives 4. The floor of 1 keeps the modulo and division below from
            // failing when the area is narrower than one thumbnail.
            int thumbsPerRow = Math.max(1, (styleAreaW + styleThumbGap) / (styleThumbW + styleThumbGap));
            for (int i = 0; i < HudSprites.HOTBAR_STYLE_SPRITES.length; i++) {
                int col = i % thumbsPerRow, row = i / thumbsPerRow,
                        rowH = styleThumbH + 14;
                int tx = styleThumbStartX + col * (styleThumbW + styleThumbGap), ty = styleThumbStartY
                        + row * rowH - hotbarScrollOffset;
                // Skip thumbnails wholly outside the scrolled viewport. The 12 covers the label
                // under the thumbnail and the 3 covers the top margin.
                if (ty + styleThumbH + 12 < styleThumbStartY - 3
                        || ty - 2 > styleThumbStartY + hotbarThumbVisibleH)
                    continue;
                // The hit box is one pixel wider on each side and includes the 12-pixel label
                // under the thumbnail.
                if (mouseX >= tx - 1 && mouseX < tx + styleThumbW + 1 && mouseY >= ty - 1
                        && mouseY < ty + styleThumbH + 12) {
                    // A thumbnail can be partly scrolled out of view; clicks on the clipped part
                    // fall outside the viewport and must not open the menu.
                    if (mouseY < styleThumbStartY - 3 || mouseY >= styleThumbStartY + hotbarThumbVisibleH)
                        continue;
                    // Element ids 5, 6, 7, 9, 10, 11 and 12 are the per-grid style menus;
                    // onContextMenuAction resets only the style for these ids.
                    showContextMenu(mouseX, mouseY, 5);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 1 && heartThumbW > 0) {
            int hThumbsPerRow = Math.max(1, (styleAreaW + heartThumbGap) / (heartThumbW + heartThumbGap));
            for (int i = 0; i < HudSprites.HEART_STYLE_SPRITES.length; i++) {
                // Heart style 12 has no thumbnail; later styles move up one slot.
                if (i == 12)
                    continue;
                // Display slots skip the missing style 12, so sprite 13 sits in slot 12; hit
                // testing must use the same slot numbering as the drawn grid or clicks land on the
                // wrong thumbnail.
                int displaySlot = i < 12 ? i : i - 1;
                int col = displaySlot % hThumbsPerRow, row = displaySlot / hThumbsPerRow,
                        hRowH = heartThumbH + 14;
                int hx = heartThumbStartX + col * (heartThumbW + heartThumbGap), hy = heartThumbStartY
                        + row * hRowH - heartScrollOffset;
                if (hy + heartThumbH + 12 < heartThumbStartY - 3
                        || hy - 2 > heartThumbStartY + heartThumbVisibleH)
                    continue;
                if (mouseX >= hx - 1 && mouseX < hx + heartThumbW + 1 && mouseY >= hy - 1
                        && mouseY < hy + heartThumbH + 12) {
                    if (mouseY < heartThumbStartY - 3
                            || mouseY >= heartThumbStartY + heartThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, 6);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 2 && headThumbW > 0) {
            int fdThumbsPerRow = Math.max(1, (styleAreaW + headThumbGap) / (headThumbW + headThumbGap));
            int fdDisplayLen = HEAD_FRAME_DISPLAY_ORDER.length;
            for (int d = 0; d < fdDisplayLen; d++) {
                int i = HEAD_FRAME_DISPLAY_ORDER[d];
                // Negative entries in the display order mark slots that are not shown. The head
                // grid positions thumbnails by display index d, not by sprite index.
                if (i < 0)
                    continue;
                int adjusted = d;
                int col = adjusted % fdThumbsPerRow, row = adjusted / fdThumbsPerRow,
                        fdRowH = headThumbH + 14;
                int fx = headThumbStartX + col * (headThumbW + headThumbGap), fy = headThumbStartY
                        + row * fdRowH - headScrollOffset;
                if (fy + headThumbH + 12 < headThumbStartY - 3
                        || fy - 2 > headThumbStartY + headThumbVisibleH)
                    continue;
                if (mouseX >= fx - 1 && mouseX < fx + headThumbW + 1 && mouseY >= fy - 1
                        && mouseY < fy + headThumbH + 12) {
                    if (mouseY < headThumbStartY - 3 || mouseY >= headThumbStartY + headThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, 7);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 3 && foodThumbW > 0) {
            int fdThumbsPerRow = Math.max(1, (styleAreaW + foodThumbGap) / (foodThumbW + foodThumbGap));
            for (int i = 0; i < HudSprites.FOOD_STYLE_SPRITES.length; i++) {
                int col = i % fdThumbsPerRow, row = i / fdThumbsPerRow,
                        fdRowH = foodThumbH + 14;
                // Food rows are spaced by the row height plus the gap, unlike the hotbar, heart
                // and head grids, which use the row height alone; the hit test must match the
                // spacing the food grid is drawn with.
                int fx = foodThumbStartX + col * (foodThumbW + foodThumbGap), fy = foodThumbStartY
                        + row * (fdRowH + foodThumbGap) - foodScrollOffset;
                if (fy + foodThumbH + 12 < foodThumbStartY - 3
                        || fy - 2 > foodThumbStartY + foodThumbVisibleH)
                    continue;
                if (mouseX >= fx - 1 && mouseX < fx + foodThumbW + 1 && mouseY >= fy - 1
                        && mouseY < fy + foodThumbH + 12) {
                    if (mouseY < foodThumbStartY - 3 || mouseY >= foodThumbStartY + foodThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, 9);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 4 && xpThumbW > 0) {
            int xpThumbsPerRow = Math.max(1, (styleAreaW + xpThumbGap) / (xpThumbW + xpThumbGap));
            for (int i = 0; i < HudSprites.XP_STYLE_SPRITES.length; i++) {
                int col = i % xpThumbsPerRow, row = i / xpThumbsPerRow,
                        xpRowH = xpThumbH + 14;
                // The XP grid also adds the gap between rows, matching its drawn layout.
                int bx = xpThumbStartX + col * (xpThumbW + xpThumbGap), by = xpThumbStartY
                        + row * (xpRowH + xpThumbGap) - xpScrollOffset;
                if (by + xpThumbH + 12 < xpThumbStartY - 3
                        || by - 2 > xpThumbStartY + xpThumbVisibleH)
                    continue;
                if (mouseX >= bx - 1 && mouseX < bx + xpThumbW + 1 && mouseY >= by - 1
                        && mouseY < by + xpThumbH + 12) {
                    if (mouseY < xpThumbStartY - 3 || mouseY >= xpThumbStartY + xpThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, 10);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 5 && armorThumbW > 0) {
            int arThumbsPerRow = Math.max(1, (styleAreaW + armorThumbGap) / (armorThumbW + armorThumbGap));
            for (int i = 0; i < HudSprites.ARMOR_STYLE_SPRITES.length; i++) {
                int col = i % arThumbsPerRow, row = i / arThumbsPerRow,
                        arRowH = armorThumbH + 14;
                // The armor grid adds the gap between rows as well.
                int bx = armorThumbStartX + col * (armorThumbW + armorThumbGap), by = armorThumbStartY
                        + row * (arRowH + armorThumbGap) - armorScrollOffset;
                if (by + armorThumbH + 12 < armorThumbStartY - 3
                        || by - 2 > armorThumbStartY + armorThumbVisibleH)
                    continue;
                if (mouseX >= bx - 1 && mouseX < bx + armorThumbW + 1 && mouseY >= by - 1
                        && mouseY < by + armorThumbH + 12) {
                    if (mouseY < armorThumbStartY - 3 || mouseY >= armorThumbStartY + armorThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, 11);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 6 && airThumbW > 0) {
            int aiThumbsPerRow = Math.max(1, (styleAreaW + airThumbGap) / (airThumbW + airThumbGap));
            for (int i = 0; i < HudSprites.AIR_STYLE_SPRITES.length; i++) {
                int col = i % aiThumbsPerRow, row = i / aiThumbsPerRow,
                        aiRowH = airThumbH + 14;
                // The air grid adds the gap between rows as well.
                int bx = airThumbStartX + col * (airThumbW + airThumbGap), by = airThumbStartY
                        + row * (aiRowH + airThumbGap) - airScrollOffset;
                if (by + airThumbH + 12 < airThumbStartY - 3
                        || by - 2 > airThumbStartY + airThumbVisibleH)
                    continue;
                if (mouseX >= bx - 1 && mouseX < bx + airThumbW + 1 && mouseY >= by - 1
                        && mouseY < by + airThumbH + 12) {
                    if (mouseY < airThumbStartY - 3 || mouseY >= airThumbStartY + airThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, 12);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only records where and for which element the menu opens. Each call replaces any menu already
     * open.
     */
    private static void showContextMenu(int mouseX, int mouseY, int element) {
        contextMenuVisible = true;
        contextMenuX = mouseX;
        contextMenuY = mouseY;
        contextMenuElement = element;
    }

    /**
     * Ids 5 to 12, except 8, reset only a style to 0. The other listed ids hide the element and,
     * where it has them, reset its style and offsets. Ids not listed change nothing.
     */
    private static void onContextMenuAction(int element) {
        Config cfg = Config.getInstance();

        if (element == 5) {
            cfg.setHotbarStyle(0);
        } else if (element == 6) {
            cfg.setHeartStyle(0);
        } else if (element == 7) {
            cfg.setHeadFrameStyle(0);
        } else if (element == 9) {
            cfg.setFoodStyle(0);
        } else if (element == 10) {
            cfg.setXpBarStyle(0);
        } else if (element == 11) {
            cfg.setArmorStyle(0);
        } else if (element == 12) {
            cfg.setAirStyle(0);
        } else {
            switch (element) {
                case 0 -> {
                    cfg.setHudHotbarVisible(false);
                    cfg.setHotbarStyle(0);
                    cfg.setHudHotbarOffsetX(0);
                    cfg.setHudHotbarOffsetY(0);
                }
                case 1 -> {
                    cfg.setHudHealthVisible(false);
                    cfg.setHeartStyle(0);
                    cfg.setHudHealthOffsetX(0);
                    cfg.setHudHealthOffsetY(0);
                }
                case 2 -> {
                    cfg.setHudArmorVisible(false);
                    cfg.setArmorStyle(0);
                    cfg.setHudArmorOffsetX(0);
                    cfg.setHudArmorOffsetY(0);
                }
                case 3 -> {
                    cfg.setHudFoodVisible(false);
                    cfg.setFoodStyle(0);
                    cfg.setHudFoodOffsetX(0);
                    cfg.setHudFoodOffsetY(0);
                }
                case 4 -> {
                    cfg.setHudXpBarVisible(false);
                    cfg.setXpBarStyle(0);
                    cfg.setHudXpBarOffsetX(0);
                    cfg.setHudXpBarOffsetY(0);
                }
                case 8 -> {
                    cfg.setHudHeadVisible(false);
                    cfg.setHeadFrameStyle(0);
                    cfg.setHudHeadOffsetX(0);
                    cfg.setHudHeadOffsetY(0);
                }
                case 13 -> {
                    cfg.setHudAirVisible(false);
                    cfg.setAirStyle(0);
                    cfg.setHudAirOffsetX(0);
                    cfg.setHudAirOffsetY(0);
                }
                case 14 -> {
                    cfg.setKeystrokesEnabled(false);
                    cfg.setHudKeystrokesOffsetX(0);
                    cfg.setHudKeystrokesOffsetY(0);
                }
                case 15 -> {
                    cfg.setCpsEnabled(false);
                    cfg.setHudCpsOffsetX(0);
                    cfg.setHudCpsOffsetY(0);
                }
                case 16 -> {
                    cfg.setDirectionHudEnabled(false);
                    cfg.setHudDirectionOffsetX(0);
                    cfg.setHudDirectionOffsetY(0);
                }
                case 17 -> {
                    cfg.setArmorStatusEnabled(false);
                    cfg.setHudArmorStatusOffsetX(0);
                    cfg.setHudArmorStatusOffsetY(0);
                }
                case 19 -> {
                    cfg.setEffectsEnabled(false);
                }
                case 20 -> {
                    // Ids 20 and 21 share one setter, and the boolean picks which info panel it
                    // controls.
                    cfg.setInfoEnabled(true, false);
                }
                case 21 -> {
                    cfg.setInfoEnabled(false, false);
                }
            }
        }
    }

    /**
     * This must list the same ids as the hide cases in onContextMenuAction. Any other id,
     * including the style-only ids, counts as visible.
     */
    private static boolean isElementVisible(int element) {
        Config cfg = Config.getInstance();
        return switch (element) {
            case 0 -> cfg.isHudHotbarVisible();
            case 1 -> cfg.isHudHealthVisible();
            case 2 -> cfg.isHudArmorVisible();
            case 3 -> cfg.isHudFoodVisible();
            case 4 -> cfg.isHudXpBarVisible();
            case 8 -> cfg.isHudHeadVisible();
            case 13 -> cfg.isHudAirVisible();
            case 14 -> cfg.isKeystrokesEnabled();
            case 15 -> cfg.isCpsEnabled();
            case 16 -> cfg.isDirectionHudEnabled();
            case 17 -> cfg.isArmorStatusEnabled();
            case 19 -> cfg.isEffectsEnabled();
            case 20 -> cfg.isInfoEnabled(true);
            case 21 -> cfg.isInfoEnabled(false);
            default -> true;
        };
    }

    // ===================================================================
    // Snapshot and state management
    // ===================================================================

    private static void saveSnapshot() {
        snapshotState = Config.getInstance().snapshot();
    }

    private static void restoreSnapshot() {
        // Restores nothing if no snapshot was ever taken, so Cancel before any save or snapshot
        // leaves the config as it is.
        if (snapshotState != null) {
            Config.getInstance().restoreState(snapshotState);
        }
    }

    private static void applySave() {
        // If the write fails, the error is shown in whichever editor is open and the screen stays
        // open. The snapshot is left untouched, so the changes still count as dirty.
        if (!Config.getInstance().forceSave()) {
            if (Minecraft.getInstance().gui.screen() instanceof HudEditorScreen screen) {
                screen.setSaveError();
            } else if (Minecraft.getInstance().gui.screen() instanceof HudDockHost host && host.hudDock().editor() != null) {
                host.hudDock().editor().setSaveError();
            }
            return;
        }
        // Take the snapshot only after a successful save, so isDirty compares against what is on
        // disk and Cancel won't roll back saved changes.
        saveSnapshot();
        if (backAction != null)
            backAction.run();
    }

    private static void goBack() {
        // Cancel rolls the config back to the last snapshot before leaving, which discards unsaved
        // edits.
        restoreSnapshot();
        if (backAction != null)
            backAction.run();
    }

    private static void resetHudDefaults() {
        Config.getInstance().resetDefaults();
    }

    private static boolean isHudDefault() {
        return Config.getInstance().isDefault();
    }

    /**
     * Show a confirmation popup before resetting HUD settings.
     */
    private static void confirmResetHud() {
        Minecraft mc = Minecraft.getInstance();
        Screen parent = mc.gui.screen();
        // An open editor shows its own confirmation overlay. The popup screen below is used only
        // when no editor is open, and both of its buttons return to the screen that was open
        // before.
        if (parent instanceof HudEditorScreen editor) {
            editor.showResetConfirmation();
            return;
        }
        if (parent instanceof HudDockHost host && host.hudDock().editor() != null) {
            host.hudDock().editor().showResetConfirmation();
            return;
        }
        mc.gui.setScreen(new ConfirmPopup(
                HudTranslations.get("Reset HUD"),
                HudTranslations.get("Are you sure you want to reset the HUD?"),
                () -> {
                    resetHudDefaults();
                    mc.gui.setScreen(parent);
                },
                () -> mc.gui.setScreen(parent)));
    }

    /** Unsaved changes since the last snapshot. */
    private static boolean isDirty() {
        // With no snapshot this is never dirty, so Save stays disabled until a snapshot exists.
        // The check builds a fresh snapshot on every call.
        return snapshotState != null && !Config.getInstance().snapshot().equals(snapshotState);
    }

    // ===================================================================
    // Control buttons (Reset / Save / Cancel)
    // ===================================================================

    public static int addControls(Function<AbstractWidget, AbstractWidget> register,
                                  List<AbstractWidget> widgets,
                                  int x, int y, int width,
                                  Runnable onBack) {
        // Kept in a static field, so a later call replaces the back action used by both Save and
        // Cancel.
        backAction = onBack;
        int btnW = 55, btnH = 20, btnGap = 4;
        int btnX = x + width - btnW;
        int currentY = y;

        // Reset is 30 pixels wider than the other buttons and keeps the same right edge, so it
        // extends leftward.
        int resetW = btnW + 30;
        int resetX = btnX - (resetW - btnW);
        resetBtnWidget = new Display.ResetButton(resetX, currentY, resetW, btnH,
                Component.literal(HudTranslations.get("Reset HUD")),
                () -> !isHudDefault(),
                PvpUi::confirmResetHud);
        widgets.add(register.apply(resetBtnWidget));
        currentY += btnH + btnGap;

        saveBtnWidget = new Display.ApplyButton(btnX, currentY, btnW, btnH, PvpUi::isDirty, PvpUi::applySave);
        widgets.add(register.apply(saveBtnWidget));
        currentY += btnH + btnGap;

        cancelBtnWidget = new Display.ExitButton(btnX, currentY, btnW, btnH, PvpUi::goBack);
        widgets.add(register.apply(cancelBtnWidget));
        currentY += btnH + btnGap;

        // Returns the y just below the last button, including the trailing gap, so the caller can
        // place content after it. With y = 10 this gives 10 + 3 × 24 = 82.
        return currentY;
    }
}
