/*
 * Builds the PvP UI section of the HUD editor. It shows a scaled live preview of the game HUD
 * whose elements can be dragged, right-clicked for a menu, or dropped back in from a restore tray.
 * Below the preview sit tabbed style pickers and a Reset/Save/Cancel button column.
 * Panel.extractRenderState runs every frame: it reads Config, draws everything, and records hit
 * rectangles, tab bounds and scroll geometry in static fields. The static onMouse* handlers read
 * those same fields, so they only respond correctly after at least one frame has been drawn. Every
 * edit goes straight to the Config singleton. A snapshot taken when the section opens is what
 * Cancel restores and what a successful Save replaces.
 */
package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.config.HudTranslations;
import com.sellerel.hudcustomizer.render.ArmorHudDesign;
import com.sellerel.hudcustomizer.render.DirectionDesign;
import com.sellerel.hudcustomizer.render.EffectsHud;
import com.sellerel.hudcustomizer.render.HudSprites;
import com.sellerel.hudcustomizer.render.InfoHud;
import com.sellerel.hudcustomizer.render.KeystrokeDesign;
import com.mojang.blaze3d.platform.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

/**
 * PvP UI configuration section — allows editing HUD visibility and style,
 * and offers drag-and-drop manipulation of HUD elements.
 */
public final class PvpUi {
    /**
     * Integer ids shared by HUD elements and style pickers. They key elementBounds and trayBounds,
     * pick the Config getter or setter in the switch methods below, and appear as draggingElement,
     * trayDragElement, styleDragType and contextMenuElement. ELEM_NONE (-1) marks that no drag,
     * tray drag or menu target is active, and clearInteraction also stores it in styleDragIndex as
     * "no style index".
     */
    private static final int ELEM_NONE = -1;
    private static final int ELEM_HOTBAR = 0;
    private static final int ELEM_HEALTH = 1;
    private static final int ELEM_ARMOR = 2;
    private static final int ELEM_FOOD = 3;
    private static final int ELEM_XP_BAR = 4;
    /**
     * Ids 5, 6, 7, 9, 10, 11, 12 and 18 name style pickers rather than HUD elements. They only
     * appear as styleDragType or contextMenuElement, and onMouseReleased maps each one back to the
     * element whose style it sets, for example ELEM_HEART_STYLE to ELEM_HEALTH.
     */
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
    /**
     * ELEM_CPS has its own label, visibility check, drag case and delete case, but the preview
     * never draws it. It therefore never enters elementBounds, and it is not listed in
     * ALL_ELEMENTS.
     */
    private static final int ELEM_CPS = 15;
    private static final int ELEM_DIRECTION_HUD = 16;
    private static final int ELEM_ARMOR_STATUS = 17;
    private static final int ELEM_ARMOR_STATUS_STYLE = 18;
    private static final int ELEM_EFFECTS = 19;
    private static final int ELEM_COORDINATES = 20;
    private static final int ELEM_PERFORMANCE = 21;

    /**
     * Holder for static state only; the Panel and the static input handlers share every field of
     * the enclosing class.
     */
    private PvpUi() {}

    /**
     * Renderable that draws the whole PvP UI section, or nothing when the supplier reports a
     * different section. The constructor keeps only the font and that supplier. Panel size comes
     * from setViewport, or from the window's GUI-scaled size when a viewport dimension is zero or
     * less. All layout results go into PvpUi's static fields, where the input handlers find them.
     */
    public static final class Panel implements Renderable {
        private final Font textRenderer;
        /**
         * Zero until setViewport is called. extractRenderState treats any value of zero or below
         * as "use the window's GUI-scaled size".
         */
        private int viewportWidth;
        private int viewportHeight;
        private final Supplier<VideoSettings.Section> selectedSection;

        public Panel(int x, int y, int width, int height, int screenWidth, Font textRenderer, Supplier<VideoSettings.Section> selectedSection) {
            this.textRenderer = textRenderer;
            this.selectedSection = selectedSection;
        }

        public void setViewport(int width, int height) {
            this.viewportWidth = width;
            this.viewportHeight = height;
        }

        /**
         * Fixed left edge of the panel box. With the 6 px right margin subtracted in panelW, the
         * panel is inset 6 px on both sides, so a 400 px viewport gives a 388 px wide panel.
         */
        private static int liveX() {
            return 6;
        }

        /**
         * Per-frame layout and drawing, in this order: panel box, preview canvas, simulated HUD
         * elements (each registering its hit rectangle), tab strip, the active tab's content,
         * restore tray, drag ghosts, button placement and context menu. Later drawing lands on
         * top, so the ghosts and the menu cover everything else. Elements drawn later in the
         * simulation also win overlapping clicks, because their rectangles are inserted into
         * elementBounds later.
         */
        @Override
        public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float partialTick) {
            // Leaving the section clears snapshotSaved. The next frame that shows PVP_UI therefore
            // takes a fresh snapshot, making the Config state at that moment the Cancel baseline.
            if (selectedSection.get() != VideoSettings.Section.PVP_UI) {
                snapshotSaved = false;
                return;
            }
            // Snapshot current config on first render when PvP UI is active
            if (!snapshotSaved) { saveSnapshot(); snapshotSaved = true; }

            // Prefers the viewport the host screen set. Otherwise it falls back to the game's
            // GUI-scaled window size, so the panel still lays out if setViewport was never called.
            int sw = viewportWidth > 0 ? viewportWidth : Minecraft.getInstance().getWindow().getGuiScaledWidth();
            int scrh = viewportHeight > 0 ? viewportHeight : Minecraft.getInstance().getWindow().getGuiScaledHeight();
            int panelX = liveX();
            int py = 6;
            // Panel height is the viewport less 6 px at top and bottom, clamped at zero so a tiny
            // viewport cannot give a negative height. Example: scrh 300 gives ph 288.
            int ph = Math.max(0, scrh - py - 6);
            int panelW = sw - panelX - 6;
            VideoSettings.drawRoundedPanel(ctx, panelX, py, panelW, ph, 4, 0, VideoSettings.BUTTON_BORDER);
            int margin = 6;
            // The preview rectangle is kept in static fields because getPreviewBottom, the context
            // menu clamping and onMousePressed all read it. onMousePressed ignores every click
            // while previewW or previewH is still 0, that is, before the first frame.
            previewX = panelX + margin;
            previewY = py + 10;
            previewW = panelW - margin * 2;

            // Check for deleted elements early to know if we need space for the tray
            Config checkCfg = Config.getInstance();
            // These are the same checks that decide whether an element appears in the restore tray
            // below. A new hideable element must be added here and in ALL_ELEMENTS, or the
            // tray space and its contents will disagree.
            boolean hasRestoreTray = !checkCfg.isHudHotbarVisible() || !checkCfg.isHudHealthVisible()
                    || !checkCfg.isHudArmorVisible() || !checkCfg.isHudFoodVisible()
                    || !checkCfg.isHudXpBarVisible() || !checkCfg.isHudHeadVisible()
                    || !checkCfg.isHudAirVisible() || !checkCfg.isKeystrokesEnabled()
                    || !checkCfg.isDirectionHudEnabled() || !checkCfg.isArmorStatusEnabled()
                    || !checkCfg.isEffectsEnabled()
                    || !checkCfg.isInfoEnabled(true) || !checkCfg.isInfoEnabled(false);
            // Dry run of the tray layout drawn further down, used only to size it. Each hidden
            // element becomes a chip (label width + 10), a chip moves to a new row when it would
            // pass trayAvailW, and 4 px separates chips. Example: trayAvailW 291 and chips of 100,
            // 120 and 90 px. After two chips trayX is 228, and 228 + 90 > 291, so the third starts
            // row 2 and trayRows becomes 2.
            int trayRows = 1;
            int trayX = 0;
            // Width left of the 85 px button column and its 12 px gap, never below 68. It equals
            // styleAreaW computed later, which the real tray loop wraps against, so both passes
            // break rows at the same chips. Example: panelW 400 gives max(68, 400 - 12 - 97) =
            // 291.
            int trayAvailW = Math.max(68, panelW - margin * 2 - 85 - 12);
            if (hasRestoreTray) {
                for (int el : ALL_ELEMENTS) {
                    if (!isElementVisible(el)) {
                        String lbl = getElementLabel(el);
                        int iw = textRenderer.width(lbl) + 10;
                        if (trayX > 0 && trayX + iw > trayAvailW) { trayRows++; trayX = 0; }
                        trayX += iw + 4;
                    }
                }
            }
            // Each tray row takes 16 px, plus 6 px of padding. Two rows reserve 38 px; nothing is
            // reserved when no element is hidden.
            int restoreTrayH = hasRestoreTray ? trayRows * 16 + 6 : 0;

            // Space kept under the preview: 130 px for the tab strip and tab content, plus
            // whatever the restore tray needs.
            int lowerH = 130 + restoreTrayH;
            // The preview aims for 72% of the panel height, is capped so lowerH still fits beneath
            // it, and never goes below 20 px. Example: ph 288 with no tray: round(288 * 0.72) =
            // 207 against 6 + 288 - 130 - 16 = 148, so previewH = 148.
            previewH = Math.max(20, Math.min(Math.round(ph * 0.72f), py + ph - lowerH - previewY));

            Minecraft mc = Minecraft.getInstance();
            Window win = mc.getWindow();

            // Simulation canvas — reserves space for live HUD simulation (top)
            // Compute scale factors for live simulation (canvas → game GUI)
            canvasX = previewX; canvasY = previewY; canvasW = previewW; canvasH = previewH;
            // Canvas pixels per game GUI pixel on each axis. scaleOffset uses them to turn stored
            // offsets into canvas pixels, and placeAt and onMouseDragged use them to turn canvas
            // movement back into stored offsets.
            positionScaleX = (float) canvasW / win.getGuiScaledWidth();
            positionScaleY = (float) canvasH / win.getGuiScaledHeight();
            // The smaller factor keeps element shapes undistorted. Example: a 388x148 canvas for a
            // 480x270 GUI gives 0.808 and 0.548, so every element and hit box is sized at 0.548.
            previewScale = Math.min(positionScaleX, positionScaleY);

            // Draw subtle border for the preview
            ctx.fill(canvasX, canvasY, canvasX + canvasW, canvasY + 1, 0x60FFFFFF);
            // The four 1 px strips together outline the canvas.
            ctx.fill(canvasX, canvasY + canvasH - 1, canvasX + canvasW, canvasY + canvasH, 0x60FFFFFF);
            ctx.fill(canvasX, canvasY, canvasX + 1, canvasY + canvasH, 0x60FFFFFF);
            ctx.fill(canvasX + canvasW - 1, canvasY, canvasX + canvasW, canvasY + canvasH, 0x60FFFFFF);

            // Label — subtle, top left
            String simLabel = HudTranslations.get("HUD Preview");
            // The label sits 3 px inside the canvas corner. It is drawn before the simulated
            // elements, so an element dragged over it hides it.
            ctx.text(textRenderer, Component.literal(simLabel), canvasX + 3, canvasY + 3, 0x80FFFFFF, false);

            String dragHint = HudTranslations.get("Drag elements to reposition");
            int hintW = textRenderer.width(dragHint);
            // The hint is centred horizontally and placed about half a line above the canvas
            // midpoint. Its low-alpha colour keeps it behind the HUD elements in appearance.
            int hintX = canvasX + (canvasW - hintW) / 2;
            int hintY = canvasY + canvasH / 2 - 4;
            ctx.text(textRenderer, Component.literal(dragHint), hintX, hintY, 0x30FFFFFF, false);

            // --- Real HUD Simulation (scaled into preview area) ---
            Config cfg = Config.getInstance();
            // Skin source for every head drawn below: the player's own skin when a player exists,
            // otherwise the default skin chosen for the signed-in profile id. This keeps the head
            // preview, thumbnails and drag ghost textured on the title screen.
            LocalPlayer pl = mc.player;
            Identifier playerSkinTexture = null;
            if (pl != null) {
                playerSkinTexture = pl.getSkin().body().texturePath();
            }

            if (playerSkinTexture == null) {
                PlayerSkin defaultSkin = DefaultPlayerSkin.get(mc.getUser().getProfileId());
                playerSkinTexture = defaultSkin.body().texturePath();
            }
            // The tab strip is laid out from the canvas bottom (nameY + 4), so it always follows
            // the preview height chosen above.
            int nameY = canvasY + canvasH;
            int scrW = mc.getWindow().getGuiScaledWidth();
            int scrH = mc.getWindow().getGuiScaledHeight();

            // Hit rectangles are rebuilt every frame by drawDragOverlay in drawing order. Hidden
            // elements are never registered, so they cannot be pressed, dragged or right-clicked
            // until restored.
            elementBounds.clear();

            // Apply scissor for simulation area
            ctx.enableScissor(canvasX, canvasY, canvasX + canvasW, canvasY + canvasH);

            // Single uniform scale for the simulation canvas (consistent text)
            float designSX = (float) canvasW / scrW;
            float designSY = (float) canvasH / scrH;
            // Same minimum as previewScale, recomputed from the window size. fScaleX and fScaleY
            // both take it so that icons, keys and bars keep their aspect ratio.
            float base = Math.min(designSX, designSY);

            float fScaleX = base;
            float fScaleY = base;

            // 1. Draw Hotbar
            int hbW = Math.max((int) (182 * fScaleX), 1);
            // Sizes are floored to at least 1 px, so even a very small canvas yields a non-empty
            // sprite and hit box.
            int hbH = Math.max((int) (22 * fScaleY), 1);
            // Each element's position is its default preview box from defaultBounds plus its
            // stored offset converted to canvas pixels. The last argument to scaleOffset says
            // whether that offset is stored in normalized units. It is true for hotbar, hearts,
            // armor, food, air, XP and head, matching isNormalized.
            int defaultHbX = defaultBounds(ELEM_HOTBAR).x();
            int defaultHbY = defaultBounds(ELEM_HOTBAR).y();
            int hbX = defaultHbX + scaleOffset(cfg.getHudHotbarOffsetX(), true, true);
            int hbY = defaultHbY + scaleOffset(cfg.getHudHotbarOffsetY(), false, true);
            // Positions are computed even for hidden elements, but only visible ones are drawn and
            // registered for dragging.
            if (cfg.isHudHotbarVisible()) {
                int styleIdx = cfg.getHotbarStyle();
                // The configured style is clamped into the sprite table, so an out-of-range index
                // draws the first or last style instead of throwing.
                Identifier hbSprite = HudSprites.HOTBAR_STYLE_SPRITES[Math.max(0, Math.min(styleIdx, HudSprites.HOTBAR_STYLE_SPRITES.length - 1))];
                ctx.blitSprite(RenderPipelines.GUI_TEXTURED, hbSprite,
                        hbX, hbY, hbW, hbH);
                // Selection box overlay
                int selW = Math.max((int) (24 * fScaleX), 1);
                int selH = Math.max((int) (23 * fScaleY), 1);
                // The selection frame is 24x23 at preview scale and drawn 1 px up and left of the
                // bar, so it overhangs the first slot by a pixel on each side.
                ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.hotbarSelection(cfg.getHotbarStyle()),
                        hbX - 1,
                        hbY - 1, selW, selH);
                // Hit area for drag
                drawDragOverlay(ctx, hbX, hbY, hbW, hbH, ELEM_HOTBAR, mouseX, mouseY);
            }

