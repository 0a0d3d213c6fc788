package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.config.HudTranslations;
import com.sellerel.hudcustomizer.render.ArmorHudDesign;
import com.sellerel.hudcustomizer.render.DirectionDesign;
import com.sellerel.hudcustomizer.render.EffectsHud;
import com.sellerel.hudcustomizer.render.HudSprites;
import com.sellerel.hudcustomizer.render.InfoHud;
import com.mojang.blaze3d.platform.Window;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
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

    private static final InfoPanel coordinatesPanel = new InfoPanel(true);
    private static final InfoPanel performancePanel = new InfoPanel(false);
    private static HudGeometry.Rect tabCoordinates = new HudGeometry.Rect(0, 0, 0, 0);
    private static HudGeometry.Rect tabPerformance = new HudGeometry.Rect(0, 0, 0, 0);
    private static int infoThumbAreaY;
    private static int infoVisibleH;
    private static final int[] ALL_ELEMENTS = {0, 1, 2, 3, 4, 8, 13, 14, 16, 17, 19, 20, 21};
    private static int tabEffectsX;
    private static int tabEffectsY;
    private static int tabEffectsW;
    private static int tabEffectsH;
    private static int effectsThumbAreaY;
    private static int effectsVisibleH;
    private static int previewX;
    private static int previewY;
    private static int previewW;
    private static int previewH;
    private static float previewScale;
    private static final Map<Integer, HudGeometry.Rect> elementBounds = new LinkedHashMap<>();
    private static boolean snapshotSaved = false;
    private static int keystrokesScrollOffset = 0;
    private static int keystrokesScrollMax = 0;
    private static boolean keystrokesScrollDragging = false;
    private static int keystrokesThumbVisibleH;
    private static int keystrokesThumbContentH;
    private static int keystrokesThumbAreaY;
    private static int keystrokesThumbStartX;
    private static int keystrokesThumbStartY;
    private static int keystrokesThumbW;
    private static int keystrokesThumbH;
    private static int keystrokesThumbGap;
    private static int armorStatusHudScrollOffset = 0;
    private static int armorStatusHudScrollMax = 0;
    private static boolean armorStatusHudScrollDragging = false;
    private static int armorStatusHudThumbVisibleH;
    private static int armorStatusHudThumbContentH;
    private static int armorStatusHudThumbAreaY;
    private static int armorStatusHudThumbStartX;
    private static int armorStatusHudThumbStartY;
    private static int armorStatusHudThumbW;
    private static int armorStatusHudThumbH;
    private static int armorStatusHudThumbGap;
    private static AbstractWidget saveBtnWidget;
    private static AbstractWidget cancelBtnWidget;
    private static AbstractWidget resetBtnWidget;
    private static int selectedStyleTab = 0;
    private static int canvasX;
    private static int canvasY;
    private static int canvasW;
    private static int canvasH;
    private static float positionScaleX;
    private static float positionScaleY;
    private static int tabDirectionX;
    private static int tabDirectionY;
    private static int tabDirectionW;
    private static int tabDirectionH;
    private static int directionThumbAreaY;
    private static int directionVisibleH;
    private static int directionScrollMax;
    private static int directionScrollOffset;
    private static final Map<Integer, HudGeometry.Rect> directionStyleBounds = new LinkedHashMap<>();
    private static final String[] DIRECTION_NAMES = DirectionDesign.NAMES;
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
    private static int tabArmorX;
    private static int tabArmorY;
    private static int tabArmorW;
    private static int tabArmorH;
    private static int tabAirX;
    private static int tabAirY;
    private static int tabAirW;
    private static int tabAirH;
    private static int tabKeystrokesX;
    private static int tabKeystrokesY;
    private static int tabKeystrokesW;
    private static int tabKeystrokesH;
    private static int tabArmorStatusHudX;
    private static int tabArmorStatusHudY;
    private static int tabArmorStatusHudW;
    private static int tabArmorStatusHudH;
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

    public static final class Panel implements Renderable {
        @Override
        public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float partialTick) {
            // Any frame spent in another section clears the snapshot flag, so coming back to PvP
            // UI takes a new snapshot of the config at that point.
            if (selectedSection.get() != VideoSettings.Section.PVP_UI) {
                snapshotSaved = false;
                return;
            }
            // Snapshot current config on first render when PvP UI is active
            if (!snapshotSaved) { saveSnapshot(); snapshotSaved = true; }

            // A positive viewport size overrides the window's GUI-scaled size; zero or negative
            // falls back to the window.
            int sw = viewportWidth > 0 ? viewportWidth : Minecraft.getInstance().getWindow().getGuiScaledWidth();
            int scrh = viewportHeight > 0 ? viewportHeight : Minecraft.getInstance().getWindow().getGuiScaledHeight();
            int panelX = liveX();
            int py = 6;
            // Clamped at zero so a very short viewport gives an empty panel rather than a negative
            // height.
            int ph = Math.max(0, scrh - py - 6);
            int panelW = sw - panelX - 6;
            VideoSettings.drawRoundedPanel(ctx, panelX, py, panelW, ph, 4, 0, VideoSettings.BUTTON_BORDER);
            int margin = 6;
            previewX = panelX + margin;
            previewY = py + 10;
            previewW = panelW - margin * 2;

            // Check for deleted elements early to know if we need space for the tray
            Config checkCfg = Config.getInstance();
            // These are the same checks that decide whether an element appears in the restore tray
            // below. A new hideable element must be added here, in hasHidden, and in ALL_ELEMENTS,
            // or the tray space and its contents will disagree.
            boolean hasRestoreTray = !checkCfg.isHudHotbarVisible() || !checkCfg.isHudHealthVisible()
                    || !checkCfg.isHudArmorVisible() || !checkCfg.isHudFoodVisible()
                    || !checkCfg.isHudXpBarVisible() || !checkCfg.isHudHeadVisible()
                    || !checkCfg.isHudAirVisible() || !checkCfg.isKeystrokesEnabled()
                    || !checkCfg.isDirectionHudEnabled() || !checkCfg.isArmorStatusEnabled()
                    || !checkCfg.isEffectsEnabled()
                    || !checkCfg.isInfoEnabled(true) || !checkCfg.isInfoEnabled(false);
            // This pre-pass repeats the tray wrapping before the tray is drawn, so the preview
            // height can leave room for it. An item wraps only when the row already holds
            // something (trayX > 0); one item wider than the row still gets a row of its own.
            int trayRows = 1;
            int trayX = 0;
            // Matches styleAreaW below: the preview width less 85 for the button column and 12 for
            // the gap, at least 68. The margin * 2 term is the difference between panelW and
            // previewW.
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
            // Each row takes 16 pixels, plus 6 for padding. For example, 2 rows need 38, and no
            // hidden elements need 0.
            int restoreTrayH = hasRestoreTray ? trayRows * 16 + 6 : 0;

            // 130 pixels are kept under the preview for tabs, thumbnails and buttons, plus the
            // tray.
            int lowerH = 130 + restoreTrayH;
            // The preview takes 72% of the panel height, shrunk so the lower area still fits, but
            // is never under 20 pixels. With ph 300, py 6, previewY 16 and no tray, the options
            // are 216 and 160, so previewH is 160.
            previewH = Math.max(20, Math.min(Math.round(ph * 0.72f), py + ph - lowerH - previewY));

            Minecraft mc = Minecraft.getInstance();
            Window win = mc.getWindow();

            // Simulation canvas — reserves space for live HUD simulation (top)
            // Compute scale factors for live simulation (canvas → game GUI)
            canvasX = previewX; canvasY = previewY; canvasW = previewW; canvasH = previewH;
            // These map game GUI coordinates to canvas pixels on each axis. previewScale takes the
            // smaller one, so scaled-down HUDs keep their shape.
            positionScaleX = (float) canvasW / win.getGuiScaledWidth();
            positionScaleY = (float) canvasH / win.getGuiScaledHeight();
            previewScale = Math.min(positionScaleX, positionScaleY);

            // Draw subtle border for the preview
            ctx.fill(canvasX, canvasY, canvasX + canvasW, canvasY + 1, 0x60FFFFFF);
            ctx.fill(canvasX, canvasY + canvasH - 1, canvasX + canvasW, canvasY + canvasH, 0x60FFFFFF);
            ctx.fill(canvasX, canvasY, canvasX + 1, canvasY + canvasH, 0x60FFFFFF);
            ctx.fill(canvasX + canvasW - 1, canvasY, canvasX + canvasW, canvasY + canvasH, 0x60FFFFFF);

            // Label — subtle, top left
            String simLabel = HudTranslations.get("HUD Preview");
            // The result is not used; the label is drawn at a fixed spot.
            textRenderer.width(simLabel);
            ctx.text(textRenderer, Component.literal(simLabel), canvasX + 3, canvasY + 3, 0x80FFFFFF, false);

            String dragHint = HudTranslations.get("Drag elements to reposition");
            int hintW = textRenderer.width(dragHint);
            int hintX = canvasX + (canvasW - hintW) / 2;
            int hintY = canvasY + canvasH / 2 - 4;
            ctx.text(textRenderer, Component.literal(dragHint), hintX, hintY, 0x30FFFFFF, false);

            // --- Real HUD Simulation (scaled into preview area) ---
            Config cfg = Config.getInstance();
            LocalPlayer pl = mc.player;
            // Falls back to the default skin for the logged-in profile when there is no player,
            // for example in the menu, so head previews always have a texture.
            Identifier playerSkinTexture = null;
            if (pl != null) {
                playerSkinTexture = pl.getSkin().body().texturePath();
            }

            if (playerSkinTexture == null) {
                PlayerSkin defaultSkin = DefaultPlayerSkin.get(mc.getUser().getProfileId());
                playerSkinTexture = defaultSkin.body().texturePath();
            }
            // The element tabs start just under the canvas; the name refers to that bottom edge.
            int nameY = canvasY + canvasH;
            int scrW = mc.getWindow().getGuiScaledWidth();
            int scrH = mc.getWindow().getGuiScaledHeight();

            // Cleared every frame because drawDragOverlay fills it again for visible elements
            // only. Hidden elements must not keep stale hit boxes.
            elementBounds.clear();

            // Apply scissor for simulation area
            ctx.enableScissor(canvasX, canvasY, canvasX + canvasW, canvasY + canvasH);

            // Single uniform scale for the simulation canvas (consistent text)
            float designSX = (float) canvasW / scrW;
            float designSY = (float) canvasH / scrH;
            // One scale is used for both axes. This keeps text and icons in proportion even when
            // the canvas and screen shapes differ.
            float base = Math.min(designSX, designSY);

            float fScaleX = base;
            float fScaleY = base;

            // 1. Draw Hotbar
            int hbW = Math.max((int) (182 * fScaleX), 1);
            int hbH = Math.max((int) (22 * fScaleY), 1);
            int defaultHbX = defaultBounds(0).x();
            int defaultHbY = defaultBounds(0).y();
            // Config offsets are in screen units. scaleOffset turns them into canvas pixels and
            // adds them to the default position on the canvas. The last argument is true for the
            // vanilla bars and false for the extra HUDs.
            int hbX = defaultHbX + scaleOffset(cfg.getHudHotbarOffsetX(), true, true);
            int hbY = defaultHbY + scaleOffset(cfg.getHudHotbarOffsetY(), false, true);
            if (cfg.isHudHotbarVisible()) {
                int styleIdx = cfg.getHotbarStyle();
                // The style index is clamped to the sprite table, so an out-of-range saved value
                // shows the first or last style.
                Identifier hbSprite = HudSprites.HOTBAR_STYLE_SPRITES[Math.max(0, Math.min(styleIdx, HudSprites.HOTBAR_STYLE_SPRITES.length - 1))];
                ctx.blitSprite(RenderPipelines.GUI_TEXTURED, hbSprite,
                        hbX, hbY, hbW, hbH);
                // Selection box overlay
                int selW = Math.max((int) (24 * fScaleX), 1);
                int selH = Math.max((int) (23 * fScaleY), 1);
                // The selection frame is drawn one pixel up and left of the bar and is 24 by 23
                // units, so it overhangs the first slot.
                ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.hotbarSelection(cfg.getHotbarStyle()),
                        hbX - 1,
                        hbY - 1, selW, selH);
                // Hit area for drag
                drawDragOverlay(ctx, hbX, hbY, hbW, hbH, 0, mouseX, mouseY);
            }

            // 2. Draw Health Hearts
            int hrtW = Math.max((int) (9 * fScaleX), 1);
            // The height uses the X scale on purpose, keeping the icons square; fScaleX and
            // fScaleY are equal here anyway.
            int hrtH = Math.max((int) (9 * fScaleX), 1);
            int hrtSpacing = Math.max((int) (8 * fScaleX), 1);
            int heartStyleOffsetX = hrtW;
            int defaultHpX = defaultBounds(1).x();
            int defaultHpY = defaultBounds(1).y();
            int hpX = defaultHpX + scaleOffset(cfg.getHudHealthOffsetX(), true, true);
            int hpY = defaultHpY + scaleOffset(cfg.getHudHealthOffsetY(), false, true);
            // The hit width covers ten icons: one icon width plus nine spacings. At scale 1 this
            // is 9 + 72 = 81. Armor reuses it because both rows have the same shape.
            int heartGroupW = heartStyleOffsetX + 9 * hrtSpacing;
            if (cfg.isHudHealthVisible()) {
                int hStyle = Math.max(0, Math.min(cfg.getHeartStyle(), HudSprites.HEART_STYLE_SPRITES.length - 1));
                Identifier contSpr = HudSprites.HEART_STYLE_SPRITES[hStyle][0];
                Identifier heartFullSpr = HudSprites.HEART_STYLE_SPRITES[hStyle][1];
                // Each slot draws the container and then the full sprite over it, so the preview
                // always shows full health.
                for (int i = 0; i < 10; i++) {
                    int hx = hpX + i * hrtSpacing;
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, contSpr, hx, hpY, hrtW, hrtH);
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, heartFullSpr, hx, hpY, hrtW, hrtH);
                }
                // Hit area for drag
                drawDragOverlay(ctx, hpX, hpY, heartGroupW, hrtH, 1, mouseX, mouseY);
            }

            // 3. Draw Armor Points
            int armX = defaultBounds(2).x() + scaleOffset(cfg.getHudArmorOffsetX(), true, true);
            int armY = defaultBounds(2).y() + scaleOffset(cfg.getHudArmorOffsetY(), false, true);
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
                drawDragOverlay(ctx, armX, armY, heartGroupW, hrtH, 2, mouseX, mouseY);
            }

            // 4. Draw Food Drumsticks
            int drmW = Math.max((int) (9 * fScaleX), 1);
            int drmH = Math.max((int) (9 * fScaleX), 1);
            int drmSpacing = Math.max((int) (8 * fScaleX), 1);
            int foodRowW = drmSpacing * 9 + drmW;
            int defaultFoodX = defaultBounds(3).x();
            int defaultFoodY = defaultBounds(3).y();
            int drmX = defaultFoodX + scaleOffset(cfg.getHudFoodOffsetX(), true, true);
            int drmY = defaultFoodY + scaleOffset(cfg.getHudFoodOffsetY(), false, true);
            if (cfg.isHudFoodVisible()) {
                // Unlike the other bars, this index is not clamped before it indexes the sprite
                // table.
                int cfs = cfg.getFoodStyle();
                Identifier emptySpr = HudSprites.FOOD_STYLE_SPRITES[cfs][0];
                Identifier fullSpr = HudSprites.FOOD_STYLE_SPRITES[cfs][1];
                for (int i = 0; i < 10; i++) {
                    int fx = drmX + i * drmSpacing;
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, emptySpr, fx, drmY, drmW, drmH);
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, fullSpr, fx, drmY, drmW, drmH);
                }
                // Hit area for drag — same width as health (10 wide)
                drawDragOverlay(ctx, drmX, drmY, foodRowW, drmH, 3, mouseX, mouseY);
            }

            // 5. Draw Air Bubbles
            int airW = Math.max((int) (9 * fScaleX), 1);
            int airH = Math.max((int) (9 * fScaleX), 1);
            int airSpacing = Math.max((int) (8 * fScaleX), 1);
            int airTotalW = airSpacing * 9 + airW;
            int defaultAirX = defaultBounds(13).x();
            int defaultAirY = defaultBounds(13).y();
            int airX = defaultAirX + scaleOffset(cfg.getHudAirOffsetX(), true, true);
            int airY = defaultAirY + scaleOffset(cfg.getHudAirOffsetY(), false, true);
            if (cfg.isHudAirVisible()) {
                int curAirStyle = Math.max(0, Math.min(cfg.getAirStyle(), HudSprites.AIR_STYLE_SPRITES.length - 1));
                Identifier fullSpr = HudSprites.AIR_STYLE_SPRITES[curAirStyle][0];
                Identifier emptySpr = HudSprites.AIR_STYLE_SPRITES[curAirStyle][1];
                int totalSlots = 10;
                int simBubbles = 7;
                for (int i = 0; i < totalSlots; i++) {
                    // Bubbles are placed right to left. The first seven slots, on the right, are
                    // full and the leftmost three are empty, so the preview shows partial air.
                    int bx = airX + (totalSlots - 1 - i) * airSpacing;
                    if (i < simBubbles) {
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, fullSpr, bx, airY, airW, airH);
                    } else {
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, emptySpr, bx, airY, airW, airH);
                    }
                }
                // Hit area for drag — same width as health (10 wide)
                drawDragOverlay(ctx, airX, airY, airTotalW, airH, 13, mouseX, mouseY);
            }

            // 6. Draw XP Bar
            int xpPW = hbW;
            int xpFW = (int) (xpPW * 0.65f);
            // At least 2 pixels high so the bar stays visible at small scales.
            int xpPH = Math.max((int) (5 * fScaleY), 2);
            int defaultXpX = defaultBounds(4).x();
            int defaultXpY = defaultBounds(4).y();
            int xpX = defaultXpX + scaleOffset(cfg.getHudXpBarOffsetX(), true, true);
            int xpY = defaultXpY + scaleOffset(cfg.getHudXpBarOffsetY(), false, true);
            if (cfg.isHudXpBarVisible()) {
                int curXpStyle = Math.max(0, Math.min(cfg.getXpBarStyle(), HudSprites.XP_STYLE_SPRITES.length - 1));
                ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.XP_STYLE_SPRITES[curXpStyle][0], xpX, xpY, xpPW, xpPH);
                ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.XP_STYLE_SPRITES[curXpStyle][1],
                        xpPW, xpPH, 0, 0, xpX, xpY, xpFW, xpPH);
                drawDragOverlay(ctx, xpX, xpY, xpPW, xpPH, 4, mouseX, mouseY);
            }

            // 7. Draw Player Head
            int thumbSize = Math.max((int) (48 * fScaleX), 9);
            int hfs = Math.max(0, Math.min(cfg.getHeadFrameStyle(), HudSprites.HEAD_FRAME_SPRITES.length - 1));
            int baseFaceSize = hfs < HudSprites.FRAME_FACE_CONFIG.length ? HudSprites.FRAME_FACE_CONFIG[hfs][0] : 32;
            int baseOffsetY = hfs < HudSprites.FRAME_FACE_CONFIG.length ? HudSprites.FRAME_FACE_CONFIG[hfs][1] : 0;
            int faceSize = Math.max((int) (baseFaceSize * fScaleX), 3);
            int offsetY = (int) (baseOffsetY * fScaleY);
            int defaultHeadX = defaultBounds(8).x();
            int defaultHeadY = defaultBounds(8).y();
            int headRenderX = defaultHeadX + scaleOffset(cfg.getHudHeadOffsetX(), true, true);
            int headRenderY = defaultHeadY + scaleOffset(cfg.getHudHeadOffsetY(), false, true);

            if (cfg.isHudHeadVisible()) {
                // Centers the face in the frame, then shifts it by the frame's vertical offset.
                int headX = headRenderX + (thumbSize - faceSize) / 2;
                int headY = headRenderY + (thumbSize - faceSize) / 2 + offsetY;
                // Two blits from the 64 by 64 skin: the 8 by 8 face at (8,8), then the overlay
                // layer at (40,8) on top, scaled to faceSize.
                ctx.blit(RenderPipelines.GUI_TEXTURED, playerSkinTexture, headX, headY,
                        8.0f, 8.0f, faceSize, faceSize, 8, 8, 64, 64);
                ctx.blit(RenderPipelines.GUI_TEXTURED, playerSkinTexture, headX, headY,
                        40.0f, 8.0f, faceSize, faceSize, 8, 8, 64, 64);
                // A null frame sprite means a bare face with no border.
                if (HudSprites.HEAD_FRAME_SPRITES[hfs] != null) {
                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.HEAD_FRAME_SPRITES[hfs],
                            headRenderX, headRenderY, thumbSize, thumbSize);
                }
                drawDragOverlay(ctx, headRenderX, headRenderY, thumbSize, thumbSize, 8, mouseX, mouseY);
            }

            // 8. Draw Keystrokes
            int ksDefaultX = defaultBounds(14).x();
            int ksDefaultY = defaultBounds(14).y();
            // The extra HUDs pass false as the last scaleOffset argument, unlike the vanilla bars
            // above. Their offsets follow the other scaling rule.
            int ksX = ksDefaultX + scaleOffset(cfg.getHudKeystrokesOffsetX(), true, false);
            int ksY = ksDefaultY + scaleOffset(cfg.getHudKeystrokesOffsetY(), false, false);
            int ksStyle = cfg.getKeystrokesStyle();
            boolean ksShowMouse = cfg.isKeystrokesShowMouse();
            boolean ksShowSpace = cfg.isKeystrokesShowSpace();
            boolean ksUseArrows = cfg.isKeystrokesUseArrows();
            int ksW = Math.max((int) (64 * fScaleX), 10);
            // The base height is 42 units for the two WASD rows, plus 22 for the mouse row and 14
            // for the spacebar. The drag box grows with the enabled options, for example 78 units
            // with both on.
            int ksH = Math.max((int) ((42 + (ksShowMouse ? 22 : 0) + (ksShowSpace ? 14 : 0)) * fScaleY), 10);

            if (cfg.isKeystrokesEnabled()) {
                int hKW = Math.max((int) (20 * fScaleX), 3);
                int hKH = Math.max((int) (20 * fScaleY), 3);
                String lblW = ksUseArrows ? "▲" : "W";
                String lblA = ksUseArrows ? "◀" : "A";
                String lblS = ksUseArrows ? "▼" : "S";
                String lblD = ksUseArrows ? "▶" : "D";
                drawSimulatedKey(ctx, lblW, ksX + (int) (22 * fScaleX), ksY, hKW, hKH, false, ksStyle);
                drawSimulatedKey(ctx, lblA, ksX, ksY + (int) (22 * fScaleY), hKW, hKH, false, ksStyle);
                drawSimulatedKey(ctx, lblS, ksX + (int) (22 * fScaleX), ksY + (int) (22 * fScaleY), hKW, hKH, false, ksStyle);
                drawSimulatedKey(ctx, lblD, ksX + (int) (44 * fScaleX), ksY + (int) (22 * fScaleY), hKW, hKH, false, ksStyle);
                // Rows are 22 units apart: W at 0, ASD at 22, so extra rows start at 44.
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
                drawDragOverlay(ctx, ksX, ksY, ksW, ksH, 14, mouseX, mouseY);
            }

            if (cfg.isDirectionHudEnabled()) {
                int dhW = Math.max((int) (170 * fScaleX), 30);
                int dhDefaultX = defaultBounds(16).x();
                int dhDefaultY = defaultBounds(16).y();
                int dhX = dhDefaultX + scaleOffset(cfg.getHudDirectionOffsetX(), true, false);
                int dhY = dhDefaultY + scaleOffset(cfg.getHudDirectionOffsetY(), false, false);
                // Direction HUD is at least 30 wide and 10 tall. A fixed heading and the current
                // time are passed so the preview stays steady apart from any time-based animation.
                int previewDirectionH = Math.max(10, (int)(37 * fScaleY));
                DirectionDesign.extractRenderState(ctx, textRenderer, dhX, dhY, dhW, previewDirectionH,
                        cfg.getDirectionHudStyle(), 180.0f, System.currentTimeMillis());
                drawDragOverlay(ctx, dhX, dhY, dhW, previewDirectionH, 16, mouseX, mouseY);
            }

            // Draw Armor Status Hud
            if (cfg.isArmorStatusEnabled()) {
                int asDefaultX = defaultBounds(17).x();
                int asDefaultY = defaultBounds(17).y();
                int asX = asDefaultX + scaleOffset(cfg.getHudArmorStatusOffsetX(), true, false);
                int asY = asDefaultY + scaleOffset(cfg.getHudArmorStatusOffsetY(), false, false);
                int padding = 4;
                int itemSize = 16;
                int textHeight = 6;
                ArmorHudDesign.Sample[] samples = ArmorHudDesign.samples();
                int w = ArmorHudDesign.width(textRenderer, samples);
                int h = 80;
                int asW = Math.max((int)(w * fScaleX), 15);
                int asH = Math.max((int)(h * fScaleY), 20);
                // The armor HUD is drawn at its own size (w by 80) and then scaled by a matrix to
                // fit asW by asH. The push and pop must match or later drawing inherits the scale.
                ctx.pose().pushMatrix();
                ctx.pose().translate(asX, asY);
                ctx.pose().scale((float) asW / w, (float) asH / h);
                ArmorHudDesign.extractRenderState(ctx, textRenderer, samples, 0, 0, w, cfg.getArmorStatusStyle());
                ctx.pose().popMatrix();
                drawDragOverlay(ctx, asX, asY, asW, asH, 17, mouseX, mouseY);
            }

            if (cfg.isEffectsEnabled()) {
                List<EffectsHud.Entry> entries = EffectsHud.visible(cfg, true);
                HudGeometry.Rect def = defaultBounds(19);
                int x = def.x() + scaleOffset(cfg.getHudEffectsOffsetX(), true, false);
                int y = def.y() + scaleOffset(cfg.getHudEffectsOffsetY(), false, false);
                EffectsHud.extractRenderState(ctx, textRenderer, entries, x, y, cfg.getEffectsStyle(),
                        EffectsHud.effectiveScale(cfg, entries) * previewScale, cfg.getEffectsWarningSeconds(), true);
                // The hit box uses the default bounds size, not the drawn size.
                drawDragOverlay(ctx, x, y, def.width(), def.height(), 19, mouseX, mouseY);
            }

            // Handles the coordinates (element 20) and performance (element 21) panels with the
            // same code.
            for (boolean coordinates : new boolean[] {true, false}) {
                if (cfg.isInfoEnabled(coordinates)) {
                    int element = coordinates ? 20 : 21;
                    HudGeometry.Rect def = defaultBounds(element);
                    int x = def.x() + scaleOffset(cfg.getInfoOffset(coordinates, true), true, false);
                    int y = def.y() + scaleOffset(cfg.getInfoOffset(coordinates, false), false, false);
                    InfoHud.extractRenderState(ctx, textRenderer, cfg, coordinates, x, y,
                            InfoHud.scale(cfg, coordinates) * previewScale, true, -1);
                    drawDragOverlay(ctx, x, y, def.width(), def.height(), element, mouseX, mouseY);
                }
            }

            int tabY = nameY + 4;
            // The scissor is turned off before the tabs, because they sit below the canvas and
            // would be clipped away.
            ctx.disableScissor();

            // Draw element sub-tabs
            int tabY2 = tabY;
            int tH = 13;
            // The order sets the tab indices used by selectedStyleTab and the tabBounds copies
            // below. Adding or moving a name moves every index after it.
            String[] tabNames = {"Hotbar", "Hearts", "Head", "Food", "XP Bar", "Armor", "Air", "Keystrokes", "Armor HUD", "Direction", "Effects HUD", "Coordinates", "FPS / Ping"};
            int totalTextW = 0;
            for (String tn : tabNames) totalTextW += textRenderer.width(tn);

            // 2 padding pixels on each side + 2 padding pixels between items
            int tabMargin = 4;
            int tabPad = 2;
            // The space left for text after 4 pixels of margin per tab and 2 between tabs. When it
            // is smaller than the total text width, all labels shrink by the same factor, and
            // never grow past 1.
            int availW = previewW - (tabNames.length * tabMargin) - ((tabNames.length - 1) * tabPad);
            float fontScaleFactor = Math.min(1.0f, (float)availW / totalTextW);

            int cx = previewX;
            HudGeometry.Rect[] tabBounds = new HudGeometry.Rect[tabNames.length];
            for (int i = 0; i < tabNames.length; i++) {
                // Tab width is the scaled text, floored, plus 2 pixels of padding on each side.
                int tw = (int) Math.floor(textRenderer.width(tabNames[i]) * fontScaleFactor) + 2 * tabPad;
                HudGeometry.Rect tb = new HudGeometry.Rect(cx, tabY2, tw, tH);
                tabBounds[i] = tb;
                boolean tabSelected = selectedStyleTab == i;
                int uP = tb.contains(mouseX, mouseY) ? VideoSettings.THEME_DARKER : VideoSettings.BUTTON_BORDER;
                int tc = tabSelected ? VideoSettings.THEME : uP;
                ctx.fill(tb.x() + 2, tb.y(), tb.x() + tb.width() - 2, tb.y() + 1, tc);
                ctx.fill(tb.x() + 2, tb.y() + tH - 1, tb.x() + tb.width() - 2, tb.y() + tH, tc);
                ctx.fill(tb.x(), tb.y() + 1, tb.x() + 1, tb.y() + tH - 1, tc);
                ctx.fill(tb.x() + tb.width() - 1, tb.y() + 1, tb.x() + tb.width(), tb.y() + tH - 1, tc);
                int ttc = tabSelected ? VideoSettings.THEME_LIGHTER : 0xFFAAAAAA;
                drawFittedText(ctx, textRenderer, tabNames[i], tb.x() + tabPad, tb.y() + 2, tb.width() - (2 * tabPad), 9, ttc);
                cx += tw + tabPad;
            }
            // Save tab bounds for click detection
            tabHotbarX = tabBounds[0].x(); tabHotbarY = tabBounds[0].y();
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
            int thumbY = tabY2 + tH + 10;

            // 4. Draw tab content

            // Reserved bottom area where we must stop drawing content
            int reservedBottom = py + ph - 4;
            // Shared width of the style grids: the preview width less 85 for the buttons and 12
            // for the gap, never under 68, so at least one 68-pixel hotbar thumb fits.
            styleAreaW = Math.max(68, previewW - 85 - 12);

            boolean hasHidden = !cfg.isHudHotbarVisible() || !cfg.isHudHealthVisible()
                    || !cfg.isHudArmorVisible() || !cfg.isHudFoodVisible()
                    || !cfg.isHudXpBarVisible() || !cfg.isHudHeadVisible()
                    || !cfg.isHudAirVisible() || !cfg.isKeystrokesEnabled()
                    || !cfg.isDirectionHudEnabled() || !cfg.isArmorStatusEnabled()
                    || !cfg.isEffectsEnabled()
                    || !cfg.isInfoEnabled(true) || !cfg.isInfoEnabled(false);
            // Tab content ends above the restore tray
            int panelBottom = reservedBottom - restoreTrayH;
            int sbh = 68; // height reserved for the buttons

            // Compute thumbnail geometry for content tabs (cached for click detection)
            styleThumbW = 0; heartThumbW = 0; headThumbW = 0; foodThumbW = 0; xpThumbW = 0; armorThumbW = 0; airThumbW = 0; keystrokesThumbW = 0; armorStatusHudThumbW = 0;

            if (selectedStyleTab == 0) {
                // Hotbar styles grid
                int thumbW = 68, thumbH = 10, thumbSpacing = 6;
                // The number of columns that fit when each thumb is followed by a gap, except the
                // last. For example, a width of 300 with 68-pixel thumbs and 6-pixel gaps gives
                // 306 / 74 = 4 columns.
                int cols = Math.max(1, (styleAreaW + thumbSpacing) / (thumbW + thumbSpacing));
                int startX = previewX;
                int startY = thumbY;
                int currentStyle = cfg.isHudHotbarVisible() ? cfg.getHotbarStyle() : -1;

                int rowH = thumbH + 14;
                // Ceiling division: the number of rows needed for all styles.
                int rows = (HudSprites.HOTBAR_STYLE_SPRITES.length + cols - 1) / cols;
                int contentH = rows * rowH;
                int available = panelBottom - 4 - thumbY;
                // The visible height is the content height clamped to the space left, never
                // negative. Scrolling is possible only when the content is taller.
                int visibleH = Math.min(contentH, Math.max(0, available));
                int scrollMax = Math.max(0, contentH - visibleH);
                // The offset is clamped every frame so a resize or a smaller list can't leave it
                // past the end.
                hotbarScrollOffset = Math.max(0, Math.min(hotbarScrollOffset, scrollMax));

                // Cached for scrollbar dragging and thumbnail clicks, which run outside this
                // render pass.
                hotbarThumbVisibleH = visibleH;
                hotbarThumbContentH = contentH;
                hotbarThumbAreaY = thumbY;
                styleThumbStartX = startX; styleThumbStartY = startY;
                styleThumbW = thumbW; styleThumbH = thumbH; styleThumbGap = thumbSpacing;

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
                    // Rows that are fully outside the visible band, including the 12-pixel label,
                    // are skipped. The scissor clips rows that are only partly outside.
                    if (ty + thumbH + 12 < startY - 3 || ty - 2 > startY + visibleH) continue;

                    boolean isSelected = i == currentStyle;
                    boolean isHovered = mouseX >= tx - 1 && mouseX < tx + thumbW + 1
                                     && mouseY >= ty - 1 && mouseY < ty + thumbH + 12
                                     && mouseY >= startY - 3 && mouseY < startY + visibleH;

                    if (isSelected) {
                        // The theme color with its alpha replaced by 0x40, giving a see-through
                        // tint behind the selected thumb.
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
                    // Names are scaled down to fit the thumb less 2 pixels, and never scaled up.
                    // The divisor is at least 1 to cover empty names.
                    float nameScale = Math.min(1.0f, (float) (thumbW - 2) / Math.max(1, nameW));
                    ctx.pose().pushMatrix();
                    ctx.pose().translate(tx + (thumbW - nameW * nameScale) / 2.0f, ty + thumbH + 2);
                    ctx.pose().scale(nameScale, nameScale);
                    ctx.text(textRenderer, Component.literal(name), 0, 0,
                             isSelected ? VideoSettings.THEME : 0xFFAAAAAA, false);
                    ctx.pose().popMatrix();
                }
                ctx.disableScissor();

                if (scrollMax > 0) {
                    int barW = 3;
                    int barX = previewX + styleAreaW - barW;
                    int barY = startY;
                    int barH = visibleH;
                    ctx.fill(barX, barY, barX + barW, barY + barH, 0x40FFFFFF);
                    // The handle height is proportional to the visible share, at least 8 pixels.
                    // Its position maps offset 0..scrollMax onto 0..(bar minus handle).
                    float ratio = (float) visibleH / contentH;
                    int thumbH2 = Math.max(8, (int)(barH * ratio));
                    int maxThumbYOff = barH - thumbH2;
                    int thumbYOff = barY + (scrollMax > 0 ? (int)((float)hotbarScrollOffset / scrollMax * maxThumbYOff) : 0);
                    boolean barHovered = mouseX >= barX - 1 && mouseX <= barX + barW + 1
                                     && mouseY >= thumbYOff && mouseY < thumbYOff + thumbH2;
                    int barColor = hotbarScrollDragging ? VideoSettings.THEME : barHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(barX, thumbYOff, barX + barW, thumbYOff + thumbH2, barColor);
                }
            } else if (selectedStyleTab == 1) {
                // Heart styles grid — style 12 is not shown
                int hThumbW = 52, hThumbH = 11, hThumbSpacing = 6;
                int hCols = Math.max(1, (styleAreaW + hThumbSpacing) / (hThumbW + hThumbSpacing));
                int hStartX = previewX;
                int hStartY = thumbY;
                int currentHearts = cfg.isHudHealthVisible() ? cfg.getHeartStyle() : -1;

                int hRowH = hThumbH + 14;
                // Display count excludes style 12
                int displayCount = HudSprites.HEART_STYLE_SPRITES.length - 1;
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
                    // Style 12 is skipped, so every later index moves one cell left to close the
                    // gap; for example, index 13 is drawn in cell 12 and index 12 draws nothing.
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
                int fdCols = Math.max(1, (styleAreaW + fdThumbSpacing) / (fdThumbW + fdThumbSpacing));
                int fdStartX = previewX;
                int fdStartY = thumbY;
                int currentHeadFrame = cfg.isHudHeadVisible() ? cfg.getHeadFrameStyle() : -1;

                int fdRowH = fdThumbH + 14;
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
                    // Grid position comes from d, the display slot, while sprites, names and
                    // selection use i, the style index. A selected style is therefore highlighted
                    // wherever the order table puts it.
                    int i = HEAD_FRAME_DISPLAY_ORDER[d];
                    int col = d % fdCols;
                    int row = d / fdCols;
                    int fx = fdStartX + col * (fdThumbW + fdThumbSpacing);
                    int fy = fdStartY + row * fdRowH - headScrollOffset;
                    if (fy + fdThumbH + 12 < fdStartY - 3 || fy - 2 > fdStartY + fdVisibleH) continue;

                    // Negative entries in the display order still take up a grid cell, since col
                    // and row come from d before this check, but nothing is drawn or hit-tested
                    // there.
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
                    // The face config is given for a 48-unit frame, so it is rescaled to the
                    // 24-pixel thumbnail frame. A 32-unit face becomes 16 pixels.
                    int thumbFaceSize = Math.max(thumbBaseFace * dispFrameSize / 48, 2);
                    int faceOffsetY = baseFaceOffsetY * dispFrameSize / 48;
                    int frameTX = fx + (fdThumbW - dispFrameSize) / 2;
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
                    // Names wider than the cell are cut one character at a time until the name
                    // plus ".." fits, and at least one character is kept.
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
                int fdCols = Math.max(1, (styleAreaW + fdThumbSpacing) / (fdThumbW + fdThumbSpacing));
                int fdRows = (HudSprites.FOOD_STYLE_SPRITES.length + fdCols - 1) / fdCols;
                // Food and XP rows also add the spacing below the label. Their rows are therefore
                // taller than the heart, armor and air grids.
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
                    // Food and XP cull against the band edges with no 3-pixel margin, and their
                    // hover box has no 1-pixel bleed, because they draw plain bordered boxes.
                    if (fy + fdThumbH + 14 < thumbY || fy > thumbY + fdVisibleH) continue;

                    boolean fIsSel = i == currentFoodStyle;
                    boolean fIsHov = mouseX >= fx && mouseX < fx + fdThumbW
                                  && mouseY >= fy && mouseY < fy + fdThumbH + 14
                                  && mouseY >= thumbY && mouseY < thumbY + fdVisibleH;

                    // Background fill + border box
                    int bg = 0x60000000;
                    int bdr = fIsSel ? VideoSettings.THEME : fIsHov ? VideoSettings.THEME_DARKER : VideoSettings.BUTTON_BORDER;
                    ctx.fill(fx, fy, fx + fdThumbW, fy + fdThumbH, bg);
                    ctx.fill(fx, fy, fx + fdThumbW, fy + 1, bdr);
                    ctx.fill(fx, fy + fdThumbH - 1, fx + fdThumbW, fy + fdThumbH, bdr);
                    ctx.fill(fx, fy, fx + 1, fy + fdThumbH, bdr);
                    ctx.fill(fx + fdThumbW - 1, fy, fx + fdThumbW, fy + fdThumbH, bdr);

                    // 5 drumstick icons — centered in the thumb
                    int iconSize = 9, iconCount = 5;
                    int totalIconW = iconCount * iconSize; // 45
                    int startIX = fx + (fdThumbW - totalIconW) / 2;
                    int startIY = fy + (fdThumbH - iconSize) / 2;
                    Identifier emptySprite = HudSprites.FOOD_STYLE_SPRITES[i][0];
                    Identifier fullSprite = HudSprites.FOOD_STYLE_SPRITES[i][1];
                    for (int j = 0; j < iconCount; j++) {
                        int ix = startIX + j * iconSize;
                        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, emptySprite, ix, startIY, iconSize, iconSize);
                        // Three of the five icons are filled, so the preview shows a partial food
                        // bar.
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
                    int barY = by + (xpThH - barH) / 2;

                    ctx.blitSprite(RenderPipelines.GUI_TEXTURED, bgSprite, barX, barY, barW, barH);
                    int progressW = (int)(barW * 0.6f);
                    if (progressW > 0) {
                        // The progress sprite is given its full size (barW by barH) and a clipped
                        // width, so 60% of the fill shows and is cropped rather than squeezed.
                        // With xpThW 60, barW is 56 and progressW is 33.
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
                int arCols = Math.max(1, (styleAreaW + arThSp) / (arThW + arThSp));
                int arStartX = previewX;
                int arStartY = thumbY;
                int currentArmorStyle = cfg.getArmorStyle();

                int arRowH = arThH + 14;
                int arRows = (HudSprites.ARMOR_STYLE_SPRITES.length + arCols - 1) / arCols;
                int arContentH = arRows * arRowH;
                int arAvailable = panelBottom - 4 - thumbY;
                int arVisibleH = Math.min(arContentH, Math.max(0, arAvailable));
                // Armor, air, keystrokes and armor-status keep scrollMax in fields, unlike the
                // first grids; the scroll code elsewhere reads them.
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

                    // Air uses sprite slot 0 for the full bubble, while armor uses slot 1. The two
                    // tables store full and empty in opposite order.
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
                int ksCols = Math.max(1, (styleAreaW + ksThSp) / (ksThW + ksThSp));
                int ksStartX = previewX;
                int ksStartY = thumbY;
                int currentKeystrokesStyle = cfg.getKeystrokesStyle();

                int ksRowH = ksThH + 14;
                // The keystrokes and armor-status grids size themselves from the name tables,
                // because those styles have no sprite table.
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
                    int midX = kx + ksThW / 2;
                    int currY = ky + 2;
                    // Row 1: W (centered)
                    drawMiniKey(ctx, midX - 3, currY, 5, 5, styleIdx);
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
                    // This bar draws its track after working out the handle, with a fainter color
                    // and a hover zone 2 pixels wider than the other grids.
                    ctx.fill(ashBarX, ashBarY, ashBarX + ashBarW, ashBarY + ashBarH, 0x1AFFFFFF);
                    boolean ashBarHovered = mouseX >= ashBarX - 2 && mouseX <= ashBarX + ashBarW + 2
                                     && mouseY >= ashThumbYOff && mouseY < ashThumbYOff + ashThumbH;
                    int ashBarColor = armorStatusHudScrollDragging ? VideoSettings.THEME : ashBarHovered ? VideoSettings.THEME_LIGHTER : 0x80FFFFFF;
                    ctx.fill(ashBarX, ashThumbYOff, ashBarX + ashBarW, ashThumbYOff + ashThumbH, ashBarColor);
                }

            }

            // Cleared every frame. Cards are added only while the Direction tab is open and only
            // for cards inside the visible band, so a click can't land on a hidden card.
            directionStyleBounds.clear();
            if (selectedStyleTab == 9) {
                directionThumbAreaY = thumbY;
                // Columns come from a 90-pixel minimum card plus a 6-pixel gap. Cards are then
                // stretched to fill the width: with 300 pixels, 3 columns of 96.
                int cols = Math.max(1, (styleAreaW + 6) / 96);
                int gap = 6;
                int cardW = (styleAreaW - (cols - 1) * gap) / cols;
                int rowH = 42;
                int rows = (DIRECTION_NAMES.length + cols - 1) / cols;
                int contentH = rows * rowH;
                directionVisibleH = Math.max(0, Math.min(contentH, panelBottom - 4 - thumbY));
                directionScrollMax = Math.max(0, contentH - directionVisibleH);
                directionScrollOffset = Math.max(0, Math.min(directionScrollOffset, directionScrollMax));
                ctx.enableScissor(previewX - 2, thumbY - 2, previewX + styleAreaW + 2, thumbY + directionVisibleH);
                for (int i = 0; i < DIRECTION_NAMES.length; i++) {
                    int x = previewX + (i % cols) * (cardW + gap);
                    int y = thumbY + (i / cols) * rowH - directionScrollOffset;
                    // The culling and hit test use the 38-pixel card; the 4 pixels left in the
                    // 42-pixel row form the gap.
                    if (y + 38 < thumbY || y >= thumbY + directionVisibleH) continue;
                    directionStyleBounds.put(i, new HudGeometry.Rect(x, y, cardW, 38));
                    // A card shows as selected only while the direction HUD is on. If it is
                    // hidden, no card is highlighted.
                    boolean selected = cfg.isDirectionHudEnabled() && cfg.getDirectionHudStyle() == i;
                    boolean hovered = mouseX >= x && mouseX < x + cardW && mouseY >= y && mouseY < y + 38;
                    if (selected || hovered) ctx.fill(x - 1, y - 1, x + cardW + 1, y + 38, selected ? 0x4094E4D3 : 0x20FFFFFF);
                    drawMiniDirection(ctx, x, y, cardW, 26, i);
                    drawFittedText(ctx, textRenderer, DIRECTION_NAMES[i], x, y + 29, cardW, 9,
                            selected ? VideoSettings.THEME : 0xFFAAAAAA);
                }
                ctx.disableScissor();
                if (directionScrollMax > 0 && directionVisibleH > 0) {
                    int total = directionVisibleH + directionScrollMax;
                    // The handle length is visible²/total, at least 8 pixels. With 100 visible and
                    // 50 to scroll, it is 66 pixels, moving over the remaining 34.
                    int handle = Math.max(8, directionVisibleH * directionVisibleH / total);
                    int y = thumbY + (directionVisibleH - handle) * directionScrollOffset / directionScrollMax;
                    ctx.fill(previewX + styleAreaW - 2, thumbY, previewX + styleAreaW, thumbY + directionVisibleH, 0x304A5B56);
                    ctx.fill(previewX + styleAreaW - 2, y, previewX + styleAreaW, y + handle, VideoSettings.THEME);
                }
            }

            if (selectedStyleTab == 10) {
                effectsThumbAreaY = thumbY;
                // The effects and info panels get all the space down to the tray; they do their
                // own layout and scrolling inside it.
                effectsVisibleH = Math.max(0, panelBottom - 4 - thumbY);
                EffectsPanel.extractRenderState(ctx, textRenderer, previewX, thumbY, styleAreaW,
                        effectsVisibleH, mouseX, mouseY);
            }

            if (selectedStyleTab == 11 || selectedStyleTab == 12) {
                infoThumbAreaY = thumbY;
                infoVisibleH = Math.max(0, panelBottom - 4 - thumbY);
                // Tab 11 is coordinates and tab 12 is FPS / Ping; each tab keeps its own panel
                // instance and state.
                InfoPanel panel = selectedStyleTab == 11 ? coordinatesPanel : performancePanel;
                panel.extractRenderState(ctx, textRenderer, previewX, thumbY, styleAreaW,
                        infoVisibleH, mouseX, mouseY);
            }

            // This count decides whether the tray is drawn this frame; restoreTrayH was worked out
            // earlier from the same visibility checks.
            int totalDeleted = 0;
            for (int el : ALL_ELEMENTS) if (!isElementVisible(el)) totalDeleted++;

            // Compute content bottom based on the current tab's active viewport
            int contentBottom;
            // Bottom of the active tab's visible content, worked out from values cached this
            // frame. It is then raised to the tray bottom if the tray is drawn.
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
            deletedItemsY = 0; deletedItemsH = 0;
            if (totalDeleted > 0) {
                int trayY = panelBottom + 3;
                int itemH = 12, itemGapY = 4, itemGapX = 4, trayPadY = 3;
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
                            // The wrap width here is styleAreaW, and unlike the pre-pass, the
                            // first item in a row can also trigger a wrap.
                            if (ix + iw > previewX + styleAreaW) { ix = previewX; iy += itemH + itemGapY; }
                            trayBounds.put(el, new HudGeometry.Rect(ix, iy, iw, itemH));
                            boolean hov = mouseX >= ix && mouseX < ix + iw && mouseY >= iy && mouseY < iy + itemH;
                            boolean isDrag = trayDragElement == el;
                            // The item being dragged is tinted with the theme color at alpha 0x60,
                            // while hovered and idle items use light greys.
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

              int afterTabY = contentBottom + 4;
              // Buttons stay sbh plus 4 pixels above the bottom of the content.
              int minButtonY = panelBottom - sbh - 4; // buttons must not go beyond this
              if (afterTabY > minButtonY) afterTabY = minButtonY;
              // Shift up by 12 in fullscreen
              final boolean isFullscreen = mc.options.fullscreen().get();
              // In fullscreen the result is moved up a further 12 pixels.
              afterTabY -= isFullscreen ? 12 : 0;

            // --- Draw Drag ghost overlay ---
            if (styleDragType != -1 && styleDragIndex >= 0) {
                if (styleDragType == 5) {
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

                } else if (styleDragType == 6) {
                    // Floating thumbnail for hearts style
                    int gw = 44, gh = 9;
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

                } else if (styleDragType == 7) {
                    // Floating thumbnail for head style (preview frame)
                    int gw = 24, gh = 24;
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
                    // Face config is given for a 48-unit frame. Here it is scaled to the 24-pixel
                    // ghost and rounded, so a 32-unit face becomes 16 pixels.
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

                } else if (styleDragType == 9) {
                    // Floating thumbnail for food drumstick style
                    int gw = 45, gh = 9;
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

                } else if (styleDragType == 10) {
                    // Floating thumbnail for XP bar style
                    int gw = 56, gh = 5;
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
                    // Ghost XP bar uses the same cropped-fill method: 56 wide, showing 33 pixels
                    // of progress.
                    if (pw > 0) ctx.blitSprite(RenderPipelines.GUI_TEXTURED, xpPr, gw, gh, 0, 0, barX, barY, pw, gh);

                    int gnx = gx + (totalW - gnw) / 2;
                    ctx.text(textRenderer, Component.literal(gn), gnx, gy + gh + 4, VideoSettings.THEME, false);

                } else if (styleDragType == 11) {
                    // Floating thumbnail for armor style
                    int gw = 44, gh = 9;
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

                } else if (styleDragType == 12) {
                    // Floating thumbnail for air style
                    int gw = 44, gh = 9;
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

                } else if (styleDragType == 18) {
                    // Floating thumbnail for armor status hud style
                    int gw = 44, gh = 16;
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
                    ctx.fill(canvasX, canvasY, canvasX + canvasW, canvasY + canvasH, (VideoSettings.THEME & 0xFFFFFF) | 0x15000000);
                }
            }

            // --- Tray drag-to-restore ghost ---
            if (trayDragElement != -1) {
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

            // 5. Reset, Save and Cancel buttons stacked on the right, starting at the tab content top
            int btnW = Math.min(85, previewW);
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
            // --- 6. Context Menu ---
            if (contextMenuVisible && contextMenuElement != -1) {
                int mX = contextMenuX;
                int mY = contextMenuY;

                if (contextMenuElement == 16) {
                    cfg.getDirectionHudStyle();
                    String[] options = { "Reset Position", "Delete Direction" };
                    int maxW = 0;
                    for (String opt : options) maxW = Math.max(maxW, textRenderer.width(opt));
                    int menuW = maxW + 12;
                    int menuH = options.length * 13 + 4;
                    // The menu is pushed left or up to stay inside the preview; its hover row is
                    // worked out from the moved position.
                    if (mX + menuW > previewX + previewW) mX = previewX + previewW - menuW;
                    if (mY + menuH > previewY + previewH) mY = previewY + previewH - menuH;
                    ctx.fill(mX, mY, mX + menuW, mY + menuH, VideoSettings.BG_DARKER);
                    int hovered = -1;
                    if (mouseX >= mX && mouseX < mX + menuW && mouseY >= mY + 2 && mouseY < mY + menuH - 2) {
                        // Rows are 13 pixels tall starting 2 below the top; the row is found by
                        // integer division of the cursor offset.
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
                } else if (contextMenuElement == 14) {
                    // Keystrokes gets three toggles, whose labels show the current state, plus
                    // reset and delete. The row indices must match the click handler's order.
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
                    // Elements 5, 6 and 7 get "Reset"; every other element gets "Delete".
                    String action = (contextMenuElement == 5 || contextMenuElement == 6 || contextMenuElement == 7) ? "Reset " : "Delete ";
                    String btnText = action + elemName;

                    int pad = 6;
                    int padY = 4;
                    int textW = textRenderer.width(btnText);
                    int btnW2 = textW + pad * 2;
                    // One text line of 9 pixels plus 4 pixels of padding above and below gives a
                    // 17-pixel button.
                    int btnH2 = 9 + padY * 2;
                    // Clamp to panel
                    if (mX + btnW2 > previewX + previewW) mX = previewX + previewW - btnW2;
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
    }

}