            // 2. Draw Health Hearts
            int hrtW = Math.max((int) (9 * fScaleX), 1);
            // Heart icons are 9 px on an 8 px pitch, so neighbours overlap by a pixel. Both
            // dimensions use fScaleX, keeping the icon square.
            int hrtH = Math.max((int) (9 * fScaleX), 1);
            int hrtSpacing = Math.max((int) (8 * fScaleX), 1);
            int heartStyleOffsetX = hrtW;
            int defaultHpX = defaultBounds(ELEM_HEALTH).x();
            int defaultHpY = defaultBounds(ELEM_HEALTH).y();
            int hpX = defaultHpX + scaleOffset(cfg.getHudHealthOffsetX(), true, true);
            int hpY = defaultHpY + scaleOffset(cfg.getHudHealthOffsetY(), false, true);
            // Row width is one icon plus nine pitches. At scale 0.5 that is 4 + 9 * 4 = 40 px, the
            // same width defaultBounds computes for these rows, so the drawn row and its default
            // box agree.
            int heartGroupW = heartStyleOffsetX + 9 * hrtSpacing;
            if (cfg.isHudHealthVisible()) {
                int hStyle = Math.max(0, Math.min(cfg.getHeartStyle(), HudSprites.HEART_STYLE_SPRITES.length - 1));
                Identifier contSpr = HudSprites.HEART_STYLE_SPRITES[hStyle][0];
                Identifier heartFullSpr = HudSprites.HEART_STYLE_SPRITES[hStyle][1];
                // Ten hearts, each drawn as its container sprite (column 0) with the fill sprite
                // (column 1) layered on top.
                for (int i = 0; i < 10; i++) {
                    int hx = hpX + i * hrtSpacing;
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, contSpr, hx, hpY, hrtW, hrtH);
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, heartFullSpr, hx, hpY, hrtW, hrtH);
                }
                // Hit area for drag
                drawDragOverlay(ctx, hpX, hpY, heartGroupW, hrtH, ELEM_HEALTH, mouseX, mouseY);
            }

            // 3. Draw Armor Points
            int armX = defaultBounds(ELEM_ARMOR).x() + scaleOffset(cfg.getHudArmorOffsetX(), true, true);
            int armY = defaultBounds(ELEM_ARMOR).y() + scaleOffset(cfg.getHudArmorOffsetY(), false, true);
            // Armor reuses the heart icon size and pitch, and its hit box uses heartGroupW, so its
            // row is exactly as wide as the health row.
            if (cfg.isHudArmorVisible()) {
                int cas = Math.max(0, Math.min(cfg.getArmorStyle(), HudSprites.ARMOR_STYLE_SPRITES.length - 1));
                Identifier emptySpr = HudSprites.ARMOR_STYLE_SPRITES[cas][0];
                Identifier fullSpr = HudSprites.ARMOR_STYLE_SPRITES[cas][1];
                for (int i = 0; i < 10; i++) {
                    int ax = armX + i * hrtSpacing;
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, emptySpr, ax, armY, hrtW, hrtH);
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, fullSpr, ax, armY, hrtW, hrtH);
                }
                // Hit area for drag — same width as health (10 wide)
                drawDragOverlay(ctx, armX, armY, heartGroupW, hrtH, ELEM_ARMOR, mouseX, mouseY);
            }

            // 4. Draw Food Drumsticks
            int drmW = Math.max((int) (9 * fScaleX), 1);
            // Food uses its own size variables, but they come from the same formulas as the
            // hearts, so foodRowW equals heartGroupW.
            int drmH = Math.max((int) (9 * fScaleX), 1);
            int drmSpacing = Math.max((int) (8 * fScaleX), 1);
            int foodRowW = drmSpacing * 9 + drmW;
            int defaultFoodX = defaultBounds(ELEM_FOOD).x();
            int defaultFoodY = defaultBounds(ELEM_FOOD).y();
            int drmX = defaultFoodX + scaleOffset(cfg.getHudFoodOffsetX(), true, true);
            int drmY = defaultFoodY + scaleOffset(cfg.getHudFoodOffsetY(), false, true);
            if (cfg.isHudFoodVisible()) {
                // In each style row of the food table, column 0 is drawn as the background icon
                // and column 1 as the icon layered over it.
                int cfs = cfg.getFoodStyle();
                Identifier emptySpr = HudSprites.FOOD_STYLE_SPRITES[cfs][0];
                Identifier fullSpr = HudSprites.FOOD_STYLE_SPRITES[cfs][1];
                for (int i = 0; i < 10; i++) {
                    int fx = drmX + i * drmSpacing;
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, emptySpr, fx, drmY, drmW, drmH);
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, fullSpr, fx, drmY, drmW, drmH);
                }
                // Hit area for drag — same width as health (10 wide)
                drawDragOverlay(ctx, drmX, drmY, foodRowW, drmH, ELEM_FOOD, mouseX, mouseY);
            }

            // 5. Draw Air Bubbles
            int airW = Math.max((int) (9 * fScaleX), 1);
            // Air bubbles use the same 9 px icon on an 8 px pitch as the other bar rows.
            int airH = Math.max((int) (9 * fScaleX), 1);
            int airSpacing = Math.max((int) (8 * fScaleX), 1);
            int airTotalW = airSpacing * 9 + airW;
            int defaultAirX = defaultBounds(ELEM_AIR).x();
            int defaultAirY = defaultBounds(ELEM_AIR).y();
            int airX = defaultAirX + scaleOffset(cfg.getHudAirOffsetX(), true, true);
            int airY = defaultAirY + scaleOffset(cfg.getHudAirOffsetY(), false, true);
            if (cfg.isHudAirVisible()) {
                int curAirStyle = Math.max(0, Math.min(cfg.getAirStyle(), HudSprites.AIR_STYLE_SPRITES.length - 1));
                Identifier fullSpr = HudSprites.AIR_STYLE_SPRITES[curAirStyle][0];
                Identifier emptySpr = HudSprites.AIR_STYLE_SPRITES[curAirStyle][1];
                int totalSlots = 10;
                int simBubbles = 7;
                // Slots are filled from right to left: i = 0 lands at airX + 9 * airSpacing. The
                // seven full bubbles therefore sit on the right and the three empty ones on the
                // left.
                for (int i = 0; i < totalSlots; i++) {
                    int bx = airX + (totalSlots - 1 - i) * airSpacing;
                    if (i < simBubbles) {
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, fullSpr, bx, airY, airW, airH);
                    } else {
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, emptySpr, bx, airY, airW, airH);
                    }
                }
                // Hit area for drag — same width as health (10 wide)
                drawDragOverlay(ctx, airX, airY, airTotalW, airH, ELEM_AIR, mouseX, mouseY);
            }

            // 6. Draw XP Bar
            int xpPW = hbW;
            // The simulated bar shows 65% progress. Example: xpPW 100 gives xpFW 65. The bar
            // height never drops below 2 px, so the fill stays visible on a small canvas.
            int xpFW = (int) (xpPW * 0.65f);
            int xpPH = Math.max((int) (5 * fScaleY), 2);
            int defaultXpX = defaultBounds(ELEM_XP_BAR).x();
            int defaultXpY = defaultBounds(ELEM_XP_BAR).y();
            int xpX = defaultXpX + scaleOffset(cfg.getHudXpBarOffsetX(), true, true);
            int xpY = defaultXpY + scaleOffset(cfg.getHudXpBarOffsetY(), false, true);
            if (cfg.isHudXpBarVisible()) {
                int curXpStyle = Math.max(0, Math.min(cfg.getXpBarStyle(), HudSprites.XP_STYLE_SPRITES.length - 1));
                ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.XP_STYLE_SPRITES[curXpStyle][0], xpX, xpY, xpPW, xpPH);
                // This blitSprite overload lays out the progress sprite at the full xpPW by xpPH
                // size and draws only its left xpFW columns from u 0. The sprite is cropped rather
                // than squeezed.
                ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.XP_STYLE_SPRITES[curXpStyle][1],
                        xpPW, xpPH, 0, 0, xpX, xpY, xpFW, xpPH);
                drawDragOverlay(ctx, xpX, xpY, xpPW, xpPH, ELEM_XP_BAR, mouseX, mouseY);
            }

            // 7. Draw Player Head
            int thumbSize = Math.max((int) (48 * fScaleX), 9);
            // The frame style is clamped into the frame table before indexing. The face table is
            // then checked separately, because it may have fewer rows than there are frames.
            int hfs = Math.max(0, Math.min(cfg.getHeadFrameStyle(), HudSprites.HEAD_FRAME_SPRITES.length - 1));
            // Frames without a face entry fall back to a 32 px face with no vertical offset. These
            // values are in native 48 px head-box units and are scaled to the canvas just below.
            int baseFaceSize = hfs < HudSprites.FRAME_FACE_CONFIG.length ? HudSprites.FRAME_FACE_CONFIG[hfs][0] : 32;
            int baseOffsetY = hfs < HudSprites.FRAME_FACE_CONFIG.length ? HudSprites.FRAME_FACE_CONFIG[hfs][1] : 0;
            // The face is at least 3 px, and the head box (thumbSize) is at least 9 px, so a tiny
            // preview still shows something clickable.
            int faceSize = Math.max((int) (baseFaceSize * fScaleX), 3);
            int offsetY = (int) (baseOffsetY * fScaleY);
            int defaultHeadX = defaultBounds(ELEM_HEAD).x();
            int defaultHeadY = defaultBounds(ELEM_HEAD).y();
            int headRenderX = defaultHeadX + scaleOffset(cfg.getHudHeadOffsetX(), true, true);
            int headRenderY = defaultHeadY + scaleOffset(cfg.getHudHeadOffsetY(), false, true);

            if (cfg.isHudHeadVisible()) {
                // The face is centred in the head box and then shifted by the frame's scaled
                // vertical offset. Example: box 24, face 16: the face is inset 4 px on each side.
                int headX = headRenderX + (thumbSize - faceSize) / 2;
                int headY = headRenderY + (thumbSize - faceSize) / 2 + offsetY;
                // Two 8x8 regions of the 64x64 skin texture are stretched to faceSize: the face at
                // u 8, v 8, then the outer hat layer at u 40, v 8 drawn over it.
                ctx.blit(RenderPipelines.GUI_TEXTURED, playerSkinTexture, headX, headY,
                        8.0f, 8.0f, faceSize, faceSize, 8, 8, 64, 64);
                ctx.blit(RenderPipelines.GUI_TEXTURED, playerSkinTexture, headX, headY,
                        40.0f, 8.0f, faceSize, faceSize, 8, 8, 64, 64);
                // A frame slot may hold no sprite; the bare face is drawn alone in that case.
                if (HudSprites.HEAD_FRAME_SPRITES[hfs] != null) {
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.HEAD_FRAME_SPRITES[hfs],
                            headRenderX, headRenderY, thumbSize, thumbSize);
                }
                drawDragOverlay(ctx, headRenderX, headRenderY, thumbSize, thumbSize, ELEM_HEAD, mouseX, mouseY);
            }

            // 8. Draw Keystrokes
            int ksDefaultX = defaultBounds(ELEM_KEYSTROKES).x();
            // Keystrokes and the elements after it pass false to scaleOffset, because their
            // offsets are stored in GUI pixels rather than normalized units.
            int ksDefaultY = defaultBounds(ELEM_KEYSTROKES).y();
            int ksX = ksDefaultX + scaleOffset(cfg.getHudKeystrokesOffsetX(), true, false);
            int ksY = ksDefaultY + scaleOffset(cfg.getHudKeystrokesOffsetY(), false, false);
            int ksStyle = cfg.getKeystrokesStyle();
            boolean ksShowMouse = cfg.isKeystrokesShowMouse();
            boolean ksShowSpace = cfg.isKeystrokesShowSpace();
            boolean ksUseArrows = cfg.isKeystrokesUseArrows();
            int ksW = Math.max((int) (64 * fScaleX), 10);
            // Native height is 42 px for the two key rows, plus 22 for the mouse row and 14 for
            // the space bar. With both extras on that is 78, scaled with a 10 px floor.
            // nativeBounds uses the same sum, so the default box and the drawn block agree.
            int ksH = Math.max((int) ((42 + (ksShowMouse ? 22 : 0) + (ksShowSpace ? 14 : 0)) * fScaleY), 10);

            if (cfg.isKeystrokesEnabled()) {
                // Keys are 20 px on a 22 px pitch in native units. W sits above S, with A and D on
                // either side of S.
                int hKW = Math.max((int) (20 * fScaleX), 3);
                int hKH = Math.max((int) (20 * fScaleY), 3);
                // With arrows enabled the same four keys show arrow glyphs. drawSimulatedKey
                // animates the up arrow just as it animates W.
                String lblW = ksUseArrows ? "▲" : "W";
                String lblA = ksUseArrows ? "◀" : "A";
                String lblS = ksUseArrows ? "▼" : "S";
                String lblD = ksUseArrows ? "▶" : "D";
                drawSimulatedKey(ctx, lblW, ksX + (int) (22 * fScaleX), ksY, hKW, hKH, false, ksStyle);
                drawSimulatedKey(ctx, lblA, ksX, ksY + (int) (22 * fScaleY), hKW, hKH, false, ksStyle);
                drawSimulatedKey(ctx, lblS, ksX + (int) (22 * fScaleX), ksY + (int) (22 * fScaleY), hKW, hKH, false, ksStyle);
                drawSimulatedKey(ctx, lblD, ksX + (int) (44 * fScaleX), ksY + (int) (22 * fScaleY), hKW, hKH, false, ksStyle);
                // currY is in native pixels and is scaled only when used, so optional rows stack
                // with native spacing: mouse buttons at 44, and the space bar at 66 when mouse
                // buttons are shown, otherwise at 44.
                int currY = 44;
                if (ksShowMouse) {
                    int msW = Math.max((int) (31 * fScaleX), 5);
                    drawSimulatedKey(ctx, "LMB", ksX, ksY + (int) (currY * fScaleY), msW, hKH, false, ksStyle);
                    drawSimulatedKey(ctx, "RMB", ksX + (int) (33 * fScaleX), ksY + (int) (currY * fScaleY), msW, hKH, false, ksStyle);
                    currY += 22;
                }
                if (ksShowSpace) {
                    int spW = Math.max((int) (64 * fScaleX), 10);
                    int spH = Math.max((int) (12 * fScaleY), 2);
                    drawSimulatedKey(ctx, "—", ksX, ksY + (int) (currY * fScaleY), spW, spH, false, ksStyle);
                }
                drawDragOverlay(ctx, ksX, ksY, ksW, ksH, ELEM_KEYSTROKES, mouseX, mouseY);
            }

            if (cfg.isDirectionHudEnabled()) {
                // The direction strip is 170 native pixels wide and at least 30 px in the preview.
                // The heading is fixed at 180, and the current time is passed in for the
                // renderer's time-based drawing.
                int dhW = Math.max((int) (170 * fScaleX), 30);
                int dhDefaultX = defaultBounds(ELEM_DIRECTION_HUD).x();
                int dhDefaultY = defaultBounds(ELEM_DIRECTION_HUD).y();
                int dhX = dhDefaultX + scaleOffset(cfg.getHudDirectionOffsetX(), true, false);
                int dhY = dhDefaultY + scaleOffset(cfg.getHudDirectionOffsetY(), false, false);
                int previewDirectionH = Math.max(10, (int)(37 * fScaleY));
                DirectionDesign.extractRenderState(ctx, textRenderer, dhX, dhY, dhW, previewDirectionH,
                        cfg.getDirectionHudStyle(), 180.0f, System.currentTimeMillis());
                drawDragOverlay(ctx, dhX, dhY, dhW, previewDirectionH, ELEM_DIRECTION_HUD, mouseX, mouseY);
            }

            // Draw Armor Status Hud
            if (cfg.isArmorStatusEnabled()) {
                // The armor status block is laid out at its native width and 80 px height, then
                // scaled by the pose so it fills asW by asH. The push/pop pair keeps that scale
                // from affecting later drawing.
                int asDefaultX = defaultBounds(ELEM_ARMOR_STATUS).x();
                int asDefaultY = defaultBounds(ELEM_ARMOR_STATUS).y();
                int asX = asDefaultX + scaleOffset(cfg.getHudArmorStatusOffsetX(), true, false);
                int asY = asDefaultY + scaleOffset(cfg.getHudArmorStatusOffsetY(), false, false);
                // The same sample set feeds both the width measurement and the draw, so the scale
                // factor matches the drawn content.
                ArmorHudDesign.Sample[] samples = ArmorHudDesign.samples();
                int w = ArmorHudDesign.width(textRenderer, samples);
                int h = 80;
                int asW = Math.max((int)(w * fScaleX), 15);
                int asH = Math.max((int)(h * fScaleY), 20);
                ctx.pose().pushMatrix();
                ctx.pose().translate(asX, asY);
                ctx.pose().scale((float) asW / w, (float) asH / h);
                ArmorHudDesign.extractRenderState(ctx, textRenderer, samples, 0, 0, w, cfg.getArmorStatusStyle());
                ctx.pose().popMatrix();
                drawDragOverlay(ctx, asX, asY, asW, asH, ELEM_ARMOR_STATUS, mouseX, mouseY);
            }

            // Effects are drawn at the element's own effective scale times previewScale. The hit
            // box uses the defaultBounds size rather than the drawn size.
            if (cfg.isEffectsEnabled()) {
                List<EffectsHud.Entry> entries = EffectsHud.visible(cfg, true);
                HudGeometry.Rect def = defaultBounds(ELEM_EFFECTS);
                int x = def.x() + scaleOffset(cfg.getHudEffectsOffsetX(), true, false);
                int y = def.y() + scaleOffset(cfg.getHudEffectsOffsetY(), false, false);
                EffectsHud.extractRenderState(ctx, textRenderer, entries, x, y, cfg.getEffectsStyle(),
                        EffectsHud.effectiveScale(cfg, entries) * previewScale, cfg.getEffectsWarningSeconds(), true);
                drawDragOverlay(ctx, x, y, def.width(), def.height(), ELEM_EFFECTS, mouseX, mouseY);
            }

            // One pass per info element, coordinates first and then FPS/ping. Each uses its own
            // id, offsets and default box, and each registers its own hit rectangle.
            for (boolean coordinates : new boolean[] {true, false}) {
                if (cfg.isInfoEnabled(coordinates)) {
                    int element = coordinates ? ELEM_COORDINATES : ELEM_PERFORMANCE;
                    HudGeometry.Rect def = defaultBounds(element);
                    int x = def.x() + scaleOffset(cfg.getInfoOffset(coordinates, true), true, false);
                    int y = def.y() + scaleOffset(cfg.getInfoOffset(coordinates, false), false, false);
                    InfoHud.extractRenderState(ctx, textRenderer, cfg, coordinates, x, y,
                            InfoHud.scale(cfg, coordinates) * previewScale, true, -1);
                    drawDragOverlay(ctx, x, y, def.width(), def.height(), element, mouseX, mouseY);
                }
            }

            // The tab strip starts 4 px below the canvas. The scissor is released first, because
            // the strip lies outside the canvas clip.
            int tabY = nameY + 4;
            ctx.disableScissor();

            // Draw element sub-tabs
            int tH = 13;
            // The order of this array fixes tab indices 0–12: selectedStyleTab, the content
            // branches below and the tab-bound fields all use these positions. Moving a name means
            // moving all three.
            String[] tabNames = {"Hotbar", "Hearts", "Head", "Food", "XP Bar", "Armor", "Air", "Keystrokes", "Armor HUD", "Direction", "Effects HUD", "Coordinates", "FPS / Ping"};
            int totalTextW = 0;
            for (String tn : tabNames) totalTextW += textRenderer.width(tn);

            // 2 padding pixels on each side + 2 padding pixels between items
            int tabMargin = 4;
            int tabPad = 2;
            // Width left for text after a 4 px margin per tab and 2 px gaps between tabs. Example:
            // previewW 388 leaves 388 - 52 - 24 = 312. If the labels total 420 px, fontScaleFactor
            // is 0.743 and every label shrinks by that factor; it never grows past 1.
            int availW = previewW - (tabNames.length * tabMargin) - ((tabNames.length - 1) * tabPad);
            float fontScaleFactor = Math.min(1.0f, (float)availW / totalTextW);

            int cx = previewX;
            HudGeometry.Rect[] tabBounds = new HudGeometry.Rect[tabNames.length];
            for (int i = 0; i < tabNames.length; i++) {
                // Tab width is the scaled label width plus 2 px padding on each side. The cursor
                // then advances by that width plus tabPad.
                int tw = (int) Math.floor(textRenderer.width(tabNames[i]) * fontScaleFactor) + 2 * tabPad;
                HudGeometry.Rect tb = new HudGeometry.Rect(cx, tabY, tw, tH);
                tabBounds[i] = tb;
                boolean tabSelected = selectedStyleTab == i;
                // Border colour: the selected tab uses the theme colour, a hovered tab uses the
                // darker theme colour, and the rest use the plain button border.
                int uP = tb.contains(mouseX, mouseY) ? VideoSettings.THEME_DARKER : VideoSettings.BUTTON_BORDER;
                int tc = tabSelected ? VideoSettings.THEME : uP;
                ctx.fill(tb.x() + 2, tb.y(), tb.x() + tb.width() - 2, tb.y() + 1, tc);
                ctx.fill(tb.x() + 2, tb.y() + tH - 1, tb.x() + tb.width() - 2, tb.y() + tH, tc);
                ctx.fill(tb.x(), tb.y() + 1, tb.x() + 1, tb.y() + tH - 1, tc);
                ctx.fill(tb.x() + tb.width() - 1, tb.y() + 1, tb.x() + tb.width(), tb.y() + tH - 1, tc);
                int ttc = tabSelected ? VideoSettings.THEME_LIGHTER : 0xFFAAAAAA;
                // The 9 px label box inside each tab is shrunk further by drawFittedText whenever
                // rounding left the text slightly wider than the box.
                drawFittedText(ctx, textRenderer, tabNames[i], tb.x() + tabPad, tb.y() + 2, tb.width() - (2 * tabPad), 9, ttc);
                cx += tw + tabPad;
            }
            // Save tab bounds for click detection
            tabHotbarX = tabBounds[0].x(); tabHotbarY = tabBounds[0].y();
            // Tab rectangles are copied into static fields for onMousePressed, which tests them in
            // the same index order. The two info tabs keep whole Rect objects instead of four
            // ints.
            tabHotbarW = tabBounds[0].width(); tabHotbarH = tH;
            tabHeartX = tabBounds[1].x(); tabHeartY = tabBounds[1].y();
            tabHeartW = tabBounds[1].width(); tabHeartH = tH;
            tabHeadX = tabBounds[2].x(); tabHeadY = tabBounds[2].y();
            tabHeadW = tabBounds[2].width(); tabHeadH = tH;
            tabFoodX = tabBounds[3].x(); tabFoodY = tabBounds[3].y();
            tabFoodW = tabBounds[3].width(); tabFoodH = tH;
            tabXpX = tabBounds[4].x(); tabXpY = tabBounds[4].y();
            tabXpW = tabBounds[4].width(); tabXpH = tH;
            tabArmorX = tabBounds[5].x(); tabArmorY = tabBounds[5].y();
            tabArmorW = tabBounds[5].width(); tabArmorH = tH;
            tabAirX = tabBounds[6].x(); tabAirY = tabBounds[6].y();
            tabAirW = tabBounds[6].width(); tabAirH = tH;
            tabKeystrokesX = tabBounds[7].x(); tabKeystrokesY = tabBounds[7].y();
            tabKeystrokesW = tabBounds[7].width(); tabKeystrokesH = tH;
            tabArmorStatusHudX = tabBounds[8].x(); tabArmorStatusHudY = tabBounds[8].y();
            tabArmorStatusHudW = tabBounds[8].width(); tabArmorStatusHudH = tH;
            tabDirectionX = tabBounds[9].x(); tabDirectionY = tabBounds[9].y();
            tabDirectionW = tabBounds[9].width(); tabDirectionH = tH;
            tabEffectsX = tabBounds[10].x(); tabEffectsY = tabBounds[10].y();
            tabEffectsW = tabBounds[10].width(); tabEffectsH = tH;
            tabCoordinates = tabBounds[11];
            tabPerformance = tabBounds[12];
            // Content starts after tabs + padding
            int thumbY = tabY + tH + 10;

            // Draw tab content

            // Reserved bottom area where we must stop drawing content
            int reservedBottom = py + ph - 4;
            // Width of the style grids: the preview width less the 85 px button column and a 12 px
            // gap, at least 68. Example: previewW 388 gives 291. The tab content starts 10 px
            // below the tab strip (thumbY).
            styleAreaW = Math.max(68, previewW - 85 - 12);

            // Tab content ends above the restore tray
            int panelBottom = reservedBottom - restoreTrayH;
            // The tab content and the button band both end above panelBottom, which is the panel's
            // inner bottom less the restore tray height. That way the tray is never drawn over.
            int sbh = 68; // height reserved for the buttons

            // Compute thumbnail geometry for content tabs (cached for click detection)
            styleThumbW = 0; heartThumbW = 0; headThumbW = 0; foodThumbW = 0; xpThumbW = 0; armorThumbW = 0; airThumbW = 0; keystrokesThumbW = 0; armorStatusHudThumbW = 0;

            // All thumb widths were just zeroed, so only the grid of the active tab records a
            // non-zero width this frame. The click, right-click and scroll handlers check that
            // width before trusting a grid's cached geometry.
            if (selectedStyleTab == 0) {
                // Hotbar styles grid
                int thumbW = 68, thumbH = 10, thumbSpacing = 6;
                // Columns that fit with a 6 px gap after each but the last: (area + gap) / (thumb
                // + gap). Example: (291 + 6) / 74 = 4 columns, never fewer than 1.
                int cols = Math.max(1, (styleAreaW + thumbSpacing) / (thumbW + thumbSpacing));
                int startX = previewX;
                int startY = thumbY;
                int currentStyle = cfg.isHudHotbarVisible() ? cfg.getHotbarStyle() : -1;

                int rowH = thumbH + 14;
                // Rows by ceiling division; 21 styles in 4 columns need 6 rows.
                int rows = (HudSprites.HOTBAR_STYLE_SPRITES.length + cols - 1) / cols;
                int contentH = rows * rowH;
                int available = panelBottom - 4 - thumbY;
                int visibleH = Math.min(contentH, Math.max(0, available));
                int scrollMax = Math.max(0, contentH - visibleH);
                // Visible height is the room left above panelBottom, capped at the content height.
                // The stored offset is clamped again every frame, so a resize or a shorter list
                // cannot leave it past the end.
                hotbarScrollOffset = Math.max(0, Math.min(hotbarScrollOffset, scrollMax));

                // Cached so the mouse handlers can rebuild this grid's layout and scrollbar
                // without drawing.
                hotbarThumbVisibleH = visibleH;
                hotbarThumbContentH = contentH;
                hotbarThumbAreaY = thumbY;
                styleThumbStartX = startX; styleThumbStartY = startY;
                styleThumbW = thumbW; styleThumbH = thumbH; styleThumbGap = thumbSpacing;

                // The clip extends 3 px past the grid edges so the 2 px selection border around
                // edge thumbs is not cut off.
                int sx1 = startX - 3;
                int sy1 = startY - 3;
                int sx2 = previewX + styleAreaW + 3;
                int sy2 = startY + visibleH + 3;
                ctx.enableScissor(sx1, sy1, sx2, sy2);

                for (int i = 0; i < HudSprites.HOTBAR_STYLE_SPRITES.length; i++) {
                    int col = i % cols;
                    int row = i / cols;
                    int tx = startX + col * (thumbW + thumbSpacing);
                    int ty = startY + row * rowH - hotbarScrollOffset;
                    // Thumbs entirely outside the visible band, allowing for their borders and
                    // labels, are skipped. The click handlers run the same test, so a thumb
                    // scrolled out of view cannot be picked.
                    if (ty + thumbH + 12 < startY - 3 || ty - 2 > startY + visibleH) continue;

                    boolean isSelected = i == currentStyle;
                    // Hover also requires the cursor inside the visible band, so part of a thumb
                    // hidden under the clip edge does not light up.
                    boolean isHovered = mouseX >= tx - 1 && mouseX < tx + thumbW + 1
                                     && mouseY >= ty - 1 && mouseY < ty + thumbH + 12
                                     && mouseY >= startY - 3 && mouseY < startY + visibleH;

                    if (isSelected) {
                        // The selected thumb gets a fill with the theme's RGB and alpha replaced
                        // by 0x40, plus a 1 px theme border drawn 2 px outside the thumb and its
                        // label.
                        ctx.fill(tx - 2, ty - 2, tx + thumbW + 2, ty + thumbH + 12, (VideoSettings.THEME & 0xFFFFFF) | 0x40000000);
                        int border = VideoSettings.THEME;
                        ctx.fill(tx - 2, ty - 2, tx + thumbW + 2, ty - 1, border);
                        ctx.fill(tx - 2, ty + thumbH + 11, tx + thumbW + 2, ty + thumbH + 12, border);
                        ctx.fill(tx - 2, ty - 2, tx - 1, ty + thumbH + 12, border);
                        ctx.fill(tx + thumbW + 1, ty - 2, tx + thumbW + 2, ty + thumbH + 12, border);
                    } else if (isHovered) {
                        ctx.fill(tx - 1, ty - 1, tx + thumbW + 1, ty + thumbH + 11, 0x30FFFFFF);
                    }

                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.HOTBAR_STYLE_SPRITES[i], tx, ty, thumbW, thumbH);

                    String name = HudSprites.HOTBAR_STYLE_NAMES[i];
                    int nameW = textRenderer.width(name);
                    // Names wider than the thumb less 2 px are scaled down around their centre.
                    // Example: a 90 px name on a 68 px thumb scales by 66 / 90 = 0.733. Shorter
                    // names keep scale 1.
                    float nameScale = Math.min(1.0f, (float) (thumbW - 2) / Math.max(1, nameW));
                    ctx.pose().pushMatrix();
                    ctx.pose().translate(tx + (thumbW - nameW * nameScale) / 2.0f, ty + thumbH + 2);
                    ctx.pose().scale(nameScale, nameScale);
                    ctx.text(textRenderer, Component.literal(name), 0, 0,
                             isSelected ? VideoSettings.THEME : 0xFFAAAAAA, false);
                    ctx.pose().popMatrix();
                }
                ctx.disableScissor();

                // Thumb length is proportional to visible over content height, at least 8 px, and
                // its travel maps linearly to the offset. Example: visible 100 and content 250
                // give a 40 px thumb, 60 px of travel and scrollMax 150, so offset 75 puts the
                // thumb 30 px down.
                if (scrollMax > 0) {
                    int barW = 3;
                    int barX = previewX + styleAreaW - barW;
                    int barY = startY;
                    int barH = visibleH;
                    ctx.fill(barX, barY, barX + barW, barY + barH, 0x40FFFFFF);
                    float ratio = (float) visibleH / contentH;
                    int thumbH2 = Math.max(8, (int)(barH * ratio));
                    int maxThumbYOff = barH - thumbH2;
                    // The same position formula is used in onMousePressed to hit-test the bar
                    // thumb, so the drawn bar and its grab area line up.
                    int thumbYOff = barY + (scrollMax > 0 ? (int)((float)hotbarScrollOffset / scrollMax * maxThumbYOff) : 0);
                    boolean barHovered = mouseX >= barX - 1 && mouseX <= barX + barW + 1
                                     && mouseY >= thumbYOff && mouseY < thumbYOff + thumbH2;
                    int barColor = hotbarScrollDragging ? VideoSettings.THEME : barHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(barX, thumbYOff, barX + barW, thumbYOff + thumbH2, barColor);
                }
            } else if (selectedStyleTab == 1) {
                // Heart styles grid — style 12 is not shown
                int hThumbW = 52, hThumbH = 11, hThumbSpacing = 6;
                // Heart thumbs are 52x11 with a 14 px label band below each. Column count uses the
                // same formula as the hotbar grid.
                int hCols = Math.max(1, (styleAreaW + hThumbSpacing) / (hThumbW + hThumbSpacing));
                int hStartX = previewX;
                int hStartY = thumbY;
                int currentHearts = cfg.isHudHealthVisible() ? cfg.getHeartStyle() : -1;

                int hRowH = hThumbH + 14;
                // Display count excludes style 12
                int displayCount = HudSprites.HEART_STYLE_SPRITES.length - 1;
                // Rows are counted from the displayed thumbs only. With style 12 skipped, 25
                // styles show 24 thumbs.
                int hRows = (displayCount + hCols - 1) / hCols;
                int hContentH = hRows * hRowH;
                int hAvailable = panelBottom - 4 - thumbY;
                int hVisibleH = Math.min(hContentH, Math.max(0, hAvailable));
                int hScrollMax = Math.max(0, hContentH - hVisibleH);
                heartScrollOffset = Math.max(0, Math.min(heartScrollOffset, hScrollMax));

                heartThumbVisibleH = hVisibleH;
                heartThumbContentH = hContentH;
                heartThumbAreaY = thumbY;
                heartThumbStartX = hStartX; heartThumbStartY = hStartY;
                heartThumbW = hThumbW; heartThumbH = hThumbH; heartThumbGap = hThumbSpacing;

                int shSx1 = hStartX - 3;
                int shSy1 = hStartY - 3;
                int shSx2 = previewX + styleAreaW + 3;
                int shSy2 = hStartY + hVisibleH + 3;
                ctx.enableScissor(shSx1, shSy1, shSx2, shSy2);

                for (int i = 0; i < HudSprites.HEART_STYLE_SPRITES.length; i++) {
                    if (i == 12) continue; // index 12 is not shown
                    // Styles after 12 move back one slot so the grid has no hole. Example: style
                    // 13 shows in slot 12, while style 11 stays in slot 11.
                    int displayIdx = i < 12 ? i : i - 1; // shift down after the gap
                    int col = displayIdx % hCols;
                    int row = displayIdx / hCols;
                    int hx = hStartX + col * (hThumbW + hThumbSpacing);
                    int hy = hStartY + row * hRowH - heartScrollOffset;
                    if (hy + hThumbH + 12 < hStartY - 3 || hy - 2 > hStartY + hVisibleH) continue;

                    boolean isHSelected = i == currentHearts;
                    boolean isHHovered = mouseX >= hx - 1 && mouseX < hx + hThumbW + 1
                                     && mouseY >= hy - 1 && mouseY < hy + hThumbH + 12
                                     && mouseY >= hStartY - 3 && mouseY < hStartY + hVisibleH;
                    if (isHSelected) {
                        ctx.fill(hx - 2, hy - 2, hx + hThumbW + 2, hy + hThumbH + 12, (VideoSettings.THEME & 0xFFFFFF) | 0x40000000);
                        int border = VideoSettings.THEME;
                        ctx.fill(hx - 2, hy - 2, hx + hThumbW + 2, hy - 1, border);
                        ctx.fill(hx - 2, hy + hThumbH + 11, hx + hThumbW + 2, hy + hThumbH + 12, border);
                        ctx.fill(hx - 2, hy - 2, hx - 1, hy + hThumbH + 12, border);
                        ctx.fill(hx + hThumbW + 1, hy - 2, hx + hThumbW + 2, hy + hThumbH + 12, border);
                    } else if (isHHovered) {
                        ctx.fill(hx - 1, hy - 1, hx + hThumbW + 1, hy + hThumbH + 11, 0x30FFFFFF);
                    }

                    Identifier hCont = HudSprites.HEART_STYLE_SPRITES[i][0];
                    Identifier hFull = HudSprites.HEART_STYLE_SPRITES[i][1];
                    // Four sample hearts on a 10 px pitch, inset 2 px, each shown as container
                    // plus fill like the live row.
                    for (int hi = 0; hi < 4; hi++) {
                        int hhx = hx + hi * 10 + 2;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, hCont, hhx, hy, 9, 9);
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, hFull, hhx, hy, 9, 9);
                    }

                    String hname = HudSprites.HEART_STYLE_NAMES[i];
                    int hnameW = textRenderer.width(hname);
                    float hnameScale = Math.min(1.0f, (float) (hThumbW - 2) / Math.max(1, hnameW));
                    ctx.pose().pushMatrix();
                    ctx.pose().translate(hx + (hThumbW - hnameW * hnameScale) / 2.0f, hy + hThumbH + 2);
                    ctx.pose().scale(hnameScale, hnameScale);
                    ctx.text(textRenderer, Component.literal(hname), 0, 0,
                             isHSelected ? VideoSettings.THEME : 0xFFAAAAAA, false);
                    ctx.pose().popMatrix();
                }
                ctx.disableScissor();

                if (hScrollMax > 0) {
                    int hBarW = 3;
                    int hBarX = previewX + styleAreaW - hBarW;
                    int hBarY = hStartY;
                    int hBarH = hVisibleH;
                    ctx.fill(hBarX, hBarY, hBarX + hBarW, hBarY + hBarH, 0x40FFFFFF);
                    float hRatio = (float) hVisibleH / hContentH;
                    int hThumbH2 = Math.max(8, (int)(hBarH * hRatio));
                    int hMaxThumbYOff = hBarH - hThumbH2;
                    int hThumbYOff = hBarY + (hScrollMax > 0 ? (int)((float)heartScrollOffset / hScrollMax * hMaxThumbYOff) : 0);
                    boolean hBarHovered = mouseX >= hBarX - 1 && mouseX <= hBarX + hBarW + 1
                                     && mouseY >= hThumbYOff && mouseY < hThumbYOff + hThumbH2;
                    int hBarColor = heartScrollDragging ? VideoSettings.THEME : hBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(hBarX, hThumbYOff, hBarX + hBarW, hThumbYOff + hThumbH2, hBarColor);
                }

            } else if (selectedStyleTab == 2) {
                // Head frame styles grid — reordered display, highlight current, scrollable
                int fdThumbW = 52, fdThumbH = 24, fdThumbSpacing = 6;
                // Head frame thumbs are 52x24. Each contains a 24 px frame, so the face and frame
                // are shown at half of the native 48 px box.
                int fdCols = Math.max(1, (styleAreaW + fdThumbSpacing) / (fdThumbW + fdThumbSpacing));
                int fdStartX = previewX;
                int fdStartY = thumbY;
                int currentHeadFrame = cfg.isHudHeadVisible() ? cfg.getHeadFrameStyle() : -1;

                int fdRowH = fdThumbH + 14;
                // Slot count comes from the display order, not the sprite table, so reordering
                // that array changes the layout without touching this loop.
                int fdDisplayCount = HEAD_FRAME_DISPLAY_ORDER.length;
                int fdTotalSlots = fdDisplayCount;
                int fdRows = (fdTotalSlots + fdCols - 1) / fdCols;
                int fdContentH = fdRows * fdRowH;
                int fdAvailable = panelBottom - 4 - thumbY;
                int fdVisibleH = Math.min(fdContentH, Math.max(0, fdAvailable));
                int fdScrollMax = Math.max(0, fdContentH - fdVisibleH);
                headScrollOffset = Math.max(0, Math.min(headScrollOffset, fdScrollMax));

                headThumbVisibleH = fdVisibleH;
                headThumbContentH = fdContentH;
                headThumbAreaY = thumbY;
                headThumbStartX = fdStartX; headThumbStartY = fdStartY;
                headThumbW = fdThumbW; headThumbH = fdThumbH; headThumbGap = fdThumbSpacing;

                int fsx1 = fdStartX - 3;
                int fsy1 = fdStartY - 3;
                int fsx2 = previewX + styleAreaW + 3;
                int fsy2 = fdStartY + fdVisibleH + 3;
                ctx.enableScissor(fsx1, fsy1, fsx2, fsy2);

                for (int d = 0; d < fdDisplayCount; d++) {
                    int i = HEAD_FRAME_DISPLAY_ORDER[d];
                    int col = d % fdCols;
                    int row = d / fdCols;
                    int fx = fdStartX + col * (fdThumbW + fdThumbSpacing);
                    int fy = fdStartY + row * fdRowH - headScrollOffset;
                    if (fy + fdThumbH + 12 < fdStartY - 3 || fy - 2 > fdStartY + fdVisibleH) continue;

                    // The slot for a negative entry stays empty: its column and row were already
                    // counted before this check.
                    if (i < 0) continue; // negative entries are not drawn

                    boolean fIsSel = i == currentHeadFrame;
                    boolean fIsHov = mouseX >= fx - 1 && mouseX < fx + fdThumbW + 1
                                     && mouseY >= fy - 1 && mouseY < fy + fdThumbH + 12
                                     && mouseY >= fdStartY - 3 && mouseY < fdStartY + fdVisibleH;
                    if (fIsSel) {
                        ctx.fill(fx - 2, fy - 2, fx + fdThumbW + 2, fy + fdThumbH + 12, (VideoSettings.THEME & 0xFFFFFF) | 0x40000000);
                        int border = VideoSettings.THEME;
                        ctx.fill(fx - 2, fy - 2, fx + fdThumbW + 2, fy - 1, border);
                        ctx.fill(fx - 2, fy + fdThumbH + 11, fx + fdThumbW + 2, fy + fdThumbH + 12, border);
                        ctx.fill(fx - 2, fy - 2, fx - 1, fy + fdThumbH + 12, border);
                        ctx.fill(fx + fdThumbW + 1, fy - 2, fx + fdThumbW + 2, fy + fdThumbH + 12, border);
                    } else if (fIsHov) {
                        ctx.fill(fx - 1, fy - 1, fx + fdThumbW + 1, fy + fdThumbH + 11, 0x30FFFFFF);
                    }

                    int dispFrameSize = 24;
                    int thumbBaseFace = i < HudSprites.FRAME_FACE_CONFIG.length ? HudSprites.FRAME_FACE_CONFIG[i][0] : 32;
                    int baseFaceOffsetY = i < HudSprites.FRAME_FACE_CONFIG.length ? HudSprites.FRAME_FACE_CONFIG[i][1] : 0;
                    // Face size and offset are given in 48 px box units and scaled to the 24 px
                    // thumbnail. Example: a 32 px face becomes 16 px, floored at 2.
                    int thumbFaceSize = Math.max(thumbBaseFace * dispFrameSize / 48, 2);
                    int faceOffsetY = baseFaceOffsetY * dispFrameSize / 48;
                    int frameTX = fx + (fdThumbW - dispFrameSize) / 2;
                    // The frame is centred in the thumb and lifted 2 px, leaving room above the
                    // label.
                    int frameTY = fy + (fdThumbH - dispFrameSize) / 2 - 2;
                    int headX = frameTX + (dispFrameSize - thumbFaceSize) / 2;
                    int headY = frameTY + (dispFrameSize - thumbFaceSize) / 2 + faceOffsetY;
                    ctx.blit(RenderPipelines.GUI_TEXTURED, playerSkinTexture, headX, headY,
                             8.0f, 8.0f, thumbFaceSize, thumbFaceSize, 8, 8, 64, 64);
                    ctx.blit(RenderPipelines.GUI_TEXTURED, playerSkinTexture, headX, headY,
                             40.0f, 8.0f, thumbFaceSize, thumbFaceSize, 8, 8, 64, 64);
                    if (HudSprites.HEAD_FRAME_SPRITES[i] != null) {
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.HEAD_FRAME_SPRITES[i],
                                       frameTX,
                                       frameTY, dispFrameSize, dispFrameSize);
                    }

                    String fname = HudSprites.HEAD_FRAME_NAMES[i];
                    int fnameW = textRenderer.width(fname);
                    // A name wider than the thumb plus its gap loses characters until name + ".."
                    // fits. A truncated name may therefore reach a few pixels into the gap.
                    if (fnameW > fdThumbW + fdThumbSpacing - 2) {
                        while (fname.length() > 1 && textRenderer.width(fname + "..") > fdThumbW + fdThumbSpacing - 2) {
                            fname = fname.substring(0, fname.length() - 1);
                        }
                        fname += "..";
                        fnameW = textRenderer.width(fname);
                    }
                    int fnameX = fx + (fdThumbW - fnameW) / 2;
                    ctx.text(textRenderer, Component.literal(fname), fnameX, fy + fdThumbH + 2,
                             fIsSel ? VideoSettings.THEME : 0xFFAAAAAA, false);
                }
                ctx.disableScissor();

                if (fdScrollMax > 0) {
                    int fBarW = 3;
                    int fBarX = previewX + styleAreaW - fBarW;
                    int fBarY = fdStartY;
                    int fBarH = fdVisibleH;
                    ctx.fill(fBarX, fBarY, fBarX + fBarW, fBarY + fBarH, 0x40FFFFFF);
                    float fRatio = (float) fdVisibleH / fdContentH;
                    int fThumbH2 = Math.max(8, (int)(fBarH * fRatio));
                    int fMaxThumbY = fBarH - fThumbH2;
                    int fThumbYOff = fBarY + (fdScrollMax > 0 ? (int)((float)headScrollOffset / fdScrollMax * fMaxThumbY) : 0);
                    boolean fBarHovered = mouseX >= fBarX - 1 && mouseX <= fBarX + fBarW + 1
                                     && mouseY >= fThumbYOff && mouseY < fThumbYOff + fThumbH2;
                    int fBarColor = headScrollDragging ? VideoSettings.THEME : fBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(fBarX, fThumbYOff, fBarX + fBarW, fThumbYOff + fThumbH2, fBarColor);
                }

            } else if (selectedStyleTab == 3) {
                // Food drumstick styles grid (52x20 thumbs, 5 icons each), scrollable
                int fdThumbW = 52, fdThumbH = 20, fdThumbSpacing = 6;
                // Food thumbs are 52x20 boxes. Rows step by thumb + 14 + gap (40 px), unlike the
                // hotbar and heart grids, and the click handlers must use the same pitch.
                int fdCols = Math.max(1, (styleAreaW + fdThumbSpacing) / (fdThumbW + fdThumbSpacing));
                int fdRows = (HudSprites.FOOD_STYLE_SPRITES.length + fdCols - 1) / fdCols;
                int fdContentH = fdRows * (fdThumbH + 14 + fdThumbSpacing);
                int fdAvailable = panelBottom - 4 - thumbY;
                int fdVisibleH = Math.min(fdContentH, Math.max(0, fdAvailable));
                int fdScrollMax = Math.max(0, fdContentH - fdVisibleH);
                foodScrollOffset = Math.max(0, Math.min(foodScrollOffset, fdScrollMax));

                foodThumbStartX = previewX; foodThumbStartY = thumbY;
                foodThumbW = fdThumbW; foodThumbH = fdThumbH; foodThumbGap = fdThumbSpacing;
                foodThumbVisibleH = fdVisibleH; foodThumbContentH = fdContentH; foodThumbAreaY = thumbY;

                int fdsx1 = previewX - 3;
                int fdsy1 = thumbY - 3;
                int fdsx2 = previewX + styleAreaW + 3;
                int fdsy2 = thumbY + fdVisibleH + 3;
                ctx.enableScissor(fdsx1, fdsy1, fdsx2, fdsy2);

                int currentFoodStyle = cfg.getFoodStyle();

                for (int i = 0; i < HudSprites.FOOD_STYLE_SPRITES.length; i++) {
                    int col = i % fdCols;
                    int row = i / fdCols;
                    int fx = previewX + col * (fdThumbW + fdThumbSpacing);
                    int fy = thumbY + row * (fdThumbH + 14 + fdThumbSpacing) - foodScrollOffset;
                    // The visibility test here uses the plain thumb and label height without
                    // border allowance, because food thumbs draw their border inside the box.
                    if (fy + fdThumbH + 14 < thumbY || fy > thumbY + fdVisibleH) continue;

                    boolean fIsSel = i == currentFoodStyle;
                    // Hover tests the box exactly, with no 1 px margin, and only inside the
                    // visible band.
                    boolean fIsHov = mouseX >= fx && mouseX < fx + fdThumbW
                                  && mouseY >= fy && mouseY < fy + fdThumbH + 14
                                  && mouseY >= thumbY && mouseY < thumbY + fdVisibleH;

                    // Background fill + border box
                    int bg = 0x60000000;
                    // Border colour reflects state: theme for the selected style, darker theme on
                    // hover, the plain border otherwise.
                    int bdr = fIsSel ? VideoSettings.THEME : fIsHov ? VideoSettings.THEME_DARKER : VideoSettings.BUTTON_BORDER;
                    ctx.fill(fx, fy, fx + fdThumbW, fy + fdThumbH, bg);
                    ctx.fill(fx, fy, fx + fdThumbW, fy + 1, bdr);
                    ctx.fill(fx, fy + fdThumbH - 1, fx + fdThumbW, fy + fdThumbH, bdr);
                    ctx.fill(fx, fy, fx + 1, fy + fdThumbH, bdr);
                    ctx.fill(fx + fdThumbW - 1, fy, fx + fdThumbW, fy + fdThumbH, bdr);

                    // 5 drumstick icons — centered in the thumb
                    int iconSize = 9, iconCount = 5;
                    int totalIconW = iconCount * iconSize; // 45
                    // Five 9 px icons make 45 px, centred in the 52 px box with a 3 px inset
                    // (integer halving of 7). Vertically the inset is (20 - 9) / 2 = 5.
                    int startIX = fx + (fdThumbW - totalIconW) / 2;
                    int startIY = fy + (fdThumbH - iconSize) / 2;
                    Identifier emptySprite = HudSprites.FOOD_STYLE_SPRITES[i][0];
                    Identifier fullSprite = HudSprites.FOOD_STYLE_SPRITES[i][1];
                    for (int j = 0; j < iconCount; j++) {
                        int ix = startIX + j * iconSize;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, emptySprite, ix, startIY, iconSize, iconSize);
                        // Three of the five icons get the layered sprite, so every thumb shows
                        // both icon states.
                        if (j < 3) {
                            ctx.blitSprite(RenderPipelines.GUI_TEXTURED, fullSprite, ix, startIY, iconSize, iconSize);
                        }
                    }

                    // Centered name below
                    String fname = HudSprites.FOOD_STYLE_NAMES[i];
                    int fnameW = textRenderer.width(fname);
                    float foodNameScale = Math.min(1.0f, (float) (fdThumbW - 2) / Math.max(1, fnameW));
                    ctx.pose().pushMatrix();
                    ctx.pose().translate(fx + (fdThumbW - fnameW * foodNameScale) / 2.0f, fy + fdThumbH + 2);
                    ctx.pose().scale(foodNameScale, foodNameScale);
                    ctx.text(textRenderer, Component.literal(fname), 0, 0,
                             fIsSel ? VideoSettings.THEME : 0xFFAAAAAA, false);
                    ctx.pose().popMatrix();
                }
                ctx.disableScissor();

                // Draw scrollbar if content overflows
                if (fdScrollMax > 0) {
                    int fBarW = 3;
                    int fBarX = previewX + styleAreaW - fBarW;
                    int fBarY = foodThumbStartY;
                    int fBarH = fdVisibleH;
                    ctx.fill(fBarX, fBarY, fBarX + fBarW, fBarY + fBarH, 0x40FFFFFF);
                    float fRatio = (float) fdVisibleH / fdContentH;
                    int fThumbH2 = Math.max(8, (int)(fBarH * fRatio));
                    int fMaxThumbY = fBarH - fThumbH2;
                    int fThumbYOff = fBarY + (fdScrollMax > 0 ? (int)((float)foodScrollOffset / fdScrollMax * fMaxThumbY) : 0);
                    boolean fBarHovered = mouseX >= fBarX - 1 && mouseX <= fBarX + fBarW + 1
                                     && mouseY >= fThumbYOff && mouseY < fThumbYOff + fThumbH2;
                    int fBarColor = foodScrollDragging ? VideoSettings.THEME : fBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(fBarX, fThumbYOff, fBarX + fBarW, fThumbYOff + fThumbH2, fBarColor);
                }

            } else if (selectedStyleTab == 4) {
                // XP Bar styles grid — each thumb is a progress bar at its selected style, scrollable
                int xpThW = 60, xpThH = 16, xpThSp = 6;
                // XP thumbs are 60x16 boxes, and rows step by thumb + 14 + gap (36 px), as in the
                // food grid.
                int xpCols = Math.max(1, (styleAreaW + xpThSp) / (xpThW + xpThSp));
                int xpRows = (HudSprites.XP_STYLE_SPRITES.length + xpCols - 1) / xpCols;
                int xpContentH = xpRows * (xpThH + 14 + xpThSp);
                int xpAvailable = panelBottom - 4 - thumbY;
                int xpVisibleH = Math.min(xpContentH, Math.max(0, xpAvailable));
                int xpScrollMax = Math.max(0, xpContentH - xpVisibleH);
                xpScrollOffset = Math.max(0, Math.min(xpScrollOffset, xpScrollMax));

                xpThumbStartX = previewX; xpThumbStartY = thumbY;
                xpThumbW = xpThW; xpThumbH = xpThH; xpThumbGap = xpThSp;
                xpThumbVisibleH = xpVisibleH; xpThumbContentH = xpContentH; xpThumbAreaY = thumbY;

                int xsx1 = previewX - 3;
                int xsy1 = thumbY - 3;
                int xsx2 = previewX + styleAreaW + 3;
                int xsy2 = thumbY + xpVisibleH + 3;
                ctx.enableScissor(xsx1, xsy1, xsx2, xsy2);

                int currentXpStyle = cfg.getXpBarStyle();

                for (int i = 0; i < HudSprites.XP_STYLE_SPRITES.length; i++) {
                    int col = i % xpCols;
                    int row = i / xpCols;
                    int bx = previewX + col * (xpThW + xpThSp);
                    int by = thumbY + row * (xpThH + 14 + xpThSp) - xpScrollOffset;
                    if (by + xpThH + 14 < thumbY || by > thumbY + xpVisibleH) continue;

                    boolean bIsSel = i == currentXpStyle;
                    boolean bIsHov = mouseX >= bx && mouseX < bx + xpThW
                                  && mouseY >= by && mouseY < by + xpThH + 14
                                  && mouseY >= thumbY && mouseY < thumbY + xpVisibleH;

                    int bg = 0x60000000;
                    int bdr = bIsSel ? VideoSettings.THEME : bIsHov ? VideoSettings.THEME_DARKER : VideoSettings.BUTTON_BORDER;
                    ctx.fill(bx, by, bx + xpThW, by + xpThH, bg);
                    ctx.fill(bx, by, bx + xpThW, by + 1, bdr);
                    ctx.fill(bx, by + xpThH - 1, bx + xpThW, by + xpThH, bdr);
                    ctx.fill(bx, by, bx + 1, by + xpThH, bdr);
                    ctx.fill(bx + xpThW - 1, by, bx + xpThW, by + xpThH, bdr);

                    Identifier bgSprite = HudSprites.XP_STYLE_SPRITES[i][0];
                    Identifier prSprite = HudSprites.XP_STYLE_SPRITES[i][1];
                    int barW = xpThW - 4;
                    int barH = 5;
                    int barX = bx + 2;
                    // A 5 px bar is centred vertically: (16 - 5) / 2 = 5 px from the box top. It
                    // spans the box less 2 px on each side.
                    int barY = by + (xpThH - barH) / 2;

                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, bgSprite, barX, barY, barW, barH);
                    // Thumbnails show 60% progress, cropped the same way as the live bar. The
                    // positive-width check skips the draw when the bar is too narrow to show any
                    // progress.
                    int progressW = (int)(barW * 0.6f);
                    if (progressW > 0) {
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, prSprite, barW, barH, 0, 0, barX, barY, progressW, barH);
                    }

                    String xname = HudSprites.XP_STYLE_NAMES[i];
                    int xnameW = textRenderer.width(xname);
                    float xpNameScale = Math.min(1.0f, (float) (xpThW - 2) / Math.max(1, xnameW));
                    ctx.pose().pushMatrix();
                    ctx.pose().translate(bx + (xpThW - xnameW * xpNameScale) / 2.0f, by + xpThH + 2);
                    ctx.pose().scale(xpNameScale, xpNameScale);
                    ctx.text(textRenderer, Component.literal(xname), 0, 0,
                             bIsSel ? VideoSettings.THEME : 0xFFAAAAAA, false);
                    ctx.pose().popMatrix();
                }
                ctx.disableScissor();

                if (xpScrollMax > 0) {
                    int xBarW = 3;
                    int xBarX = previewX + styleAreaW - xBarW;
                    int xBarY = xpThumbStartY;
                    int xBarH = xpVisibleH;
                    ctx.fill(xBarX, xBarY, xBarX + xBarW, xBarY + xBarH, 0x40FFFFFF);
                    float xRatio = (float) xpVisibleH / xpContentH;
                    int xThumbH2 = Math.max(8, (int)(xBarH * xRatio));
                    int xMaxThumbY = xBarH - xThumbH2;
                    int xThumbYOff = xBarY + (xpScrollMax > 0 ? (int)((float)xpScrollOffset / xpScrollMax * xMaxThumbY) : 0);
                    boolean xBarHovered = mouseX >= xBarX - 1 && mouseX <= xBarX + xBarW + 1
                                     && mouseY >= xThumbYOff && mouseY < xThumbYOff + xThumbH2;
                    int xBarColor = xpScrollDragging ? VideoSettings.THEME : xBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(xBarX, xThumbYOff, xBarX + xBarW, xThumbYOff + xThumbH2, xBarColor);
                }

            } else if (selectedStyleTab == 5) {
                // Armor styles grid — 4 armor points per style, scrollable
                int arThW = 52, arThH = 11, arThSp = 6;
                // Armor thumbs are 52x11 and rows step by thumb + 14 only. The right-click handler
                // keeps this same pitch.
                int arCols = Math.max(1, (styleAreaW + arThSp) / (arThW + arThSp));
                int arStartX = previewX;
                int arStartY = thumbY;
                int currentArmorStyle = cfg.getArmorStyle();

                int arRowH = arThH + 14;
                int arRows = (HudSprites.ARMOR_STYLE_SPRITES.length + arCols - 1) / arCols;
                int arContentH = arRows * arRowH;
                int arAvailable = panelBottom - 4 - thumbY;
                int arVisibleH = Math.min(arContentH, Math.max(0, arAvailable));
                // The maximum is kept in a field here, but the mouse handlers still recompute it
                // from the cached content and visible heights.
                armorScrollMax = Math.max(0, arContentH - arVisibleH);
                armorScrollOffset = Math.max(0, Math.min(armorScrollOffset, armorScrollMax));

                armorThumbVisibleH = arVisibleH;
                armorThumbContentH = arContentH;
                armorThumbAreaY = thumbY;
                armorThumbStartX = arStartX; armorThumbStartY = arStartY;
                armorThumbW = arThW; armorThumbH = arThH; armorThumbGap = arThSp;

                int asx1 = arStartX - 3;
                int asy1 = arStartY - 3;
                int asx2 = previewX + styleAreaW + 3;
                int asy2 = arStartY + arVisibleH + 3;
                ctx.enableScissor(asx1, asy1, asx2, asy2);

                for (int i = 0; i < HudSprites.ARMOR_STYLE_SPRITES.length; i++) {
                    int col = i % arCols;
                    int row = i / arCols;
                    int ax = arStartX + col * (arThW + arThSp);
                    int ay = arStartY + row * arRowH - armorScrollOffset;
                    if (ay + arThH + 12 < arStartY - 3 || ay - 2 > arStartY + arVisibleH) continue;

                    boolean asIsSel = i == currentArmorStyle;
                    boolean asIsHov = mouseX >= ax - 1 && mouseX < ax + arThW + 1
                                 && mouseY >= ay - 1 && mouseY < ay + arThH + 12
                                 && mouseY >= arStartY - 3 && mouseY < arStartY + arVisibleH;
                    if (asIsSel) {
                        ctx.fill(ax - 2, ay - 2, ax + arThW + 2, ay + arThH + 12, (VideoSettings.THEME & 0xFFFFFF) | 0x40000000);
                        int border = VideoSettings.THEME;
                        ctx.fill(ax - 2, ay - 2, ax + arThW + 2, ay - 1, border);
                        ctx.fill(ax - 2, ay + arThH + 11, ax + arThW + 2, ay + arThH + 12, border);
                        ctx.fill(ax - 2, ay - 2, ax - 1, ay + arThH + 12, border);
                        ctx.fill(ax + arThW + 1, ay - 2, ax + arThW + 2, ay + arThH + 12, border);
                    } else if (asIsHov) {
                        ctx.fill(ax - 1, ay - 1, ax + arThW + 1, ay + arThH + 11, 0x30FFFFFF);
                    }

                    // Only the column 1 sprite of each style is shown, four times on a 10 px
                    // pitch.
                    Identifier arFull = HudSprites.ARMOR_STYLE_SPRITES[i][1];
                    for (int ai = 0; ai < 4; ai++) {
                        int aix = ax + ai * 10 + 2;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, arFull, aix, ay, 9, 9);
                    }

                    String aname = HudSprites.ARMOR_STYLE_NAMES[i];
                    int anameW = textRenderer.width(aname);
                    float armorNameScale = Math.min(1.0f, (float) (arThW - 2) / Math.max(1, anameW));
                    ctx.pose().pushMatrix();
                    ctx.pose().translate(ax + (arThW - anameW * armorNameScale) / 2.0f, ay + arThH + 2);
                    ctx.pose().scale(armorNameScale, armorNameScale);
                    ctx.text(textRenderer, Component.literal(aname), 0, 0,
                             asIsSel ? VideoSettings.THEME : 0xFFAAAAAA, false);
                    ctx.pose().popMatrix();
                }
                ctx.disableScissor();

                if (armorScrollMax > 0) {
                    int aBarW = 3;
                    int aBarX = previewX + styleAreaW - aBarW;
                    int aBarY = arStartY;
                    int aBarH = arVisibleH;
                    ctx.fill(aBarX, aBarY, aBarX + aBarW, aBarY + aBarH, 0x40FFFFFF);
                    float aRatio = (float) arVisibleH / arContentH;
                    int aThumbH2 = Math.max(8, (int)(aBarH * aRatio));
                    int aMaxThumbY = aBarH - aThumbH2;
                    int aThumbYOff = aBarY + (armorScrollMax > 0 ? (int)((float)armorScrollOffset / armorScrollMax * aMaxThumbY) : 0);
                    boolean aBarHovered = mouseX >= aBarX - 1 && mouseX <= aBarX + aBarW + 1
                                     && mouseY >= aThumbYOff && mouseY < aThumbYOff + aThumbH2;
                    int aBarColor = armorScrollDragging ? VideoSettings.THEME : aBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(aBarX, aThumbYOff, aBarX + aBarW, aThumbYOff + aThumbH2, aBarColor);
                }

            } else if (selectedStyleTab == 6) {
                // Air styles grid — 4 bubbles per style, mirrors armor design, scrollable
                int aiThW = 52, aiThH = 11, aiThSp = 6;
                // Air thumbs mirror the armor grid: 52x11 with rows stepping by thumb + 14.
                int aiCols = Math.max(1, (styleAreaW + aiThSp) / (aiThW + aiThSp));
                int aiStartX = previewX;
                int aiStartY = thumbY;
                int currentAirStyle = cfg.getAirStyle();

                int aiRowH = aiThH + 14;
                int aiRows = (HudSprites.AIR_STYLE_SPRITES.length + aiCols - 1) / aiCols;
                int aiContentH = aiRows * aiRowH;
                int aiAvailable = panelBottom - 4 - thumbY;
                int aiVisibleH = Math.min(aiContentH, Math.max(0, aiAvailable));
                airScrollMax = Math.max(0, aiContentH - aiVisibleH);
                airScrollOffset = Math.max(0, Math.min(airScrollOffset, airScrollMax));

                airThumbVisibleH = aiVisibleH;
                airThumbContentH = aiContentH;
                airThumbAreaY = thumbY;
                airThumbStartX = aiStartX; airThumbStartY = aiStartY;
                airThumbW = aiThW; airThumbH = aiThH; airThumbGap = aiThSp;

                int asx1 = aiStartX - 3;
                int asy1 = aiStartY - 3;
                int asx2 = previewX + styleAreaW + 3;
                int asy2 = aiStartY + aiVisibleH + 3;
                ctx.enableScissor(asx1, asy1, asx2, asy2);

                for (int i = 0; i < HudSprites.AIR_STYLE_SPRITES.length; i++) {
                    int col = i % aiCols;
                    int row = i / aiCols;
                    int ax = aiStartX + col * (aiThW + aiThSp);
                    int ay = aiStartY + row * aiRowH - airScrollOffset;
                    if (ay + aiThH + 12 < aiStartY - 3 || ay - 2 > aiStartY + aiVisibleH) continue;

                    boolean asIsSel = i == currentAirStyle;
                    boolean asIsHov = mouseX >= ax - 1 && mouseX < ax + aiThW + 1
                                 && mouseY >= ay - 1 && mouseY < ay + aiThH + 12
                                 && mouseY >= aiStartY - 3 && mouseY < aiStartY + aiVisibleH;
                    if (asIsSel) {
                        ctx.fill(ax - 2, ay - 2, ax + aiThW + 2, ay + aiThH + 12, (VideoSettings.THEME & 0xFFFFFF) | 0x40000000);
                        int border = VideoSettings.THEME;
                        ctx.fill(ax - 2, ay - 2, ax + aiThW + 2, ay - 1, border);
                        ctx.fill(ax - 2, ay + aiThH + 11, ax + aiThW + 2, ay + aiThH + 12, border);
                        ctx.fill(ax - 2, ay - 2, ax - 1, ay + aiThH + 12, border);
                        ctx.fill(ax + aiThW + 1, ay - 2, ax + aiThW + 2, ay + aiThH + 12, border);
                    } else if (asIsHov) {
                        ctx.fill(ax - 1, ay - 1, ax + aiThW + 1, ay + aiThH + 11, 0x30FFFFFF);
                    }

                    // Air thumbs show the column 0 sprite, the same one the live preview uses for
                    // its full bubbles.
                    Identifier aiFull = HudSprites.AIR_STYLE_SPRITES[i][0];
                    for (int ai = 0; ai < 4; ai++) {
                        int aix = ax + ai * 10 + 2;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, aiFull, aix, ay, 9, 9);
                    }

                    String aname = HudSprites.AIR_STYLE_NAMES[i];
                    int anameW = textRenderer.width(aname);
                    float airNameScale = Math.min(1.0f, (float) (aiThW - 2) / Math.max(1, anameW));
                    ctx.pose().pushMatrix();
                    ctx.pose().translate(ax + (aiThW - anameW * airNameScale) / 2.0f, ay + aiThH + 2);
                    ctx.pose().scale(airNameScale, airNameScale);
                    ctx.text(textRenderer, Component.literal(aname), 0, 0,
                             asIsSel ? VideoSettings.THEME : 0xFFAAAAAA, false);
                    ctx.pose().popMatrix();
                }
                ctx.disableScissor();

                if (airScrollMax > 0) {
                    int aBarW = 3;
                    int aBarX = previewX + styleAreaW - aBarW;
                    int aBarY = aiStartY;
                    int aBarH = aiVisibleH;
                    ctx.fill(aBarX, aBarY, aBarX + aBarW, aBarY + aBarH, 0x40FFFFFF);
                    float aRatio = (float) aiVisibleH / aiContentH;
                    int aThumbH2 = Math.max(8, (int)(aBarH * aRatio));
                    int aMaxThumbY = aBarH - aThumbH2;
                    int aThumbYOff = aBarY + (airScrollMax > 0 ? (int)((float)airScrollOffset / airScrollMax * aMaxThumbY) : 0);
                    boolean aBarHovered = mouseX >= aBarX - 1 && mouseX <= aBarX + aBarW + 1
                                     && mouseY >= aThumbYOff && mouseY < aThumbYOff + aThumbH2;
                    int aBarColor = airScrollDragging ? VideoSettings.THEME : aBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(aBarX, aThumbYOff, aBarX + aBarW, aThumbYOff + aThumbH2, aBarColor);
                }

            } else if (selectedStyleTab == 7) {
                // Keystrokes style grid — scrollable, 60x24 thumbs with WASD keys
                int ksThW = 60, ksThH = 24, ksThSp = 6;
                // Keystroke style count comes from the names table, since these styles are drawn
                // by KeystrokeDesign rather than from a sprite table.
                int ksCols = Math.max(1, (styleAreaW + ksThSp) / (ksThW + ksThSp));
                int ksStartX = previewX;
                int ksStartY = thumbY;
                int currentKeystrokesStyle = cfg.getKeystrokesStyle();

                int ksRowH = ksThH + 14;
                int ksRows = (HudSprites.KEYSTROKES_STYLE_NAMES.length + ksCols - 1) / ksCols;
                int ksContentH = ksRows * ksRowH;
                int ksAvailable = panelBottom - 4 - thumbY;
                int ksVisibleH = Math.min(ksContentH, Math.max(0, ksAvailable));
                keystrokesScrollMax = Math.max(0, ksContentH - ksVisibleH);
                keystrokesScrollOffset = Math.max(0, Math.min(keystrokesScrollOffset, keystrokesScrollMax));

                keystrokesThumbVisibleH = ksVisibleH;
                keystrokesThumbContentH = ksContentH;
                keystrokesThumbAreaY = thumbY;
                keystrokesThumbStartX = ksStartX; keystrokesThumbStartY = ksStartY;
                keystrokesThumbW = ksThW; keystrokesThumbH = ksThH; keystrokesThumbGap = ksThSp;

                int ksx1 = ksStartX - 3;
                int ksy1 = ksStartY - 3;
                int ksx2 = previewX + styleAreaW + 3;
                int ksy2 = ksStartY + ksVisibleH + 3;
                ctx.enableScissor(ksx1, ksy1, ksx2, ksy2);

                for (int i = 0; i < HudSprites.KEYSTROKES_STYLE_NAMES.length; i++) {
                    int col = i % ksCols;
                    int row = i / ksCols;
                    int kx = ksStartX + col * (ksThW + ksThSp);
                    int ky = ksStartY + row * ksRowH - keystrokesScrollOffset;
                    if (ky + ksThH + 12 < ksStartY - 3 || ky - 2 > ksStartY + ksVisibleH) continue;

                    boolean ksIsSel = i == currentKeystrokesStyle;
                    boolean ksIsHov = mouseX >= kx - 1 && mouseX < kx + ksThW + 1
                                  && mouseY >= ky - 1 && mouseY < ky + ksThH + 12
                                  && mouseY >= ksStartY - 3 && mouseY < ksStartY + ksVisibleH;
                    
                    if (ksIsSel) {
                        ctx.fill(kx - 2, ky - 2, kx + ksThW + 2, ky + ksThH + 12, (VideoSettings.THEME & 0xFFFFFF) | 0x40000000);
                        int border = VideoSettings.THEME;
                        ctx.fill(kx - 2, ky - 2, kx + ksThW + 2, ky - 1, border);
                        ctx.fill(kx - 2, ky + ksThH + 11, kx + ksThW + 2, ky + ksThH + 12, border);
                        ctx.fill(kx - 2, ky - 2, kx - 1, ky + ksThH + 12, border);
                        ctx.fill(kx + ksThW + 1, ky - 2, kx + ksThW + 2, ky + ksThH + 12, border);
                    } else if (ksIsHov) {
                        ctx.fill(kx - 1, ky - 1, kx + ksThW + 1, ky + ksThH + 11, 0x30FFFFFF);
                    }

                    // Render mini keystrokes preview for the thumbnail
                    int styleIdx = i;
                    // The mini layout uses fixed pixels around the thumb centre: W, then A S D on
                    // a 6 px pitch, two 8x4 mouse keys, and an 18x2 bar. It ends 21 px below the
                    // thumb top, inside the 24 px thumb.
                    int midX = kx + ksThW / 2;
                    int currY = ky + 2;
                    // Row 1: W (centered)
                    drawMiniKey(ctx, midX - 3, currY, 5, 5, styleIdx);
                    // Each row advances currY by its key height plus 1 px.
                    currY += 6;
                    // Row 2: A S D (centered)
                    drawMiniKey(ctx, midX - 9, currY, 5, 5, styleIdx); // A
                    drawMiniKey(ctx, midX - 3, currY, 5, 5, styleIdx); // S
                    drawMiniKey(ctx, midX + 3, currY, 5, 5, styleIdx); // D
                    currY += 6;
                    // Row 3: LMB RMB (below WASD)
                    drawMiniKey(ctx, midX - 9, currY, 8, 4, styleIdx);
                    drawMiniKey(ctx, midX + 1, currY, 8, 4, styleIdx);
                    currY += 5;
                    // Row 4: Spacebar
                    drawMiniKey(ctx, midX - 9, currY, 18, 2, styleIdx);

                    String ksName = HudSprites.KEYSTROKES_STYLE_NAMES[i];
                    int ksNameW = textRenderer.width(ksName);
                    if (ksNameW > ksThW + ksThSp - 2) {
                        while (ksName.length() > 1 && textRenderer.width(ksName + "..") > ksThW + ksThSp - 2) {
                            ksName = ksName.substring(0, ksName.length() - 1);
                        }
                        ksName += "..";
                        ksNameW = textRenderer.width(ksName);
                    }
                    int knX = kx + (ksThW - ksNameW) / 2;
                    ctx.text(textRenderer, Component.literal(ksName), knX, ky + ksThH + 2,
                             ksIsSel ? VideoSettings.THEME : 0xFFAAAAAA, false);
                }
                ctx.disableScissor();

                if (keystrokesScrollMax > 0) {
                    int ksBarW = 3;
                    int ksBarX = previewX + styleAreaW - ksBarW;
                    int ksBarY = ksStartY;
                    int ksBarH = ksVisibleH;
                    ctx.fill(ksBarX, ksBarY, ksBarX + ksBarW, ksBarY + ksBarH, 0x40FFFFFF);
                    float ksRatio = (float) ksVisibleH / ksContentH;
                    int ksThumbH = Math.max(8, (int)(ksBarH * ksRatio));
                    int ksMaxThumbY = ksBarH - ksThumbH;
                    int ksThumbYOff = ksBarY + (keystrokesScrollMax > 0 ? (int)((float)keystrokesScrollOffset / keystrokesScrollMax * ksMaxThumbY) : 0);
                    boolean ksBarHovered = mouseX >= ksBarX - 1 && mouseX <= ksBarX + ksBarW + 1
                                     && mouseY >= ksThumbYOff && mouseY < ksThumbYOff + ksThumbH;
                    int ksBarColor = keystrokesScrollDragging ? VideoSettings.THEME : ksBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(ksBarX, ksThumbYOff, ksBarX + ksBarW, ksThumbYOff + ksThumbH, ksBarColor);
                }

            } else if (selectedStyleTab == 8) {
                // Armor Status Style grid — scrollable, 60x24 thumbs with armor durability rows
                int ashThW = 60, ashThH = 24, ashThSp = 6;
                // Armor status thumbs are 60x24. Their count comes from the names table, and each
                // holds a scaled two-item armor sample drawn by drawMiniArmorStatus.
                int ashCols = Math.max(1, (styleAreaW + ashThSp) / (ashThW + ashThSp));
                int ashStartX = previewX;
                int ashStartY = thumbY;
                int currentArmorStatusStyle = cfg.getArmorStatusStyle();

                int ashRowH = ashThH + 14;
                int ashRows = (HudSprites.ARMOR_STATUS_STYLE_NAMES.length + ashCols - 1) / ashCols;
                int ashContentH = ashRows * ashRowH;
                int ashAvailable = panelBottom - 4 - thumbY;
                int ashVisibleH = Math.min(ashContentH, Math.max(0, ashAvailable));
                armorStatusHudScrollMax = Math.max(0, ashContentH - ashVisibleH);
                armorStatusHudScrollOffset = Math.max(0, Math.min(armorStatusHudScrollOffset, armorStatusHudScrollMax));

                armorStatusHudThumbVisibleH = ashVisibleH;
                armorStatusHudThumbContentH = ashContentH;
                armorStatusHudThumbAreaY = thumbY;
                armorStatusHudThumbStartX = ashStartX; armorStatusHudThumbStartY = ashStartY;
                armorStatusHudThumbW = ashThW; armorStatusHudThumbH = ashThH; armorStatusHudThumbGap = ashThSp;

                int ashx1 = ashStartX - 3;
                int ashy1 = ashStartY - 3;
                int ashx2 = previewX + styleAreaW + 3;
                int ashy2 = ashStartY + ashVisibleH + 3;
                ctx.enableScissor(ashx1, ashy1, ashx2, ashy2);

                for (int i = 0; i < HudSprites.ARMOR_STATUS_STYLE_NAMES.length; i++) {
                    int col = i % ashCols;
                    int row = i / ashCols;
                    int kx = ashStartX + col * (ashThW + ashThSp);
                    int ky = ashStartY + row * ashRowH - armorStatusHudScrollOffset;
                    if (ky + ashThH + 12 < ashStartY - 3 || ky - 2 > ashStartY + ashVisibleH) continue;

                    boolean ashIsSel = i == currentArmorStatusStyle;
                    boolean ashIsHov = mouseX >= kx - 1 && mouseX < kx + ashThW + 1
                                  && mouseY >= ky - 1 && mouseY < ky + ashThH + 12
                                  && mouseY >= ashStartY - 3 && mouseY < ashStartY + ashVisibleH;
                    
                    if (ashIsSel) {
                        ctx.fill(kx - 2, ky - 2, kx + ashThW + 2, ky + ashThH + 12, (VideoSettings.THEME & 0xFFFFFF) | 0x40000000);
                        int border = VideoSettings.THEME;
                        ctx.fill(kx - 2, ky - 2, kx + ashThW + 2, ky - 1, border);
                        ctx.fill(kx - 2, ky + ashThH + 11, kx + ashThW + 2, ky + ashThH + 12, border);
                        ctx.fill(kx - 2, ky - 2, kx - 1, ky + ashThH + 12, border);
                        ctx.fill(kx + ashThW + 1, ky - 2, kx + ashThW + 2, ky + ashThH + 12, border);
                    } else if (ashIsHov) {
                        ctx.fill(kx - 1, ky - 1, kx + ashThW + 1, ky + ashThH + 11, 0x30FFFFFF);
                    }

                    // Render mini armor status preview for thumbnails
                    drawMiniArmorStatus(ctx, kx, ky, ashThW, ashThH, i);

                    // Names are truncated with ".." in the same way as the head frame names.
                    String ashName = HudSprites.ARMOR_STATUS_STYLE_NAMES[i];
                    int ashNameW = textRenderer.width(ashName);
                    if (ashNameW > ashThW + ashThSp - 2) {
                        while (ashName.length() > 1 && textRenderer.width(ashName + "..") > ashThW + ashThSp - 2) {
                            ashName = ashName.substring(0, ashName.length() - 1);
                        }
                        ashName += "..";
                        ashNameW = textRenderer.width(ashName);
                    }
                    int knX = kx + (ashThW - ashNameW) / 2;
                    ctx.text(textRenderer, Component.literal(ashName), knX, ky + ashThH + 2,
                             ashIsSel ? VideoSettings.THEME : 0xFFAAAAAA, false);
                }
                ctx.disableScissor();

                if (armorStatusHudScrollMax > 0) {
                    int ashBarW = 3;
                    int ashBarX = previewX + styleAreaW - ashBarW;
                    int ashBarY = ashStartY;
                    int ashBarH = ashVisibleH;
                    float ashRatio = (float) ashVisibleH / ashContentH;
                    int ashThumbH = Math.max(8, (int)(ashBarH * ashRatio));
                    int ashMaxThumbY = ashBarH - ashThumbH;
                    int ashThumbYOff = ashBarY + (armorStatusHudScrollMax > 0 ? (int)((float)armorStatusHudScrollOffset / armorStatusHudScrollMax * ashMaxThumbY) : 0);
                    // This bar uses a fainter track colour and a 2 px wider hover margin than the
                    // other style bars. Its grab area in onMousePressed uses the same 2 px margin.
                    ctx.fill(ashBarX, ashBarY, ashBarX + ashBarW, ashBarY + ashBarH, 0x1AFFFFFF);
                    boolean ashBarHovered = mouseX >= ashBarX - 2 && mouseX <= ashBarX + ashBarW + 2
                                     && mouseY >= ashThumbYOff && mouseY < ashThumbYOff + ashThumbH;
                    int ashBarColor = armorStatusHudScrollDragging ? VideoSettings.THEME : ashBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(ashBarX, ashThumbYOff, ashBarX + ashBarW, ashThumbYOff + ashThumbH, ashBarColor);
                }

            }

            // Direction card bounds are rebuilt every frame and filled only while tab 9 is drawn.
            // The click handler therefore only ever sees cards that are on screen now.
            directionStyleBounds.clear();
            if (selectedStyleTab == 9) {
                directionThumbAreaY = thumbY;
                // Cards are at least about 90 px wide: columns = (area + 6) / 96, and the cards
                // stretch to fill the row. Example: area 291 gives 3 columns of (291 - 12) / 3 =
                // 93 px.
                int cols = Math.max(1, (styleAreaW + 6) / 96);
                int gap = 6;
                int cardW = (styleAreaW - (cols - 1) * gap) / cols;
                int rowH = 42;
                int rows = (DIRECTION_NAMES.length + cols - 1) / cols;
                int contentH = rows * rowH;
                // The visible height is kept in a field because onMouseScrolled and onMousePressed
                // bound their hit areas with it.
                directionVisibleH = Math.max(0, Math.min(contentH, panelBottom - 4 - thumbY));
                directionScrollMax = Math.max(0, contentH - directionVisibleH);
                directionScrollOffset = Math.max(0, Math.min(directionScrollOffset, directionScrollMax));
                ctx.enableScissor(previewX - 2, thumbY - 2, previewX + styleAreaW + 2, thumbY + directionVisibleH);
                for (int i = 0; i < DIRECTION_NAMES.length; i++) {
                    int x = previewX + (i % cols) * (cardW + gap);
                    int y = thumbY + (i / cols) * rowH - directionScrollOffset;
                    // Cards entirely above or below the visible band are skipped, so they get no
                    // bounds entry and cannot be clicked.
                    if (y + 38 < thumbY || y >= thumbY + directionVisibleH) continue;
                    directionStyleBounds.put(i, new HudGeometry.Rect(x, y, cardW, 38));
                    // A card counts as selected only while the direction HUD is enabled. A hidden
                    // HUD keeps its style index but shows no card as current.
                    boolean selected = cfg.isDirectionHudEnabled() && cfg.getDirectionHudStyle() == i;
                    boolean hovered = mouseX >= x && mouseX < x + cardW && mouseY >= y && mouseY < y + 38;
                    if (selected || hovered) ctx.fill(x - 1, y - 1, x + cardW + 1, y + 38, selected ? 0x4094E4D3 : 0x20FFFFFF);
                    drawMiniDirection(ctx, x, y, cardW, 26, i);
                    drawFittedText(ctx, textRenderer, DIRECTION_NAMES[i], x, y + 29, cardW, 9,
                            selected ? VideoSettings.THEME : 0xFFAAAAAA);
                }
                ctx.disableScissor();
                // Scroll handle height is visible² / (visible + max), at least 8. Example: visible
                // 120 and max 60 give 14400 / 180 = 80 px, and offset 30 puts the handle (120 -
                // 80) * 30 / 60 = 20 px down.
                if (directionScrollMax > 0 && directionVisibleH > 0) {
                    int total = directionVisibleH + directionScrollMax;
                    int handle = Math.max(8, directionVisibleH * directionVisibleH / total);
                    int y = thumbY + (directionVisibleH - handle) * directionScrollOffset / directionScrollMax;
                    ctx.fill(previewX + styleAreaW - 2, thumbY, previewX + styleAreaW, thumbY + directionVisibleH, 0x304A5B56);
                    ctx.fill(previewX + styleAreaW - 2, y, previewX + styleAreaW, y + handle, VideoSettings.THEME);
                }
            }

            if (selectedStyleTab == 10) {
                effectsThumbAreaY = thumbY;
                // Effects and info tabs get all the room left above panelBottom; their panels
                // handle their own layout and scrolling.
                effectsVisibleH = Math.max(0, panelBottom - 4 - thumbY);
                EffectsPanel.extractRenderState(ctx, textRenderer, previewX, thumbY, styleAreaW,
                        effectsVisibleH, mouseX, mouseY);
            }

            if (selectedStyleTab == 11 || selectedStyleTab == 12) {
                infoThumbAreaY = thumbY;
                infoVisibleH = Math.max(0, panelBottom - 4 - thumbY);
                // Tabs 11 and 12 share one content area and draw code, and differ only in which
                // InfoPanel instance is used.
                InfoPanel panel = selectedStyleTab == 11 ? coordinatesPanel : performancePanel;
                panel.extractRenderState(ctx, textRenderer, previewX, thumbY, styleAreaW,
                        infoVisibleH, mouseX, mouseY);
            }

            int totalDeleted = 0;
            // Counts hidden elements over ALL_ELEMENTS, the same list the tray draws. When it is
            // zero, no tray is drawn and trayBounds stays empty.
            for (int el : ALL_ELEMENTS) if (!isElementVisible(el)) totalDeleted++;

            // Compute content bottom based on the current tab's active viewport
            int contentBottom;
            // contentBottom marks where the active tab's visible content ends. The tray, when
            // drawn, moves it down to the tray's bottom edge.
            if (selectedStyleTab == 0) {
                contentBottom = thumbY + hotbarThumbVisibleH;
            } else if (selectedStyleTab == 1) {
                contentBottom = thumbY + heartThumbVisibleH;
            } else if (selectedStyleTab == 2) {
                contentBottom = thumbY + headThumbVisibleH;
            } else if (selectedStyleTab == 3) {
                contentBottom = thumbY + foodThumbVisibleH;
            } else if (selectedStyleTab == 4) {
                contentBottom = thumbY + xpThumbVisibleH;
            } else if (selectedStyleTab == 5) {
                contentBottom = thumbY + armorThumbVisibleH;
            } else if (selectedStyleTab == 6) {
                contentBottom = thumbY + airThumbVisibleH;
            } else if (selectedStyleTab == 7) {
                contentBottom = thumbY + keystrokesThumbVisibleH;
            } else if (selectedStyleTab == 8) {
                contentBottom = thumbY + armorStatusHudThumbVisibleH;
            } else if (selectedStyleTab == 9) {
                contentBottom = thumbY + directionVisibleH;
            } else if (selectedStyleTab == 10) {
                contentBottom = thumbY + effectsVisibleH;
            } else if (selectedStyleTab == 11 || selectedStyleTab == 12) {
                contentBottom = thumbY + infoVisibleH;
            } else {
                contentBottom = thumbY + xpThumbVisibleH;
            }

            // Bottom restore element tray
            trayBounds.clear();
            // Tray rows are 12 px chips on a 16 px pitch with 3 px of top padding, matching the 16
            // px per row reserved in restoreTrayH.
            deletedItemsY = 0; deletedItemsH = 0;
            if (totalDeleted > 0) {
                int trayY = panelBottom + 3;
                int itemH = 12, itemGapY = 4, itemGapX = 4, trayPadY = 3;
                // Tray height is the reserved height less 4 px, at least 16. The tray is drawn
                // only when that fits above reservedBottom, so on a very short panel the chips are
                // neither drawn nor clickable.
                int trayH = Math.max(16, (restoreTrayH - 4));
                // Draw the tray only if it fits
                if (trayY + trayH <= reservedBottom) {
                    deletedItemsY = trayY; deletedItemsH = trayH;
                    contentBottom = trayY + trayH;
                    int ix = previewX, iy = trayY + trayPadY;
                    for (int el : ALL_ELEMENTS) {
                        if (!isElementVisible(el)) {
                            String label = getElementLabel(el);
                            int lw = textRenderer.width(label);
                            int iw = lw + 10;
                            // Chips wrap once they would pass the style area's right edge, which
                            // is the same limit used when the tray's rows were counted.
                            if (ix + iw > previewX + styleAreaW) { ix = previewX; iy += itemH + itemGapY; }
                            // Each chip's rectangle is recorded so onMousePressed can start a tray
                            // drag from it. The map is cleared at the top of the tray code, so
                            // restored elements drop out on the next frame.
                            trayBounds.put(el, new HudGeometry.Rect(ix, iy, iw, itemH));
                            boolean hov = mouseX >= ix && mouseX < ix + iw && mouseY >= iy && mouseY < iy + itemH;
                            boolean isDrag = trayDragElement == el;
                            // The chip being dragged keeps a theme-tinted fill and border while
                            // the ghost follows the cursor.
                            int bg = isDrag ? (VideoSettings.THEME & 0xFFFFFF) | 0x60000000 : hov ? 0x40FFFFFF : 0x30FFFFFF;
                            ctx.fill(ix, iy, ix + iw, iy + itemH, bg);
                            int bc = isDrag ? VideoSettings.THEME : hov ? VideoSettings.THEME_LIGHTER : VideoSettings.BUTTON_BORDER;
                            ctx.fill(ix, iy, ix + iw, iy + 1, bc);
                            ctx.fill(ix, iy + itemH - 1, ix + iw, iy + itemH, bc);
                            ctx.fill(ix, iy, ix + 1, iy + itemH, bc);
                            ctx.fill(ix + iw - 1, iy, ix + iw, iy + itemH, bc);
                            ctx.text(textRenderer, Component.literal(label), ix + 5, iy + 2, hov || isDrag ? 0xFFFFFFFF : 0xFFAAAAAA, false);
                            ix += iw + itemGapX;
                        }
                    }
                }
            }

              // afterTabY is clamped so it never passes the top of the 68 px band reserved for the
              // buttons, then raised a further 12 px when the game runs fullscreen.
              int afterTabY = contentBottom + 4;
              int minButtonY = panelBottom - sbh - 4; // buttons must not go beyond this
              if (afterTabY > minButtonY) afterTabY = minButtonY;
              // Shift up by 12 in fullscreen
              final boolean isFullscreen = mc.options.fullscreen().get();
              afterTabY -= isFullscreen ? 12 : 0;

            // --- Draw Drag ghost overlay ---
            if (styleDragType != ELEM_NONE && styleDragIndex >= 0) {
                // While a style thumbnail is held, a ghost card centred on the cursor shows its
                // sample and name. Width is the larger of the sample and name widths plus 8 px,
                // and height is the sample plus 14 px for the name.
                if (styleDragType == ELEM_HOTBAR_STYLE) {
                    // Hotbar ghost sample is 56x8, a smaller copy of the grid thumbnail.
                    int gw = 56, gh = 8;
                    String gn = HudSprites.HOTBAR_STYLE_NAMES[styleDragIndex];
                    int gnw = textRenderer.width(gn);
                    int totalW = Math.max(gw, gnw) + 8;
                    int totalH = gh + 14;
                    int gx = mouseX - totalW / 2;
                    int gy = mouseY - totalH / 2;

                    // Semi-transparent background
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy + totalH + 2, 0xCC000000);
                    // Themed border
                    int bc = VideoSettings.THEME;
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy - 1, bc);
                    ctx.fill(gx - 2, gy + totalH + 1, gx + totalW + 2, gy + totalH + 2, bc);
                    ctx.fill(gx - 2, gy - 2, gx - 1, gy + totalH + 2, bc);
                    ctx.fill(gx + totalW + 1, gy - 2, gx + totalW + 2, gy + totalH + 2, bc);

                    // Sprite
                    int gsx = gx + (totalW - gw) / 2;
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.HOTBAR_STYLE_SPRITES[styleDragIndex], gsx, gy + 2, gw, gh);
                    // Name
                    int gnx = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), gnx, gy + gh + 4, VideoSettings.THEME, false);

                } else if (styleDragType == ELEM_HEART_STYLE) {
                    // Floating thumbnail for hearts style
                    int gw = 44, gh = 9;
                    // The heart ghost repeats the four-heart sample from the grid at full size.
                    String gn = HudSprites.HEART_STYLE_NAMES[styleDragIndex];
                    int gnw = textRenderer.width(gn);
                    int totalW = Math.max(gw, gnw) + 8;
                    int totalH = gh + 14;
                    int gx = mouseX - totalW / 2;
                    int gy = mouseY - totalH / 2;

                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy + totalH + 2, 0xCC000000);
                    int bc = VideoSettings.THEME;
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy - 1, bc);
                    ctx.fill(gx - 2, gy + totalH + 1, gx + totalW + 2, gy + totalH + 2, bc);
                    ctx.fill(gx - 2, gy - 2, gx - 1, gy + totalH + 2, bc);
                    ctx.fill(gx + totalW + 1, gy - 2, gx + totalW + 2, gy + totalH + 2, bc);

                    Identifier hCont = HudSprites.HEART_STYLE_SPRITES[styleDragIndex][0];
                    Identifier hFull = HudSprites.HEART_STYLE_SPRITES[styleDragIndex][1];
                    int hx = gx + (totalW - gw) / 2;
                    for (int hi = 0; hi < 4; hi++) {
                        int hhx = hx + hi * 10 + 2;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, hCont, hhx, gy + 2, 9, 9);
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, hFull, hhx, gy + 2, 9, 9);
                    }
                    int gnx = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), gnx, gy + gh + 4, VideoSettings.THEME, false);

                } else if (styleDragType == ELEM_HEAD_STYLE) {
                    // Floating thumbnail for head style (preview frame)
                    int gw = 24, gh = 24;
                    // The head ghost uses the 24 px frame size of the grid thumbnails.
                    String gn = HudSprites.HEAD_FRAME_NAMES[styleDragIndex];
                    int gnw = textRenderer.width(gn);
                    int totalW = Math.max(gw, gnw) + 8;
                    int totalH = gh + 14;
                    int gx = mouseX - totalW / 2;
                    int gy = mouseY - totalH / 2;

                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy + totalH + 2, 0xCC000000);
                    int bc = VideoSettings.THEME;
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy - 1, bc);
                    ctx.fill(gx - 2, gy + totalH + 1, gx + totalW + 2, gy + totalH + 2, bc);
                    ctx.fill(gx - 2, gy - 2, gx - 1, gy + totalH + 2, bc);
                    ctx.fill(gx + totalW + 1, gy - 2, gx + totalW + 2, gy + totalH + 2, bc);

                    // Draw player head with the frame's configured face size and offset
                    int fx = gx + (totalW - gw) / 2;
                    int fy = gy + 2;
                    // The face is scaled from 48 px units to the 24 px ghost and rounded. Example:
                    // 32 becomes 16, and the vertical offset is scaled the same way.
                    int headGW = Math.round(HudSprites.FRAME_FACE_CONFIG[styleDragIndex][0] * gw / 48.0f);
                    int headGH = headGW;
                    int headGX = fx + (gw - headGW) / 2;
                    int headGY = fy + (gh - headGH) / 2 + Math.round(HudSprites.FRAME_FACE_CONFIG[styleDragIndex][1] * gh / 48.0f);
                    ctx.blit(RenderPipelines.GUI_TEXTURED, playerSkinTexture, headGX, headGY,
                             8.0f, 8.0f, headGW, headGH, 8, 8, 64, 64);
                    ctx.blit(RenderPipelines.GUI_TEXTURED, playerSkinTexture, headGX, headGY,
                             40.0f, 8.0f, headGW, headGH, 8, 8, 64, 64);

                    if (HudSprites.HEAD_FRAME_SPRITES[styleDragIndex] != null) {
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.HEAD_FRAME_SPRITES[styleDragIndex],
                                       fx, fy, gw, gh);
                    }

                    int gnx = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), gnx, gy + gh + 4, VideoSettings.THEME, false);

                } else if (styleDragType == ELEM_FOOD_STYLE) {
                    // Floating thumbnail for food drumstick style
                    int gw = 45, gh = 9;
                    // The food ghost shows five 9 px icons at a 9 px pitch, three of them layered,
                    // as in the grid.
                    String gn = HudSprites.FOOD_STYLE_NAMES[styleDragIndex];
                    int gnw = textRenderer.width(gn);
                    int totalW = Math.max(gw, gnw) + 8;
                    int totalH = gh + 14;
                    int gx = mouseX - totalW / 2;
                    int gy = mouseY - totalH / 2;

                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy + totalH + 2, 0xCC000000);
                    int bc = VideoSettings.THEME;
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy - 1, bc);
                    ctx.fill(gx - 2, gy + totalH + 1, gx + totalW + 2, gy + totalH + 2, bc);
                    ctx.fill(gx - 2, gy - 2, gx - 1, gy + totalH + 2, bc);
                    ctx.fill(gx + totalW + 1, gy - 2, gx + totalW + 2, gy + totalH + 2, bc);

                    Identifier fEmpty = HudSprites.FOOD_STYLE_SPRITES[styleDragIndex][0];
                    Identifier fFull = HudSprites.FOOD_STYLE_SPRITES[styleDragIndex][1];
                    int fx = gx + (totalW - gw) / 2;
                    for (int fi = 0; fi < 5; fi++) {
                        int fix = fx + fi * 9;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, fEmpty, fix, gy + 2, 9, 9);
                        if (fi < 3) ctx.blitSprite(RenderPipelines.GUI_TEXTURED, fFull, fix, gy + 2, 9, 9);
                    }
                    int gnx = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), gnx, gy + gh + 4, VideoSettings.THEME, false);

                } else if (styleDragType == ELEM_XP_STYLE) {
                    // Floating thumbnail for XP bar style
                    int gw = 56, gh = 5;
                    // The XP ghost is a 56x5 bar at 60% progress, cropped like the thumbnails.
                    String gn = HudSprites.XP_STYLE_NAMES[styleDragIndex];
                    int gnw = textRenderer.width(gn);
                    int totalW = Math.max(gw, gnw) + 8;
                    int totalH = gh + 14;
                    int gx = mouseX - totalW / 2;
                    int gy = mouseY - totalH / 2;

                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy + totalH + 2, 0xCC000000);
                    int bc = VideoSettings.THEME;
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy - 1, bc);
                    ctx.fill(gx - 2, gy + totalH + 1, gx + totalW + 2, gy + totalH + 2, bc);
                    ctx.fill(gx - 2, gy - 2, gx - 1, gy + totalH + 2, bc);
                    ctx.fill(gx + totalW + 1, gy - 2, gx + totalW + 2, gy + totalH + 2, bc);

                    Identifier xpBg = HudSprites.XP_STYLE_SPRITES[styleDragIndex][0];
                    Identifier xpPr = HudSprites.XP_STYLE_SPRITES[styleDragIndex][1];
                    int barX = gx + (totalW - gw) / 2;
                    int barY = gy + 2;
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, xpBg, barX, barY, gw, gh);
                    int pw = (int)(gw * 0.6f);
                    if (pw > 0) ctx.blitSprite(RenderPipelines.GUI_TEXTURED, xpPr, gw, gh, 0, 0, barX, barY, pw, gh);

                    int gnx = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), gnx, gy + gh + 4, VideoSettings.THEME, false);

                } else if (styleDragType == ELEM_ARMOR_STYLE) {
                    // Floating thumbnail for armor style
                    int gw = 44, gh = 9;
                    // The armor ghost shows four copies of the style's column 1 sprite.
                    String gn = HudSprites.ARMOR_STYLE_NAMES[styleDragIndex];
                    int gnw = textRenderer.width(gn);
                    int totalW = Math.max(gw, gnw) + 8;
                    int totalH = gh + 14;
                    int gx = mouseX - totalW / 2;
                    int gy = mouseY - totalH / 2;

                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy + totalH + 2, 0xCC000000);
                    int bc = VideoSettings.THEME;
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy - 1, bc);
                    ctx.fill(gx - 2, gy + totalH + 1, gx + totalW + 2, gy + totalH + 2, bc);
                    ctx.fill(gx - 2, gy - 2, gx - 1, gy + totalH + 2, bc);
                    ctx.fill(gx + totalW + 1, gy - 2, gx + totalW + 2, gy + totalH + 2, bc);

                    Identifier gArFull = HudSprites.ARMOR_STYLE_SPRITES[styleDragIndex][1];
                    int arStartX = gx + (totalW - gw) / 2;
                    for (int j = 0; j < 4; j++) {
                        int ix = arStartX + j * 10 + 2;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, gArFull, ix, gy + 2, 9, 9);
                    }

                    int arNameX = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), arNameX, gy + gh + 4, VideoSettings.THEME, false);

                } else if (styleDragType == ELEM_AIR_STYLE) {
                    // Floating thumbnail for air style
                    int gw = 44, gh = 9;
                    // The air ghost shows four copies of the style's column 0 sprite.
                    String gn = HudSprites.AIR_STYLE_NAMES[styleDragIndex];
                    int gnw = textRenderer.width(gn);
                    int totalW = Math.max(gw, gnw) + 8;
                    int totalH = gh + 14;
                    int gx = mouseX - totalW / 2;
                    int gy = mouseY - totalH / 2;

                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy + totalH + 2, 0xCC000000);
                    int bc = VideoSettings.THEME;
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy - 1, bc);
                    ctx.fill(gx - 2, gy + totalH + 1, gx + totalW + 2, gy + totalH + 2, bc);
                    ctx.fill(gx - 2, gy - 2, gx - 1, gy + totalH + 2, bc);
                    ctx.fill(gx + totalW + 1, gy - 2, gx + totalW + 2, gy + totalH + 2, bc);

                    Identifier gAiFull = HudSprites.AIR_STYLE_SPRITES[styleDragIndex][0];
                    int aiStartX = gx + (totalW - gw) / 2;
                    for (int j = 0; j < 4; j++) {
                        int ix = aiStartX + j * 10 + 2;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, gAiFull, ix, gy + 2, 9, 9);
                    }

                    int aiNameX = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), aiNameX, gy + gh + 4, VideoSettings.THEME, false);

                } else if (styleDragType == ELEM_ARMOR_STATUS_STYLE) {
                    // Floating thumbnail for armor status hud style
                    int gw = 44, gh = 16;
                    // The armor status ghost has no sample, only the style name.
                    String gn = HudSprites.ARMOR_STATUS_STYLE_NAMES[styleDragIndex];
                    int gnw = textRenderer.width(gn);
                    int totalW = Math.max(gw, gnw) + 8;
                    int totalH = gh + 14;
                    int gx = mouseX - totalW / 2;
                    int gy = mouseY - totalH / 2;

                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy + totalH + 2, 0xCC000000);
                    int bc = VideoSettings.THEME;
                    ctx.fill(gx - 2, gy - 2, gx + totalW + 2, gy - 1, bc);
                    ctx.fill(gx - 2, gy + totalH + 1, gx + totalW + 2, gy + totalH + 2, bc);
                    ctx.fill(gx - 2, gy - 2, gx - 1, gy + totalH + 2, bc);
                    ctx.fill(gx + totalW + 1, gy - 2, gx + totalW + 2, gy + totalH + 2, bc);

                    // Name only
                    int nameX = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), nameX, gy + 4, VideoSettings.THEME, false);

                }
                // Check if dropping onto the simulation canvas (over-canvas highlight)
                if (mouseX >= canvasX && mouseX < canvasX + canvasW
                        && mouseY >= canvasY && mouseY < canvasY + canvasH) {
                    // When the cursor is over the canvas, a faint theme tint shows that releasing
                    // here will apply the style and place the element at this point.
                    ctx.fill(canvasX, canvasY, canvasX + canvasW, canvasY + canvasH, (VideoSettings.THEME & 0xFFFFFF) | 0x15000000);
                }
            }

            // --- Tray drag-to-restore ghost ---
            if (trayDragElement != ELEM_NONE) {
                // The tray ghost is a chip centred on the cursor, shaped like the tray chips.
                // Dropping it on the tinted canvas restores the element there.
                String dLabel = getElementLabel(trayDragElement);
                int dlw = textRenderer.width(dLabel);
                int gx = mouseX - dlw / 2 - 5, gy = mouseY - 6;
                ctx.fill(gx, gy, gx + dlw + 10, gy + 12, 0xCC000000);
                // Border
                int gbc = VideoSettings.THEME;
                ctx.fill(gx, gy, gx + dlw + 10, gy + 1, gbc);
                ctx.fill(gx, gy + 11, gx + dlw + 10, gy + 12, gbc);
                ctx.fill(gx, gy, gx + 1, gy + 12, gbc);
                ctx.fill(gx + dlw + 9, gy, gx + dlw + 10, gy + 12, gbc);
                ctx.text(textRenderer, Component.literal(dLabel), gx + 5, gy + 2, VideoSettings.THEME, false);
                // Highlight canvas when hovering over it
                if (mouseX >= canvasX && mouseX < canvasX + canvasW && mouseY >= canvasY && mouseY < canvasY + canvasH) {
                    ctx.fill(canvasX, canvasY, canvasX + canvasW, canvasY + canvasH, (VideoSettings.THEME & 0xFFFFFF) | 0x15000000);
                }
            }

            // Reset, Save and Cancel buttons stacked on the right, starting at the tab content top
            int btnW = Math.min(85, previewW);
            // Buttons form a right-aligned column of 20 px buttons on a 24 px pitch starting at
            // thumbY, at most 85 px wide. The widgets made by addControls are moved here every
            // frame, so only their size and callbacks come from construction.
            int btnH = 20;
            int btnGap = 4;
            int baseX = previewX + previewW - btnW;
            int resetYSeg = thumbY;
            int saveYSeg = resetYSeg + btnH + btnGap;
            int cancelYSeg = saveYSeg + btnH + btnGap;
            // Update reset
            if (resetBtnWidget != null) {
                resetBtnWidget.setX(baseX);
                resetBtnWidget.setY(resetYSeg);
                resetBtnWidget.setWidth(btnW);
            }
            // Update save
            if (saveBtnWidget != null) {
                saveBtnWidget.setX(baseX);
                saveBtnWidget.setY(saveYSeg);
                saveBtnWidget.setWidth(btnW);
            }
            // Update cancel
            if (cancelBtnWidget != null) {
                cancelBtnWidget.setX(baseX);
                cancelBtnWidget.setY(cancelYSeg);
                cancelBtnWidget.setWidth(btnW);
            }
            // --- Context Menu ---
            if (contextMenuVisible && contextMenuElement != ELEM_NONE) {
                // The menu is drawn from the stored right-click point, pushed left and up when it
                // would pass the preview's right or bottom edge. onMousePressed clamps it
                // identically to find the clicked option.
                int mX = contextMenuX;
                int mY = contextMenuY;

                if (contextMenuElement == ELEM_DIRECTION_HUD) {
                    // Option order here must match the switch in onMousePressed: row 0 resets the
                    // position and row 1 disables the direction HUD.
                    String[] options = { "Reset Position", "Delete Direction" };
                    int maxW = 0;
                    for (String opt : options) maxW = Math.max(maxW, textRenderer.width(opt));
                    int menuW = maxW + 12;
                    int menuH = options.length * 13 + 4;
                    if (mX + menuW > previewX + previewW) mX = previewX + previewW - menuW;
                    if (mY + menuH > previewY + previewH) mY = previewY + previewH - menuH;
                    ctx.fill(mX, mY, mX + menuW, mY + menuH, VideoSettings.BG_DARKER);
                    int hovered = -1;
                    if (mouseX >= mX && mouseX < mX + menuW && mouseY >= mY + 2 && mouseY < mY + menuH - 2) {
                        // Rows are 13 px from 2 px below the menu top. Example: mouseY = mY + 17
                        // gives (17 - 2) / 13 = row 1.
                        hovered = (mouseY - mY - 2) / 13;
                    }
                    for (int i = 0; i < options.length; i++) {
                        int oy = mY + 2 + i * 13;
                        boolean oHov = i == hovered;
                        if (oHov) ctx.fill(mX + 2, oy, mX + menuW - 2, oy + 12, 0x20FFFFFF);
                        int oc = oHov ? VideoSettings.THEME : 0xFFFFFFFF;
                        ctx.text(textRenderer, Component.literal(options[i]), mX + 6, oy + 2, oc, false);
                    }
                    int bc = VideoSettings.BUTTON_BORDER;
                    ctx.fill(mX, mY, mX + menuW, mY + 1, bc);
                    ctx.fill(mX, mY + menuH - 1, mX + menuW, mY + menuH, bc);
                    ctx.fill(mX, mY, mX + 1, mY + menuH, bc);
                    ctx.fill(mX + menuW - 1, mY, mX + menuW, mY + menuH, bc);
                } else if (contextMenuElement == ELEM_KEYSTROKES) {
                    // Toggle labels show each option's current state. Their order must match the
                    // switch in onMousePressed: three toggles, then reset, then delete.
                    String[] options = {
                        "Show Mouse Keys: " + (cfg.isKeystrokesShowMouse() ? "ON" : "OFF"),
                        "Show Spacebar: " + (cfg.isKeystrokesShowSpace() ? "ON" : "OFF"),
                        "Use Arrow Keys: " + (cfg.isKeystrokesUseArrows() ? "ON" : "OFF"),
                        "Reset Position", "Delete Keystrokes"
                    };
                    int maxW = 0;
                    for (String opt : options) maxW = Math.max(maxW, textRenderer.width(opt));
                    int menuW = maxW + 12;
                    int menuH = options.length * 13 + 4;
                    if (mX + menuW > previewX + previewW) mX = previewX + previewW - menuW;
                    if (mY + menuH > previewY + previewH) mY = previewY + previewH - menuH;
                    ctx.fill(mX, mY, mX + menuW, mY + menuH, VideoSettings.BG_DARKER);
                    int hovered = -1;
                    if (mouseX >= mX && mouseX < mX + menuW && mouseY >= mY + 2 && mouseY < mY + menuH - 2) {
                        hovered = (mouseY - mY - 2) / 13;
                    }
                    for (int i = 0; i < options.length; i++) {
                        int oy = mY + 2 + i * 13;
                        boolean oHov = i == hovered;
                        if (oHov) ctx.fill(mX + 2, oy, mX + menuW - 2, oy + 12, 0x20FFFFFF);
                        int oc = oHov ? VideoSettings.THEME : 0xFFFFFFFF;
                        ctx.text(textRenderer, Component.literal(options[i]), mX + 6, oy + 2, oc, false);
                    }
                    int bc = VideoSettings.BUTTON_BORDER;
                    ctx.fill(mX, mY, mX + menuW, mY + 1, bc);
                    ctx.fill(mX, mY + menuH - 1, mX + menuW, mY + menuH, bc);
                    ctx.fill(mX, mY, mX + 1, mY + menuH, bc);
                    ctx.fill(mX + menuW - 1, mY, mX + menuW, mY + menuH, bc);
                } else {
                    String elemName = getElementLabel(contextMenuElement);
                    // Style ids for hotbar, hearts and head read "Reset"; every other target reads
                    // "Delete". onContextMenuAction resets styles to 0 in both cases, and for real
                    // elements also hides them.
                    String action = (contextMenuElement == ELEM_HOTBAR_STYLE || contextMenuElement == ELEM_HEART_STYLE || contextMenuElement == ELEM_HEAD_STYLE) ? "Reset " : "Delete ";
                    String btnText = action + elemName;

                    int pad = 6;
                    int padY = 4;
                    int textW = textRenderer.width(btnText);
                    int btnW2 = textW + pad * 2;
                    int btnH2 = 9 + padY * 2;
                    // Clamp to panel
                    if (mX + btnW2 > previewX + previewW) mX = previewX + previewW - btnW2;
                    // The single-button menu is clamped inside the preview like the option menus,
                    // using the same size formula as onMousePressed.
                    if (mY + btnH2 > previewY + previewH) mY = previewY + previewH - btnH2;
                    // Hover highlight
                    boolean hov = mouseX >= mX && mouseX < mX + btnW2 && mouseY >= mY && mouseY < mY + btnH2;
                    int bg = VideoSettings.BG_DARKER;
                    ctx.fill(mX, mY, mX + btnW2, mY + btnH2, bg);
                    int bc = hov ? VideoSettings.THEME : VideoSettings.BUTTON_BORDER;
                    ctx.fill(mX, mY, mX + btnW2, mY + 1, bc);
                    ctx.fill(mX, mY + btnH2 - 1, mX + btnW2, mY + btnH2, bc);
                    ctx.fill(mX, mY, mX + 1, mY + btnH2, bc);
                    ctx.fill(mX + btnW2 - 1, mY, mX + btnW2, mY + btnH2, bc);
                    int tc = hov ? VideoSettings.THEME : 0xFFFFFFFF;
                    ctx.text(textRenderer, Component.literal(btnText), mX + pad, mY + padY, tc, false);
                }
            }
        }

        /**
         * W, the up arrow and LMB show as pressed for the first 800 ms of every 2400 ms cycle,
         * giving the preview a repeating demo press. Example: a clock value whose remainder is
         * 1000 is past 800, so the key is drawn released.
         */
        private void drawSimulatedKey(GuiGraphicsExtractor ctx, String label, int x, int y, int w, int h, boolean pressed, int style) {
            boolean demoPress = (label.equals("W") || label.equals("▲") || label.equals("LMB")) && System.currentTimeMillis() % 2400L < 800L;
            KeystrokeDesign.draw(ctx, textRenderer, label, x, y, w, h, pressed || demoPress, style);
        }
        /**
         * A key with no label and no font, for thumbnails too small for text.
         */
        private void drawMiniKey(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int style) {
            KeystrokeDesign.draw(ctx, null, "", x, y, w, h, false, style);
        }
        /**
         * Draws a direction style card at a fixed 180 heading, the same heading the live preview
         * uses.
         */
        private void drawMiniDirection(GuiGraphicsExtractor g, int x, int y, int w, int h, int style) {
            DirectionDesign.extractRenderState(g, textRenderer, x, y, w, h, style, 180f, System.currentTimeMillis());
        }
        /**
         * Uses samples 0 and 2 as a two-item preview, measured at native width, then scales x by w
         * / nativeWidth and y by h / 40. Example: a 24 px tall thumb scales y by 0.6.
         */
        private void drawMiniArmorStatus(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int style) {
            ArmorHudDesign.Sample[] samples = ArmorHudDesign.samples();
            ArmorHudDesign.Sample[] pair = new ArmorHudDesign.Sample[] { samples[0], samples[2] };
            int nativeWidth = ArmorHudDesign.width(textRenderer, pair);
            ctx.pose().pushMatrix();
            ctx.pose().translate(x, y);
            ctx.pose().scale((float) w / nativeWidth, h / 40f);
            ArmorHudDesign.extractRenderState(ctx, textRenderer, pair, 0, 0, nativeWidth, style);
            ctx.pose().popMatrix();
        }
    }

    /**
     * Call when the editor opens. It drops stale gestures and cached hit areas, then records the
     * Cancel baseline. snapshotSaved is set after clearInteraction because that method resets it,
     * and otherwise the first frame would snapshot again.
     */
    public static void beginSession() {
        clearInteraction();
        saveSnapshot();
        snapshotSaved = true;
    }

    /**
     * Restores the baseline before clearing. clearInteraction then resets snapshotSaved, so the
     * next PvP UI frame takes a snapshot of the restored state.
     */
    public static void cancelSession() {
        restoreSnapshot();
        clearInteraction();
    }

    /**
     * Ends every in-progress gesture and forgets cached hit rectangles. Scroll offsets, the
     * selected tab and the stored snapshot map are kept; only snapshotSaved is reset.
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

    /**
     * Content panels for tabs 11 and 12. The boolean picks coordinates (true) or FPS/ping (false),
     * the same flag Config.isInfoEnabled takes.
     */
    private static final InfoPanel coordinatesPanel = new InfoPanel(true);
    private static final InfoPanel performancePanel = new InfoPanel(false);

    /**
     * Bounds of the two info tabs, zero-sized until the first frame replaces them with the
     * laid-out rectangles.
     */
    private static HudGeometry.Rect tabCoordinates = new HudGeometry.Rect(0, 0, 0, 0);
    private static HudGeometry.Rect tabPerformance = new HudGeometry.Rect(0, 0, 0, 0);
    private static int infoThumbAreaY, infoVisibleH;

    /**
     * Every element the user can hide and restore, in tray order. Both the tray sizing pass and
     * the tray drawing loop iterate it, so this order is the chip order.
     */
    private static final int[] ALL_ELEMENTS = {
            ELEM_HOTBAR, ELEM_HEALTH, ELEM_ARMOR, ELEM_FOOD, ELEM_XP_BAR,
            ELEM_HEAD, ELEM_AIR, ELEM_KEYSTROKES,
            ELEM_DIRECTION_HUD, ELEM_ARMOR_STATUS, ELEM_EFFECTS, ELEM_COORDINATES, ELEM_PERFORMANCE
    };

    private static int tabEffectsX, tabEffectsY, tabEffectsW, tabEffectsH;
    private static int effectsThumbAreaY, effectsVisibleH;

    /**
     * Bottom edge of the preview canvas as laid out in the last frame; 0 before any frame.
     */
    public static int getPreviewBottom() { return previewY + previewH; }

    private static int previewX, previewY, previewW, previewH;
    /**
     * Uniform canvas-per-GUI-pixel factor from the last frame. defaultBounds sizes every element
     * box with it.
     */
    private static float previewScale;
    /**
     * Id of the element being moved on the canvas, with the mouse position and stored offsets at
     * the moment the press began.
     */
    private static int draggingElement = ELEM_NONE;
    private static int dragStartMouseX, dragStartMouseY;
    private static int dragStartOffsetX, dragStartOffsetY;
    /**
     * The element's preview rectangle when the drag began. onMouseDragged derives every new
     * position from it and stops if it is null.
     */
    private static HudGeometry.Rect dragStartBounds;
    /**
     * Insertion-ordered so iteration follows drawing order. The press and right-click handlers
     * walk it in reverse, so the element drawn last wins on overlap.
     */
    private static final Map<Integer, HudGeometry.Rect> elementBounds = new LinkedHashMap<>();

    /**
     * True once the current PvP UI visit has a baseline snapshot; extractRenderState resets it
     * whenever another section is shown.
     */
    private static boolean snapshotSaved = false;
    /**
     * Config state captured by Config.snapshot. It is null until the first snapshot; while null,
     * restoreSnapshot does nothing and isDirty reports no changes.
     */
    private static Map<String, String> snapshotState;

    /**
     * Per-grid scroll state. The offset persists across frames, the dragging flag and start values
     * belong to a scrollbar drag, and the thumb fields are layout cached by the last frame.
     */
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

    /**
     * Widgets created by addControls and repositioned each frame; null until addControls runs, in
     * which case the repositioning is skipped.
     */
    private static AbstractWidget saveBtnWidget;
    private static AbstractWidget cancelBtnWidget;
    private static AbstractWidget resetBtnWidget;
    /**
     * Run after a successful save or a cancel to leave the editor; supplied by addControls.
     */
    private static Runnable backAction;

    /**
     * Index into tabNames, 0–12. Static, so the chosen tab survives closing and reopening the
     * editor.
     */
    private static int selectedStyleTab = 0;
    private static int canvasX, canvasY, canvasW, canvasH;

    private static float positionScaleX, positionScaleY;

    private static int tabDirectionX, tabDirectionY, tabDirectionW, tabDirectionH;
    /**
     * Direction tab layout and scroll state. The area start and visible height bound the wheel and
     * click hit areas.
     */
    private static int directionThumbAreaY, directionVisibleH, directionScrollMax, directionScrollOffset;
    private static final Map<Integer, HudGeometry.Rect> directionStyleBounds = new LinkedHashMap<>();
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

    /**
     * Hotbar grid layout cached by the last frame. styleThumbW stays 0 whenever another tab was
     * drawn, which disables the hotbar handlers.
     */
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
    /**
     * styleAreaW also lives here and is shared by every grid, the tray wrap and the scrollbars.
     */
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

    /**
     * Element whose tray chip is being dragged, and the cursor position to drop it at.
     */
    private static int trayDragElement = ELEM_NONE;
    private static int trayDragMouseX, trayDragMouseY;
    /**
     * Tray chip rectangles from the last frame, keyed by element id.
     */
    private static final Map<Integer, HudGeometry.Rect> trayBounds = new LinkedHashMap<>();
    private static int deletedItemsY, deletedItemsH;

    /**
     * styleDragType says which picker the held thumbnail came from, and styleDragIndex which
     * style. The start and current mouse positions decide on release whether it was a click or a
     * drop.
     */
    private static int styleDragType = ELEM_NONE, styleDragIndex = ELEM_NONE;
    private static int styleDragMouseX, styleDragMouseY, styleDragStartX, styleDragStartY;

    /**
     * Right-click menu target and anchor point. The anchor is stored unclamped; drawing and
     * clicking both apply the same clamp.
     */
    private static boolean contextMenuVisible = false;
    private static int contextMenuX, contextMenuY;
    private static int contextMenuElement = ELEM_NONE;

    /**
     * Grid slot to frame index, currently the identity order. The head grid loops skip negative
     * entries, so this array can reorder frames or leave gaps without changing those loops.
     */
    private static final int[] HEAD_FRAME_DISPLAY_ORDER =
            IntStream.range(0, HudSprites.HEAD_FRAME_SPRITES.length).toArray();
    /**
     * Draws text shrunk, never enlarged, to fit the box and centred in it. Example: a 50 px string
     * in a 40 px wide, 9 px tall box scales to 0.8. The finally block pops the pose even if
     * drawing throws.
     */
    private static void drawFittedText(GuiGraphicsExtractor graphics, Font font, String text, int x, int y, int width, int height, int color) {
        if (width <= 0 || height <= 0) return;
        float scale = Math.min(1f, Math.min((float) width / Math.max(1, font.width(text)), height / 9f));
        graphics.pose().pushMatrix();
        try {
            graphics.pose().translate(x + (width - font.width(text) * scale) / 2f, y + (height - 9f * scale) / 2f);
            graphics.pose().scale(scale, scale);
            graphics.text(font, Component.literal(text), 0, 0, color, false);
        } finally {
            graphics.pose().popMatrix();
        }
    }
    /**
     * Elements whose stored offsets are in normalized window units rather than GUI pixels. This
     * must agree with the last flag passed to scaleOffset for each element in extractRenderState.
     */
    private static boolean isNormalized(int element) {
        return element == ELEM_HOTBAR || element == ELEM_HEALTH || element == ELEM_ARMOR || element == ELEM_FOOD || element == ELEM_XP_BAR || element == ELEM_HEAD || element == ELEM_AIR;
    }
    /**
     * Stored horizontal offset of an element; 0 for ids with no position, such as style ids.
     */
    private static int offsetX(int element) {
        Config c = Config.getInstance();
        return switch (element) {
            case ELEM_HOTBAR -> c.getHudHotbarOffsetX();
            case ELEM_HEALTH -> c.getHudHealthOffsetX();
            case ELEM_ARMOR -> c.getHudArmorOffsetX();
            case ELEM_FOOD -> c.getHudFoodOffsetX();
            case ELEM_XP_BAR -> c.getHudXpBarOffsetX();
            case ELEM_HEAD -> c.getHudHeadOffsetX();
            case ELEM_AIR -> c.getHudAirOffsetX();
            case ELEM_KEYSTROKES -> c.getHudKeystrokesOffsetX();
            case ELEM_DIRECTION_HUD -> c.getHudDirectionOffsetX();
            case ELEM_ARMOR_STATUS -> c.getHudArmorStatusOffsetX();
            case ELEM_EFFECTS -> c.getHudEffectsOffsetX();
            case ELEM_COORDINATES -> c.getInfoOffset(true, true);
            case ELEM_PERFORMANCE -> c.getInfoOffset(false, true);
            default -> 0;
        };
    }

    /**
     * Stored vertical offset of an element; 0 for ids with no position.
     */
    private static int offsetY(int element) {
        Config c = Config.getInstance();
        return switch (element) {
            case ELEM_HOTBAR -> c.getHudHotbarOffsetY();
            case ELEM_HEALTH -> c.getHudHealthOffsetY();
            case ELEM_ARMOR -> c.getHudArmorOffsetY();
            case ELEM_FOOD -> c.getHudFoodOffsetY();
            case ELEM_XP_BAR -> c.getHudXpBarOffsetY();
            case ELEM_HEAD -> c.getHudHeadOffsetY();
            case ELEM_AIR -> c.getHudAirOffsetY();
            case ELEM_KEYSTROKES -> c.getHudKeystrokesOffsetY();
            case ELEM_DIRECTION_HUD -> c.getHudDirectionOffsetY();
            case ELEM_ARMOR_STATUS -> c.getHudArmorStatusOffsetY();
            case ELEM_EFFECTS -> c.getHudEffectsOffsetY();
            case ELEM_COORDINATES -> c.getInfoOffset(true, false);
            case ELEM_PERFORMANCE -> c.getInfoOffset(false, false);
            default -> 0;
        };
    }

    /**
     * Shows or hides an element. Ids not listed, such as ELEM_NONE and style ids, are ignored, so
     * callers can pass a value that did not map to an element.
     */
    private static void setVisible(int element, boolean visible) {
        Config c = Config.getInstance();
        switch (element) {
            case ELEM_HOTBAR -> c.setHudHotbarVisible(visible);
            case ELEM_HEALTH -> c.setHudHealthVisible(visible);
            case ELEM_ARMOR -> c.setHudArmorVisible(visible);
            case ELEM_FOOD -> c.setHudFoodVisible(visible);
            case ELEM_XP_BAR -> c.setHudXpBarVisible(visible);
            case ELEM_HEAD -> c.setHudHeadVisible(visible);
            case ELEM_AIR -> c.setHudAirVisible(visible);
            case ELEM_KEYSTROKES -> c.setKeystrokesEnabled(visible);
            case ELEM_DIRECTION_HUD -> c.setDirectionHudEnabled(visible);
            case ELEM_ARMOR_STATUS -> c.setArmorStatusEnabled(visible);
            case ELEM_EFFECTS -> c.setEffectsEnabled(visible);
            case ELEM_COORDINATES -> c.setInfoEnabled(true, visible);
            case ELEM_PERFORMANCE -> c.setInfoEnabled(false, visible);
            default -> {}
        }
    }

    /** Current real coordinates in Minecraft's native GUI-scale pixel space. */
    private static HudGeometry.Rect nativeBounds(int element) {
        // Boxes in GUI pixels for an unmoved element. Vanilla bars hang off the bottom centre: for
        // example the hotbar is 182x22 at x = w / 2 - 91. Keystrokes and armor status sit at x =
        // 10, direction is centred at the top, and effects are right-aligned 8 px from the edge at
        // y 48.
        Config c = Config.getInstance();
        int w = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int h = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        // Same height sum as the keystrokes preview: 42, +22 with mouse keys, +14 with the space
        // bar.
        int ksH = 42 + (c.isKeystrokesShowMouse() ? 22 : 0) + (c.isKeystrokesShowSpace() ? 14 : 0);
        return switch (element) {
            case ELEM_HOTBAR -> new HudGeometry.Rect(w / 2 - 91, h - 22, 182, 22);
            case ELEM_HEALTH -> new HudGeometry.Rect(w / 2 - 91, h - 39, 81, 9);
            case ELEM_ARMOR -> new HudGeometry.Rect(w / 2 - 91, h - 49, 81, 9);
            case ELEM_FOOD -> new HudGeometry.Rect(w / 2 + 10, h - 39, 81, 9);
            case ELEM_AIR -> new HudGeometry.Rect(w / 2 + 10, h - 49, 81, 9);
            case ELEM_XP_BAR -> new HudGeometry.Rect(w / 2 - 91, h - 29, 182, 5);
            case ELEM_HEAD -> new HudGeometry.Rect(w / 2 - 142, h - 56, 48, 48);
            case ELEM_KEYSTROKES -> new HudGeometry.Rect(10, 50, 64, ksH);
            case ELEM_DIRECTION_HUD -> new HudGeometry.Rect(w / 2 - 85, 4, 170, 37);
            // Armor status starts 7 px below the keystrokes block when keystrokes are enabled.
            // Example: ksH 78 puts it at 50 + 78 + 7 = 135, otherwise at 50.
            case ELEM_ARMOR_STATUS -> new HudGeometry.Rect(10, c.isKeystrokesEnabled() ? 50 + ksH + 7 : 50, ArmorHudDesign.width(Minecraft.getInstance().font, ArmorHudDesign.samples()), 80);
            case ELEM_EFFECTS -> {
                EffectsHud.Layout l = EffectsHud.scaledLayout(c, EffectsHud.visible(c, true));
                yield new HudGeometry.Rect(w - l.width() - 8, 48, l.width(), l.height());
            }
            case ELEM_COORDINATES, ELEM_PERFORMANCE -> InfoHud.bounds(c, element == ELEM_COORDINATES);
            default -> new HudGeometry.Rect(0, 0, 1, 1);
        };
    }

    /**
     * Default preview box of an element: its native box scaled by previewScale, with minimum
     * sizes, then mapped onto the canvas by HudGeometry.projectCentered. The icon rows are
     * re-derived from the same rounding the drawing code uses, so the box matches the drawn row
     * exactly.
     */
    private static HudGeometry.Rect defaultBounds(int element) {
        HudGeometry.Rect n = nativeBounds(element);
        float scale = previewScale;
        int w = Math.max(1, (int) (n.width() * scale));
        int h = Math.max(1, (int) (n.height() * scale));
        // Example at scale 0.5: (int) 4 * 9 + (int) 4.5 = 36 + 4 = 40 px wide and 4 px tall, the
        // same as heartGroupW, rather than (int) (81 * 0.5) = 40 from the native width.
        if (element == ELEM_FOOD || element == ELEM_AIR || element == ELEM_ARMOR || element == ELEM_HEALTH) { w = Math.max(1, (int) (8 * scale)) * 9 + Math.max(1, (int) (9 * scale)); h = Math.max(1, (int) (9 * scale)); }
        if (element == ELEM_XP_BAR) h = Math.max(2, h);
        // The head box stays square, at least 9 px, matching thumbSize in the preview.
        if (element == ELEM_HEAD) { w = Math.max(9, w); h = w; }
        if (element == ELEM_KEYSTROKES) { w = Math.max(10, w); h = Math.max(10, h); }
        if (element == ELEM_DIRECTION_HUD) { w = Math.max(30, w); h = Math.max(10, h); }
        if (element == ELEM_ARMOR_STATUS) { w = Math.max(15, w); h = Math.max(20, h); }
        Window window = Minecraft.getInstance().getWindow();
        return HudGeometry.projectCentered(n, new HudGeometry.Rect(canvasX, canvasY, canvasW, canvasH), window.getGuiScaledWidth(), window.getGuiScaledHeight(), w, h);
    }

    /**
     * Stores offsets that put the element's box centred on the given canvas point. Tray drops and
     * style drops onto the canvas use it; it writes Config directly.
     */
    private static void placeAt(int element, int mouseX, int mouseY) {
        HudGeometry.Rect base = defaultBounds(element);
        boolean normalized = isNormalized(element);
        // Normalized elements store offsets in units of 1/20000 of the game's
        // scaled window size; the others store scaled pixels.
        float unitX = normalized ? Minecraft.getInstance().getWindow().getGuiScaledWidth() * positionScaleX / HudGeometry.POSITION_UNITS : positionScaleX;
        // Example for a non-normalized element: positionScaleX 0.5 means one stored unit moves it
        // half a canvas pixel.
        float unitY = normalized ? Minecraft.getInstance().getWindow().getGuiScaledHeight() * positionScaleY / HudGeometry.POSITION_UNITS : positionScaleY;
        // Inset the drag range by how far the scaled native element exceeds its
        // preview box, so the rendered element stays inside the canvas.
        HudGeometry.Rect nativeRect = nativeBounds(element);
        // Example: a 182 px wide hotbar at positionScaleX 0.5 spans 91 canvas pixels, against a 72
        // px box at previewScale 0.4. The inset is round(19 / 2) = 10 px per side.
        int insetX = Math.max(0, Math.round((nativeRect.width() * positionScaleX - base.width()) / 2f));
        int insetY = Math.max(0, Math.round((nativeRect.height() * positionScaleY - base.height()) / 2f));
        // The cursor gives the wanted top-left (mouse minus half the box).
        // HudGeometry.offsetForPosition turns that into a stored offset from the default position,
        // clamped to the inset canvas range, in units of unitX.
        int x = HudGeometry.offsetForPosition(mouseX - base.width() / 2, base.x(), base.width(), canvasX + insetX, canvasX + canvasW - insetX, unitX);
        int y = HudGeometry.offsetForPosition(mouseY - base.height() / 2, base.y(), base.height(), canvasY + insetY, canvasY + canvasH - insetY, unitY);
        Config c = Config.getInstance();
        switch (element) {
            case ELEM_HOTBAR -> { c.setHudHotbarOffsetX(x); c.setHudHotbarOffsetY(y); }
            case ELEM_HEALTH -> { c.setHudHealthOffsetX(x); c.setHudHealthOffsetY(y); }
            case ELEM_ARMOR -> { c.setHudArmorOffsetX(x); c.setHudArmorOffsetY(y); }
            case ELEM_FOOD -> { c.setHudFoodOffsetX(x); c.setHudFoodOffsetY(y); }
            case ELEM_AIR -> { c.setHudAirOffsetX(x); c.setHudAirOffsetY(y); }
            case ELEM_XP_BAR -> { c.setHudXpBarOffsetX(x); c.setHudXpBarOffsetY(y); }
            case ELEM_HEAD -> { c.setHudHeadOffsetX(x); c.setHudHeadOffsetY(y); }
            case ELEM_KEYSTROKES -> { c.setHudKeystrokesOffsetX(x); c.setHudKeystrokesOffsetY(y); }
            case ELEM_DIRECTION_HUD -> { c.setHudDirectionOffsetX(x); c.setHudDirectionOffsetY(y); }
            case ELEM_ARMOR_STATUS -> { c.setHudArmorStatusOffsetX(x); c.setHudArmorStatusOffsetY(y); }
            case ELEM_EFFECTS -> { c.setHudEffectsOffsetX(x); c.setHudEffectsOffsetY(y); }
            case ELEM_COORDINATES, ELEM_PERFORMANCE -> { boolean coords = element == ELEM_COORDINATES; c.setInfoOffset(coords, true, x); c.setInfoOffset(coords, false, y); }
            default -> {}
        }
    }

    /**
     * Converts a stored offset into canvas pixels along one axis using the game's GUI extent and
     * that axis's position scale; normalized tells HudGeometry which unit the offset is in.
     */
    private static int scaleOffset(int offset, boolean horizontal, boolean normalized) {
        Window window = Minecraft.getInstance().getWindow();
        int gameExtent = horizontal ? window.getGuiScaledWidth() : window.getGuiScaledHeight();
        return HudGeometry.projectOffset(offset, gameExtent, horizontal ? positionScaleX : positionScaleY, normalized);
    }

    /**
     * Records the element's hit box for this frame, then draws the feedback: an outline while it
     * is dragged, a tinted fill and lighter outline on hover, and a name tag 10 px above the box
     * in either case. Calls happen in drawing order, which sets the hit priority.
     */
    private static void drawDragOverlay(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int elementId, int mouseX, int mouseY) {
        elementBounds.put(elementId, new HudGeometry.Rect(x, y, w, h));
        boolean hovered = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
        boolean dragging = draggingElement == elementId;

        if (dragging) {
            int borderColor = VideoSettings.THEME;
            ctx.fill(x, y, x + w, y + 1, borderColor);
            ctx.fill(x, y + h - 1, x + w, y + h, borderColor);
            ctx.fill(x, y, x + 1, y + h, borderColor);
            ctx.fill(x + w - 1, y, x + w, y + h, borderColor);
        } else if (hovered) {
            // Hover fill keeps the theme's RGB with alpha replaced by 0x30.
            ctx.fill(x, y, x + w, y + h, (VideoSettings.THEME & 0x00FFFFFF) | 0x30000000);
            int borderColor = VideoSettings.THEME_LIGHTER;
            ctx.fill(x, y, x + w, y + 1, borderColor);
            ctx.fill(x, y + h - 1, x + w, y + h, borderColor);
            ctx.fill(x, y, x + 1, y + h, borderColor);
            ctx.fill(x + w - 1, y, x + w, y + h, borderColor);
        }

        if (hovered || dragging) {
            String label = getElementLabel(elementId);
            Font font = Minecraft.getInstance().font;
            int labelW = font.width(label);
            int labelX = x + (w - labelW) / 2;
            int labelY = y - 10;
            ctx.fill(labelX - 2, labelY - 1, labelX + labelW + 2, labelY + 9, 0xCC000000);
            ctx.text(font, Component.literal(label), labelX, labelY, dragging ? VideoSettings.THEME : 0xFFFFFFFF, false);
        }
    }

    /**
     * Display text for element and style ids, used by tray chips, hover tags and menus. Unknown
     * ids give an empty string.
     */
    private static String getElementLabel(int elementId) {
        return switch (elementId) {
            case ELEM_HOTBAR -> "Hotbar";
            case ELEM_HEALTH -> "Health";
            case ELEM_ARMOR -> "Armor";
            case ELEM_FOOD -> "Food";
            case ELEM_AIR -> "Air";
            case ELEM_XP_BAR -> "XP Bar";
            case ELEM_HEAD -> "Head";
            case ELEM_KEYSTROKES -> "Keystrokes";
            case ELEM_CPS -> "CPS Counter";
            case ELEM_DIRECTION_HUD -> "Direction HUD";
            case ELEM_ARMOR_STATUS -> "Armor Status";
            case ELEM_EFFECTS -> "Effects HUD";
            case ELEM_COORDINATES -> "Coordinates";
            case ELEM_PERFORMANCE -> "FPS / Ping";
            case ELEM_HOTBAR_STYLE -> "Hotbar Style";
            case ELEM_HEART_STYLE -> "Heart Style";
            case ELEM_HEAD_STYLE -> "Head Frame";
            case ELEM_FOOD_STYLE -> "Food Style";
            case ELEM_XP_STYLE -> "XP Style";
            case ELEM_ARMOR_STYLE -> "Armor Style";
            case ELEM_AIR_STYLE -> "Air Style";
            default -> "";
        };
    }
    /**
     * Handles a left press in a fixed priority order. Open menu first, then tab headers, then the
     * direction cards, effects and info panels, then the active style grid's scrollbar and
     * thumbnails, then tray chips, and finally canvas elements, topmost first. The first match
     * wins and returns true.
     */
    public static boolean onMousePressed(int mouseX, int mouseY) {
        // Before the first frame the preview has no size and no hit data, so the press is passed
        // on.
        if (previewW == 0 || previewH == 0) return false;
        if (contextMenuVisible && contextMenuElement != ELEM_NONE) {
            Font font = Minecraft.getInstance().font;
            Config cfg = Config.getInstance();

            // The menu size and clamping repeat the drawing code exactly, so a row here is the row
            // the user saw.
            if (contextMenuElement == ELEM_DIRECTION_HUD) {
                String[] options = {"Reset Position", "Delete Direction"};
                int maxW = 0;
                for (String opt : options) maxW = Math.max(maxW, font.width(opt));
                int menuW = maxW + 12;
                int menuH = options.length * 13 + 4;
                int mx = contextMenuX, my = contextMenuY;
                if (mx + menuW > previewX + previewW) mx = previewX + previewW - menuW;
                if (my + menuH > previewY + previewH) my = previewY + previewH - menuH;

                if (mouseX >= mx && mouseX < mx + menuW && mouseY >= my && mouseY < my + menuH) {
                    // Presses on the 2 px menu border close the menu without running an option.
                    if (mouseY >= my + 2 && mouseY < my + menuH - 2) {
                        // Example: a press 30 px below the menu top gives (30 - 2) / 13 = option
                        // 2.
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
                    contextMenuElement = ELEM_NONE;
                    return true;
                }
            } else if (contextMenuElement == ELEM_KEYSTROKES) {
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

                if (mouseX >= mx && mouseX < mx + menuW && mouseY >= my && mouseY < my + menuH) {
                    if (mouseY >= my + 2 && mouseY < my + menuH - 2) {
                        int optIndex = (mouseY - my - 2) / 13;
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
                    contextMenuElement = ELEM_NONE;
                    return true;
                }
            } else {
                String elemName = getElementLabel(contextMenuElement);
                String menuText;
                if (contextMenuElement == ELEM_HOTBAR_STYLE ||
                    contextMenuElement == ELEM_HEART_STYLE ||
                    contextMenuElement == ELEM_HEAD_STYLE) {
                    menuText = "Reset " + elemName;
                } else {
                    menuText = "Delete " + elemName;
                }

                int menuPadX = 6;
                int menuPadY = 4;
                int menuTextW = font.width(menuText);
                int menuW = menuTextW + menuPadX * 2;
                int menuH = 9 + menuPadY * 2;

                int mx = contextMenuX;
                int my = contextMenuY;
                if (mx + menuW > previewX + previewW) mx = previewX + previewW - menuW;
                if (my + menuH > previewY + previewH) my = previewY + previewH - menuH;

                if (mouseX >= mx && mouseX < mx + menuW && mouseY >= my && mouseY < my + menuH) {
                    onContextMenuAction(contextMenuElement);
                    contextMenuVisible = false;
                    contextMenuElement = ELEM_NONE;
                    return true;
                }
            }

            // A press outside the menu closes it and then carries on, so the same press can still
            // hit a tab, a thumbnail or an element.
            contextMenuVisible = false;
            contextMenuElement = ELEM_NONE;
        }

        // Tab bounds are those saved by the last frame. A press on the active tab simply selects
        // it again.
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

        if (mouseX >= tabDirectionX && mouseX < tabDirectionX + tabDirectionW
                && mouseY >= tabDirectionY && mouseY < tabDirectionY + tabDirectionH) {
            selectedStyleTab = 9;
            contextMenuVisible = false;
            return true;
        }

        // Picking a direction card sets its style and also turns the direction HUD on. The click
        // falls through when the press is outside the visible card band.
        if (selectedStyleTab == 9 && mouseY >= directionThumbAreaY && mouseY < directionThumbAreaY + directionVisibleH) {
            for (var entry : directionStyleBounds.entrySet()) {
                var r = entry.getValue();
                if (mouseX >= r.x() && mouseX < r.x() + r.width() && mouseY >= r.y() && mouseY < r.y() + r.height()) {
                    Config.getInstance().setDirectionHudStyle(entry.getKey());
                    Config.getInstance().setDirectionHudEnabled(true);
                    return true;
                }
            }
        }


        // Effects and info clicks go to their panels only while their tab is active. A panel that
        // returns false lets the press continue down the chain.
        if (hitTest(mouseX, mouseY, tabEffectsX, tabEffectsY, tabEffectsW, tabEffectsH)) {
            selectedStyleTab = 10;
            return true;
        }
        if (selectedStyleTab == 10) {
            if (EffectsPanel.click(mouseX, mouseY)) return true;
        }

        if (tabCoordinates.contains(mouseX, mouseY)) { selectedStyleTab = 11; return true; }
        if (tabPerformance.contains(mouseX, mouseY))  { selectedStyleTab = 12; return true; }
        if (selectedStyleTab == 11) { if (coordinatesPanel.click(mouseX, mouseY))  return true; }
        if (selectedStyleTab == 12) { if (performancePanel.click(mouseX, mouseY))   return true; }

        // Hotbar grid: the scrollbar thumb is tested first, with 2 px of extra width, then the
        // thumbnails. A thumbnail press only starts a style drag; the style is applied on release
        // in onMouseReleased.
        if (selectedStyleTab == 0 && styleThumbW > 0) {
            int scrollMax = Math.max(0, hotbarThumbContentH - hotbarThumbVisibleH);
            if (scrollMax > 0) {
                int sbW = 3;
                int sbX = previewX + styleAreaW - sbW;
                int sbTrackY = styleThumbStartY;
                int sbTrackH = hotbarThumbVisibleH;
                float thumbRatio = (float) hotbarThumbVisibleH / hotbarThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * thumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                int sbThumbY = sbTrackY + (scrollMax > 0 ? (int) ((float) hotbarScrollOffset / scrollMax * sbThumbMaxY) : 0);
                if (mouseX >= sbX - 2 && mouseX <= sbX + sbW + 2 && mouseY >= sbThumbY && mouseY < sbThumbY + sbThumbH) {
                    hotbarScrollDragging = true;
                    hotbarScrollDragStartY = mouseY;
                    hotbarScrollDragStartOffset = hotbarScrollOffset;
                    return true;
                }
            }
            // The grid layout is rebuilt from the cached values with the same formulas as the
            // drawing code. Changing thumb size, gaps or row pitch in one place means changing it
            // in both.
            int thumbsPerRow = Math.max(1, (styleAreaW + styleThumbGap) / (styleThumbW + styleThumbGap));
            for (int i = 0; i < HudSprites.HOTBAR_STYLE_SPRITES.length; i++) {
                int col = i % thumbsPerRow;
                int row = i / thumbsPerRow;
                int rowH = styleThumbH + 14;
                int tx = styleThumbStartX + col * (styleThumbW + styleThumbGap);
                int ty = styleThumbStartY + row * rowH - hotbarScrollOffset;
                if (ty + styleThumbH + 12 < styleThumbStartY - 3 || ty - 2 > styleThumbStartY + hotbarThumbVisibleH) continue;
                if (mouseX >= tx - 1 && mouseX < tx + styleThumbW + 1
                        && mouseY >= ty - 1 && mouseY < ty + styleThumbH + 12
                        && mouseY >= styleThumbStartY - 3 && mouseY < styleThumbStartY + hotbarThumbVisibleH) {
                    // Start and current positions both begin at the press point, so an immediate
                    // release counts as a click.
                    styleDragType = ELEM_HOTBAR_STYLE;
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
                // Same slot shift as the drawing code: styles after 12 move back one slot.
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
                    styleDragType = ELEM_HEART_STYLE;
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
                    styleDragType = ELEM_HEAD_STYLE;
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
                // Food columns step by thumb width plus gap, the same as the drawing loop.
                int fx = foodThumbStartX + col * (foodThumbW + foodThumbGap);
                // Food and xp rows step by row height plus gap, unlike the hotbar, heart, head,
                // armor, air and keystrokes grids; this must match the drawing code for each tab.
                int fy = foodThumbStartY + row * (fdRowH + foodThumbGap) - foodScrollOffset;
                if (fy + foodThumbH + 12 < foodThumbStartY - 3 || fy - 2 > foodThumbStartY + foodThumbVisibleH) continue;
                if (mouseX >= fx - 1 && mouseX < fx + foodThumbW + 1
                        && mouseY >= fy - 1 && mouseY < fy + foodThumbH + 12
                        && mouseY >= foodThumbStartY - 3 && mouseY < foodThumbStartY + foodThumbVisibleH) {
                    styleDragType = ELEM_FOOD_STYLE;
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
                    styleDragType = ELEM_XP_STYLE;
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
                int by = armorThumbStartY + row * arRowH - armorScrollOffset;
                if (by + armorThumbH + 12 < armorThumbStartY - 3 || by - 2 > armorThumbStartY + armorThumbVisibleH) continue;
                if (mouseX >= bx - 1 && mouseX < bx + armorThumbW + 1
                        && mouseY >= by - 1 && mouseY < by + armorThumbH + 12
                        && mouseY >= armorThumbStartY - 3 && mouseY < armorThumbStartY + armorThumbVisibleH) {
                    styleDragType = ELEM_ARMOR_STYLE;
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
                int by = airThumbStartY + row * aiRowH - airScrollOffset;
                if (by + airThumbH + 12 < airThumbStartY - 3 || by - 2 > airThumbStartY + airThumbVisibleH) continue;
                if (mouseX >= bx - 1 && mouseX < bx + airThumbW + 1
                        && mouseY >= by - 1 && mouseY < by + airThumbH + 12
                        && mouseY >= airThumbStartY - 3 && mouseY < airThumbStartY + airThumbVisibleH) {
                    styleDragType = ELEM_AIR_STYLE;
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
                    // Keystroke style drags reuse ELEM_KEYSTROKES as their type. onMouseReleased
                    // applies the keystrokes style for that value and shows the keystrokes
                    // element.
                    styleDragType = ELEM_KEYSTROKES;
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
                    // Armor status style drags use their own style id, which onMouseReleased maps
                    // to the armor status style and element.
                    styleDragType = ELEM_ARMOR_STATUS_STYLE;
                    styleDragIndex = i;
                    styleDragMouseX = mouseX;
                    styleDragMouseY = mouseY;
                    styleDragStartX = mouseX;
                    styleDragStartY = mouseY;
                    return true;
                }
            }
        }

        // A tray chip press starts a restore drag. The element stays hidden until it is dropped on
        // the canvas.
        for (Map.Entry<Integer, HudGeometry.Rect> entry : trayBounds.entrySet()) {
            if (entry.getValue().contains(mouseX, mouseY)) {
                trayDragElement = entry.getKey();
                trayDragMouseX = mouseX;
                trayDragMouseY = mouseY;
                return true;
            }
        }

        // Presses outside the canvas that nothing above handled are not consumed.
        if (!hitTest(mouseX, mouseY, canvasX, canvasY, canvasW, canvasH)) return false;

        // Reversing insertion order tests the elements drawn last first (keystrokes, direction,
        // armor status, effects, info), so they win where boxes overlap the vanilla bars.
        List<Integer> order = new ArrayList<>(elementBounds.keySet());
        Collections.reverse(order);

        for (int element : order) {
            if (elementBounds.get(element).contains(mouseX, mouseY)) {
                // The drag records the element's current offsets and, inside startDrag, its box
                // from the last frame.
                startDrag(element, mouseX, mouseY, offsetX(element), offsetY(element));
                return true;
            }
        }

        return false;
    }

    // ── Public API ──

    public static boolean onMouseDragged(int mouseX, int mouseY) {
        // Applies one drag step to whichever gesture is active, checked in a fixed order: grid
        // scrollbars, style drag, tray drag, then element move. Each branch returns true. With no
        // gesture active it returns false.
        if (hotbarScrollDragging) {
            int scrollMax = Math.max(0, hotbarThumbContentH - hotbarThumbVisibleH);
            if (scrollMax > 0) {
                int sbTrackH = hotbarThumbVisibleH;
                float thumbRatio = (float) hotbarThumbVisibleH / hotbarThumbContentH;
                int sbThumbH = Math.max(8, (int) (sbTrackH * thumbRatio));
                int sbThumbMaxY = sbTrackH - sbThumbH;
                // A scrollbar whose thumb already fills the track has no travel, so the offset is
                // left unchanged.
                if (sbThumbMaxY > 0) {
                    int deltaY = mouseY - hotbarScrollDragStartY;
                    // Mouse travel maps onto the scroll range. Example: 30 px of movement with 60
                    // px of travel and scrollMax 150 adds 75 to the starting offset, clamped to
                    // 0..150.
                    int newOffset = hotbarScrollDragStartOffset + (int) ((float) deltaY / sbThumbMaxY * scrollMax);
                    hotbarScrollOffset = Math.max(0, Math.min(scrollMax, newOffset));
                }
            }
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
        // Style and tray drags only track the cursor here. The ghost is drawn at the live mouse
        // position, and the drop point is read on release.
        if (styleDragType != ELEM_NONE) {
            styleDragMouseX = mouseX;
            styleDragMouseY = mouseY;
            return true;
        }
        if (trayDragElement != ELEM_NONE) {
            trayDragMouseX = mouseX;
            trayDragMouseY = mouseY;
            return true;
        }
        // No element drag, or no start box because the element was not drawn when the press began,
        // means nothing to move.
        if (draggingElement == ELEM_NONE) return false;
        if (dragStartBounds == null) return false;
        // Apply offset relative to the element's START position
        boolean normalized = isNormalized(draggingElement);
        int gameW = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int gameH = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        // Size of one offset unit in pixels; normalized offsets are measured in 1/20000 of the screen.
        float unitX = normalized ? gameW * positionScaleX / HudGeometry.POSITION_UNITS : positionScaleX;
        // Example for a pixel-offset element: positionScaleY 0.5 makes one stored unit half a
        // canvas pixel, so the offset changes at twice the rate of the mouse.
        float unitY = normalized ? gameH * positionScaleY / HudGeometry.POSITION_UNITS : positionScaleY;
        // Position of the element without its offset.
        int baseX = dragStartBounds.x() - scaleOffset(dragStartOffsetX, true, normalized);
        // Removing the starting offset from the starting box recovers the element's default
        // position, the base that new offsets are measured from.
        int baseY = dragStartBounds.y() - scaleOffset(dragStartOffsetY, false, normalized);
        // Clamp against the canvas, inset on each side by half of how far the
        // scaled native bounds extend past the dragged bounds.
        HudGeometry.Rect nativeRect = nativeBounds(draggingElement);
        // Same inset as placeAt, but measured against the box captured at drag start.
        int insetX = Math.max(0, Math.round((nativeRect.width() * positionScaleX - dragStartBounds.width()) / 2f));
        int insetY = Math.max(0, Math.round((nativeRect.height() * positionScaleY - dragStartBounds.height()) / 2f));
        // The wanted position is the start box moved by the total mouse travel since the press.
        // Each step is therefore computed from the start, and rounding does not build up across
        // steps.
        int newX = HudGeometry.offsetForPosition(dragStartBounds.x() + mouseX - dragStartMouseX, baseX,
                dragStartBounds.width(), canvasX + insetX, canvasX + canvasW - insetX, unitX);
        int newY = HudGeometry.offsetForPosition(dragStartBounds.y() + mouseY - dragStartMouseY, baseY,
                dragStartBounds.height(), canvasY + insetY, canvasY + canvasH - insetY, unitY);
        // Offsets are written to Config on every drag step, so the next frame's preview already
        // shows the element at its new place.
        Config cfg = Config.getInstance();
        switch (draggingElement) {
            case ELEM_HOTBAR: cfg.setHudHotbarOffsetX(newX); cfg.setHudHotbarOffsetY(newY); break;
            case ELEM_HEALTH: cfg.setHudHealthOffsetX(newX); cfg.setHudHealthOffsetY(newY); break;
            case ELEM_ARMOR: cfg.setHudArmorOffsetX(newX); cfg.setHudArmorOffsetY(newY); break;
            case ELEM_FOOD: cfg.setHudFoodOffsetX(newX); cfg.setHudFoodOffsetY(newY); break;
            case ELEM_XP_BAR: cfg.setHudXpBarOffsetX(newX); cfg.setHudXpBarOffsetY(newY); break;
            case ELEM_HEAD: cfg.setHudHeadOffsetX(newX); cfg.setHudHeadOffsetY(newY); break;
            case ELEM_AIR: cfg.setHudAirOffsetX(newX); cfg.setHudAirOffsetY(newY); break;
            case ELEM_KEYSTROKES: cfg.setHudKeystrokesOffsetX(newX); cfg.setHudKeystrokesOffsetY(newY); break;
            case ELEM_CPS: cfg.setHudCpsOffsetX(newX); cfg.setHudCpsOffsetY(newY); break;
            case ELEM_DIRECTION_HUD: cfg.setHudDirectionOffsetX(newX); cfg.setHudDirectionOffsetY(newY); break;
            case ELEM_ARMOR_STATUS: cfg.setHudArmorStatusOffsetX(newX); cfg.setHudArmorStatusOffsetY(newY); break;
            case ELEM_EFFECTS: cfg.setHudEffectsOffsetX(newX); cfg.setHudEffectsOffsetY(newY); break;
            case ELEM_COORDINATES: cfg.setInfoOffset(true,  true,  newX); cfg.setInfoOffset(true,  false, newY); break;
            case ELEM_PERFORMANCE: cfg.setInfoOffset(false, true,  newX); cfg.setInfoOffset(false, false, newY); break;
            default: break;
        }
        return true;
    }

    /**
     * Ends the active gesture, checked in the same order as onMouseDragged. Scrollbar drags just
     * stop, style and tray drags may apply a change, and an element move just stops since offsets
     * were written while dragging. Returns false when nothing was active.
     */
    public static boolean onMouseReleased() {
        if (hotbarScrollDragging) { hotbarScrollDragging = false; return true; }
        if (heartScrollDragging) { heartScrollDragging = false; return true; }
        if (headScrollDragging) { headScrollDragging = false; return true; }
        if (foodScrollDragging) { foodScrollDragging = false; return true; }
        if (xpScrollDragging) { xpScrollDragging = false; return true; }
        if (armorScrollDragging) { armorScrollDragging = false; return true; }
        if (airScrollDragging) { airScrollDragging = false; return true; }
        if (keystrokesScrollDragging) { keystrokesScrollDragging = false; return true; }
        if (armorStatusHudScrollDragging) { armorStatusHudScrollDragging = false; return true; }
        if (styleDragType != ELEM_NONE) {
            // The type and index are read before clearing, so the style drag ends even when the
            // drop applies nothing.
            int type = styleDragType, index = styleDragIndex;
            styleDragType = ELEM_NONE; styleDragIndex = ELEM_NONE;
            int dx = styleDragMouseX - styleDragStartX;
            int dy = styleDragMouseY - styleDragStartY;
            // Moved less than 3 px: treat as a click
            boolean click = dx * dx + dy * dy < 9;
            boolean over = hitTest(styleDragMouseX, styleDragMouseY, canvasX, canvasY, canvasW, canvasH);
            // A release that moved under 3 px, or one that lands on the canvas, applies the style
            // and makes its element visible. Example: dx 2, dy 2 gives 8 < 9, a click. A drop
            // elsewhere does nothing.
            if (click || over) {
                Config cfg = Config.getInstance();
                int element = ELEM_NONE;
                switch (type) {
                    case ELEM_HOTBAR_STYLE: cfg.setHotbarStyle(index); element = ELEM_HOTBAR; break;
                    case ELEM_HEART_STYLE: cfg.setHeartStyle(index); element = ELEM_HEALTH; break;
                    case ELEM_HEAD_STYLE: cfg.setHeadFrameStyle(index); element = ELEM_HEAD; break;
                    case ELEM_FOOD_STYLE: cfg.setFoodStyle(index); element = ELEM_FOOD; break;
                    case ELEM_XP_STYLE: cfg.setXpBarStyle(index); element = ELEM_XP_BAR; break;
                    case ELEM_ARMOR_STYLE: cfg.setArmorStyle(index); element = ELEM_ARMOR; break;
                    case ELEM_AIR_STYLE: cfg.setAirStyle(index); element = ELEM_AIR; break;
                    case ELEM_KEYSTROKES: cfg.setKeystrokesStyle(index); element = ELEM_KEYSTROKES; break;
                    case ELEM_ARMOR_STATUS_STYLE: cfg.setArmorStatusStyle(index); element = ELEM_ARMOR_STATUS; break;
                    default: break;
                }
                // For a type with no case, element stays ELEM_NONE and setVisible ignores it.
                setVisible(element, true);
                // Only a real drop onto the canvas moves the element to the drop point; a click
                // keeps its stored position.
                if (!click && over) placeAt(element, styleDragMouseX, styleDragMouseY);
            }
            return true;
        }
        if (trayDragElement != ELEM_NONE) {
            int element = trayDragElement;
            trayDragElement = ELEM_NONE;
            // A tray drop outside the canvas leaves the element hidden.
            if (hitTest(trayDragMouseX, trayDragMouseY, canvasX, canvasY, canvasW, canvasH)) {
                setVisible(element, true);
                placeAt(element, trayDragMouseX, trayDragMouseY);
            }
            return true;
        }
        // An element move needs no final write, because onMouseDragged has already stored every
        // offset.
        if (draggingElement == ELEM_NONE) return false;
        draggingElement = ELEM_NONE;
        return true;
    }

    /**
     * Half-open bounds test: the right and bottom edges are outside.
     */
    private static boolean hitTest(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    // ── Drag helpers ──

    private static void startDrag(int element, int mouseX, int mouseY, int startOX, int startOY) {
        // The start box comes from the last frame's elementBounds, which is why the press handler
        // only drags elements that were just drawn.
        draggingElement = element;
        dragStartMouseX = mouseX;
        dragStartMouseY = mouseY;
        dragStartOffsetX = startOX;
        dragStartOffsetY = startOY;
        dragStartBounds = elementBounds.get(element);
    }

    // Limits an offset to the range -2000..2000
    private static int clampOffset(int value) { return Math.max(-2000, Math.min(2000, value)); }

    /**
     * Scrolls the content under the cursor in the active tab. Positive amounts move toward the
     * top. Effects and info panels get the event first, then direction cards at 14 px per unit,
     * then the active style grid at 12 px per unit.
     */
    public static boolean onMouseScrolled(int mouseX, int mouseY, double amount) {
        if (selectedStyleTab == 10 && EffectsPanel.scroll(mouseX, mouseY, amount)) return true;
        if (selectedStyleTab == 11 && coordinatesPanel.scroll(mouseX, mouseY, amount)) return true;
        if (selectedStyleTab == 12 && performancePanel.scroll(mouseX, mouseY, amount)) return true;
        // Direction box scroll
        if (selectedStyleTab == 9
                && mouseX >= previewX
                && mouseX < previewX + styleAreaW
                && mouseY >= directionThumbAreaY
                && mouseY < directionThumbAreaY + directionVisibleH) {
            // Example: amount 1 with the offset at 30 gives 30 - 14 = 16, clamped to
            // 0..directionScrollMax.
            directionScrollOffset = Math.max(0, Math.min(directionScrollMax,
                    directionScrollOffset - (int) Math.round(amount * 14)));
            return true;
        }
        // Style preview scrolling, one block per style tab
        if (selectedStyleTab == 0 && styleThumbW > 0 && hotbarThumbVisibleH > 0) {
            int scrollMax = Math.max(0, hotbarThumbContentH - hotbarThumbVisibleH);
            // When the active grid has nothing to scroll, the event is reported as unused at once.
            if (scrollMax <= 0) return false;
            if (mouseX >= styleThumbStartX - 3 && mouseX <= previewX + styleAreaW
                    && mouseY >= hotbarThumbAreaY - 3 && mouseY < hotbarThumbAreaY + hotbarThumbVisibleH) {
                int step = 12;
                // Example: amount -2 from offset 24 gives 24 + 24 = 48, clamped to scrollMax.
                int next = hotbarScrollOffset - (int) Math.round(amount * step);
                hotbarScrollOffset = Math.max(0, Math.min(scrollMax, next));
                return true;
            }
        }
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
        return false;
    }

    public static boolean onRightClick(int mouseX, int mouseY) {
        // Right-clicks outside the canvas close any open menu and are not consumed.
        if (!hitTest(mouseX, mouseY, canvasX, canvasY, canvasW, canvasH)) {
            contextMenuVisible = false;
            return false;
        }
        // Topmost element (last inserted) gets the click first
        List<Integer> order = new ArrayList<>(elementBounds.keySet());
        Collections.reverse(order);
        for (int element : order) {
            HudGeometry.Rect rect = elementBounds.get(element);
            if (rect.contains(mouseX, mouseY)) {
                showContextMenu(mouseX, mouseY, element);
                return true;
            }
        }
        contextMenuVisible = false;
        return false;
    }

    /**
     * Opens the reset menu for a thumbnail on the hotbar, heart, head, food, XP, armor or air tab.
     * The menu targets the picker, not the thumbnail: its action resets that element's style to 0.
     */
    public static boolean onRightClickStyle(int mouseX, int mouseY) {
        if (selectedStyleTab == 0 && styleThumbW > 0) {
            int thumbsPerRow = Math.max(1, (styleAreaW + styleThumbGap) / (styleThumbW + styleThumbGap));
            for (int i = 0; i < HudSprites.HOTBAR_STYLE_SPRITES.length; i++) {
                // Same grid rebuild as the left-click code, but here a thumbnail outside the
                // visible band is skipped rather than ending the search.
                int col = i % thumbsPerRow, row = i / thumbsPerRow,
                        rowH = styleThumbH + 14;
                int tx = styleThumbStartX + col * (styleThumbW + styleThumbGap), ty = styleThumbStartY
                        + row * rowH - hotbarScrollOffset;
                if (ty + styleThumbH + 12 < styleThumbStartY - 3
                        || ty - 2 > styleThumbStartY + hotbarThumbVisibleH)
                    continue;
                if (mouseX >= tx - 1 && mouseX < tx + styleThumbW + 1 && mouseY >= ty - 1
                        && mouseY < ty + styleThumbH + 12) {
                    // A hit on part of a thumbnail hidden beneath the clip is ignored, and the
                    // loop goes on to the next thumbnail.
                    if (mouseY < styleThumbStartY - 3 || mouseY >= styleThumbStartY + hotbarThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, ELEM_HOTBAR_STYLE);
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
                // Same slot shift as the drawing code: styles after 12 move back one slot.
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
                    showContextMenu(mouseX, mouseY, ELEM_HEART_STYLE);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 2 && headThumbW > 0) {
            int fdThumbsPerRow = Math.max(1, (styleAreaW + headThumbGap) / (headThumbW + headThumbGap));
            int fdDisplayLen = HEAD_FRAME_DISPLAY_ORDER.length;
            for (int d = 0; d < fdDisplayLen; d++) {
                int i = HEAD_FRAME_DISPLAY_ORDER[d];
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
                    showContextMenu(mouseX, mouseY, ELEM_HEAD_STYLE);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 3 && foodThumbW > 0) {
            int fdThumbsPerRow = Math.max(1, (styleAreaW + foodThumbGap) / (foodThumbW + foodThumbGap));
            for (int i = 0; i < HudSprites.FOOD_STYLE_SPRITES.length; i++) {
                int col = i % fdThumbsPerRow, row = i / fdThumbsPerRow,
                        fdRowH = foodThumbH + 14;
                int fx = foodThumbStartX + col * (foodThumbW + foodThumbGap), fy = foodThumbStartY
                        + row * (fdRowH + foodThumbGap) - foodScrollOffset;
                if (fy + foodThumbH + 12 < foodThumbStartY - 3
                        || fy - 2 > foodThumbStartY + foodThumbVisibleH)
                    continue;
                if (mouseX >= fx - 1 && mouseX < fx + foodThumbW + 1 && mouseY >= fy - 1
                        && mouseY < fy + foodThumbH + 12) {
                    if (mouseY < foodThumbStartY - 3 || mouseY >= foodThumbStartY + foodThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, ELEM_FOOD_STYLE);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 4 && xpThumbW > 0) {
            int xpThumbsPerRow = Math.max(1, (styleAreaW + xpThumbGap) / (xpThumbW + xpThumbGap));
            for (int i = 0; i < HudSprites.XP_STYLE_SPRITES.length; i++) {
                int col = i % xpThumbsPerRow, row = i / xpThumbsPerRow,
                        xpRowH = xpThumbH + 14;
                int bx = xpThumbStartX + col * (xpThumbW + xpThumbGap), by = xpThumbStartY
                        + row * (xpRowH + xpThumbGap) - xpScrollOffset;
                if (by + xpThumbH + 12 < xpThumbStartY - 3
                        || by - 2 > xpThumbStartY + xpThumbVisibleH)
                    continue;
                if (mouseX >= bx - 1 && mouseX < bx + xpThumbW + 1 && mouseY >= by - 1
                        && mouseY < by + xpThumbH + 12) {
                    if (mouseY < xpThumbStartY - 3 || mouseY >= xpThumbStartY + xpThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, ELEM_XP_STYLE);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 5 && armorThumbW > 0) {
            int arThumbsPerRow = Math.max(1, (styleAreaW + armorThumbGap) / (armorThumbW + armorThumbGap));
            for (int i = 0; i < HudSprites.ARMOR_STYLE_SPRITES.length; i++) {
                int col = i % arThumbsPerRow, row = i / arThumbsPerRow,
                        arRowH = armorThumbH + 14;
                // The armor grid steps rows by the row height alone, as it is drawn.
                int bx = armorThumbStartX + col * (armorThumbW + armorThumbGap), by = armorThumbStartY
                        + row * arRowH - armorScrollOffset;
                // Visibility is tested against the armor grid's visible band, with the same
                // margins as the drawing code.
                if (by + armorThumbH + 12 < armorThumbStartY - 3
                        || by - 2 > armorThumbStartY + armorThumbVisibleH)
                    continue;
                if (mouseX >= bx - 1 && mouseX < bx + armorThumbW + 1 && mouseY >= by - 1
                        && mouseY < by + armorThumbH + 12) {
                    if (mouseY < armorThumbStartY - 3 || mouseY >= armorThumbStartY + armorThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, ELEM_ARMOR_STYLE);
                    return true;
                }
            }
        }

        if (selectedStyleTab == 6 && airThumbW > 0) {
            int aiThumbsPerRow = Math.max(1, (styleAreaW + airThumbGap) / (airThumbW + airThumbGap));
            for (int i = 0; i < HudSprites.AIR_STYLE_SPRITES.length; i++) {
                int col = i % aiThumbsPerRow, row = i / aiThumbsPerRow,
                        aiRowH = airThumbH + 14;
                // The air grid steps rows by the row height alone, as it is drawn.
                int bx = airThumbStartX + col * (airThumbW + airThumbGap), by = airThumbStartY
                        + row * aiRowH - airScrollOffset;
                if (by + airThumbH + 12 < airThumbStartY - 3
                        || by - 2 > airThumbStartY + airThumbVisibleH)
                    continue;
                if (mouseX >= bx - 1 && mouseX < bx + airThumbW + 1 && mouseY >= by - 1
                        && mouseY < by + airThumbH + 12) {
                    if (mouseY < airThumbStartY - 3 || mouseY >= airThumbStartY + airThumbVisibleH)
                        continue;
                    showContextMenu(mouseX, mouseY, ELEM_AIR_STYLE);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Stores the unclamped anchor. Drawing and clicking both push the menu back inside the
     * preview, so the stored point may sit outside the drawn menu.
     */
    private static void showContextMenu(int mouseX, int mouseY, int element) {
        contextMenuVisible = true;
        contextMenuX = mouseX;
        contextMenuY = mouseY;
        contextMenuElement = element;
    }

    /**
     * Runs the single-button menu action. Style targets reset that style to 0 and leave visibility
     * alone. Element targets are hidden and, where they have them, get style 0 and zero offsets.
     * Effects and info elements are only disabled.
     */
    private static void onContextMenuAction(int element) {
        Config cfg = Config.getInstance();

        if (element == ELEM_HOTBAR_STYLE) {
            cfg.setHotbarStyle(0);
        } else if (element == ELEM_HEART_STYLE) {
            cfg.setHeartStyle(0);
        } else if (element == ELEM_HEAD_STYLE) {
            cfg.setHeadFrameStyle(0);
        } else if (element == ELEM_FOOD_STYLE) {
            cfg.setFoodStyle(0);
        } else if (element == ELEM_XP_STYLE) {
            cfg.setXpBarStyle(0);
        } else if (element == ELEM_ARMOR_STYLE) {
            cfg.setArmorStyle(0);
        } else if (element == ELEM_AIR_STYLE) {
            cfg.setAirStyle(0);
        } else {
            // Zeroing the offsets means a restored element first reappears at its default place;
            // dropping it from the tray moves it at once.
            switch (element) {
                case ELEM_HOTBAR -> {
                    cfg.setHudHotbarVisible(false);
                    cfg.setHotbarStyle(0);
                    cfg.setHudHotbarOffsetX(0);
                    cfg.setHudHotbarOffsetY(0);
                }
                case ELEM_HEALTH -> {
                    cfg.setHudHealthVisible(false);
                    cfg.setHeartStyle(0);
                    cfg.setHudHealthOffsetX(0);
                    cfg.setHudHealthOffsetY(0);
                }
                case ELEM_ARMOR -> {
                    cfg.setHudArmorVisible(false);
                    cfg.setArmorStyle(0);
                    cfg.setHudArmorOffsetX(0);
                    cfg.setHudArmorOffsetY(0);
                }
                case ELEM_FOOD -> {
                    cfg.setHudFoodVisible(false);
                    cfg.setFoodStyle(0);
                    cfg.setHudFoodOffsetX(0);
                    cfg.setHudFoodOffsetY(0);
                }
                case ELEM_XP_BAR -> {
                    cfg.setHudXpBarVisible(false);
                    cfg.setXpBarStyle(0);
                    cfg.setHudXpBarOffsetX(0);
                    cfg.setHudXpBarOffsetY(0);
                }
                case ELEM_HEAD -> {
                    cfg.setHudHeadVisible(false);
                    cfg.setHeadFrameStyle(0);
                    cfg.setHudHeadOffsetX(0);
                    cfg.setHudHeadOffsetY(0);
                }
                case ELEM_AIR -> {
                    cfg.setHudAirVisible(false);
                    cfg.setAirStyle(0);
                    cfg.setHudAirOffsetX(0);
                    cfg.setHudAirOffsetY(0);
                }
                case ELEM_KEYSTROKES -> {
                    cfg.setKeystrokesEnabled(false);
                    cfg.setHudKeystrokesOffsetX(0);
                    cfg.setHudKeystrokesOffsetY(0);
                }
                case ELEM_CPS -> {
                    cfg.setCpsEnabled(false);
                    cfg.setHudCpsOffsetX(0);
                    cfg.setHudCpsOffsetY(0);
                }
                case ELEM_DIRECTION_HUD -> {
                    cfg.setDirectionHudEnabled(false);
                    cfg.setHudDirectionOffsetX(0);
                    cfg.setHudDirectionOffsetY(0);
                }
                case ELEM_ARMOR_STATUS -> {
                    cfg.setArmorStatusEnabled(false);
                    cfg.setHudArmorStatusOffsetX(0);
                    cfg.setHudArmorStatusOffsetY(0);
                }
                // Effects and info elements keep their offsets when deleted, so restoring one by a
                // click-free path would bring back its old position.
                case ELEM_EFFECTS -> {
                    cfg.setEffectsEnabled(false);
                }
                case ELEM_COORDINATES -> {
                    cfg.setInfoEnabled(true, false);
                }
                case ELEM_PERFORMANCE -> {
                    cfg.setInfoEnabled(false, false);
                }
            }
        }
    }

    /**
     * Whether an element is currently shown. Ids with no case, such as style ids, count as
     * visible, so they never show up in the tray.
     */
    private static boolean isElementVisible(int element) {
        Config cfg = Config.getInstance();
        return switch (element) {
            case ELEM_HOTBAR -> cfg.isHudHotbarVisible();
            case ELEM_HEALTH -> cfg.isHudHealthVisible();
            case ELEM_ARMOR -> cfg.isHudArmorVisible();
            case ELEM_FOOD -> cfg.isHudFoodVisible();
            case ELEM_XP_BAR -> cfg.isHudXpBarVisible();
            case ELEM_HEAD -> cfg.isHudHeadVisible();
            case ELEM_AIR -> cfg.isHudAirVisible();
            case ELEM_KEYSTROKES -> cfg.isKeystrokesEnabled();
            case ELEM_CPS -> cfg.isCpsEnabled();
            case ELEM_DIRECTION_HUD -> cfg.isDirectionHudEnabled();
            case ELEM_ARMOR_STATUS -> cfg.isArmorStatusEnabled();
            case ELEM_EFFECTS -> cfg.isEffectsEnabled();
            case ELEM_COORDINATES -> cfg.isInfoEnabled(true);
            case ELEM_PERFORMANCE -> cfg.isInfoEnabled(false);
            default -> true;
        };
    }

    // ===================================================================
    // Snapshot and state management
    // ===================================================================

    private static void saveSnapshot() {
        // Records the current Config as the baseline that Cancel returns to and that isDirty
        // compares against.
        snapshotState = Config.getInstance().snapshot();
    }

    /**
     * With no snapshot yet there is nothing to go back to, and Config is left unchanged.
     */
    private static void restoreSnapshot() {
        if (snapshotState != null) {
            Config.getInstance().restoreState(snapshotState);
        }
    }

    /**
     * Writes the config. On failure it flags the error on the open editor, whether a
     * HudEditorScreen or a dock host's editor, and stays put with the old baseline. On success the
     * saved state becomes the new baseline before leaving.
     */
    private static void applySave() {
        if (!Config.getInstance().forceSave()) {
            if (Minecraft.getInstance().gui.screen() instanceof HudEditorScreen screen) {
                screen.setSaveError();
            } else if (Minecraft.getInstance().gui.screen() instanceof HudDockHost host && host.hudDock().editor() != null) {
                host.hudDock().editor().setSaveError();
            }
            return;
        }
        // Taking the snapshot after the write makes isDirty report clean and keeps a later Cancel
        // from undoing what was just saved.
        saveSnapshot();
        if (backAction != null)
            backAction.run();
    }

    /**
     * Cancel path: roll back to the baseline, then leave.
     */
    private static void goBack() {
        restoreSnapshot();
        if (backAction != null)
            backAction.run();
    }

    /**
     * Resets Config to its defaults. The change is unsaved until Save, so Cancel still restores
     * the baseline.
     */
    private static void resetHudDefaults() {
        Config.getInstance().resetDefaults();
    }

    /**
     * The Reset button uses this to enable itself only when something differs from the defaults.
     */
    private static boolean isHudDefault() {
        return Config.getInstance().isDefault();
    }

    /**
     * Show a confirmation popup before resetting HUD settings.
     */
    private static void confirmResetHud() {
        // Editor screens show their own confirmation. Otherwise a popup is opened, and both its
        // confirm and dismiss actions return to the screen that was open.
        Minecraft mc = Minecraft.getInstance();
        Screen parent = mc.gui.screen();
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
        // Compares a fresh full snapshot with the baseline map; false before any snapshot exists.
        // The Save button is given this check.
        return snapshotState != null && !Config.getInstance().snapshot().equals(snapshotState);
    }

    // ===================================================================
    // Control buttons (Reset / Save / Cancel)
    // ===================================================================

    public static int addControls(Function<AbstractWidget, AbstractWidget> register,
                                  List<AbstractWidget> widgets,
                                  int x, int y, int width,
                                  Runnable onBack) {
        // Creates the Reset, Save and Cancel widgets, registers them through the caller's
        // function, adds them to the list and keeps references so extractRenderState can move them
        // each frame. Returns the y just below the last button.
        backAction = onBack;
        int btnW = 55, btnH = 20, btnGap = 4;
        int btnX = x + width - btnW;
        int currentY = y;

        // Reset is 30 px wider than the 55 px buttons and shifted left by the same amount, so all
        // three right edges line up.
        int resetW = btnW + 30;
        int resetX = btnX - (resetW - btnW);
        resetBtnWidget = new Display.ResetButton(resetX, currentY, resetW, btnH,
                Component.literal(HudTranslations.get("Reset HUD")),
                () -> !isHudDefault(),
                PvpUi::confirmResetHud);
        widgets.add(register.apply(resetBtnWidget));
        currentY += btnH + btnGap;

        // Save is enabled by isDirty and runs applySave.
        saveBtnWidget = new Display.ApplyButton(btnX, currentY, btnW, btnH, PvpUi::isDirty, PvpUi::applySave);
        widgets.add(register.apply(saveBtnWidget));
        currentY += btnH + btnGap;

        // Cancel runs goBack, which restores the baseline before leaving.
        cancelBtnWidget = new Display.ExitButton(btnX, currentY, btnW, btnH, PvpUi::goBack);
        widgets.add(register.apply(cancelBtnWidget));
        currentY += btnH + btnGap;

        // Each button adds 24 px, so starting at y the return value is y + 72.
        return currentY;
    }
}
