/*
 * Draws the local player's skin face inside a 48-pixel head frame near the bottom center of the
 * screen. Its position follows configured offsets that scale with the GUI size. The face size and
 * vertical shift come from the frame style's FRAME_FACE_CONFIG row. The frame sprite, when the
 * style has one, is drawn last so it overlaps the face.
 */
package com.sellerel.hudcustomizer.render;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.ui.HudGeometry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** Draws the player's skin face inside the selected head frame. */
public final class HeadRenderer {
    private HeadRenderer(){}

    public static void extractRenderState(GuiGraphicsExtractor g) {
        Config c = Config.getInstance(); LocalPlayer p = Minecraft.getInstance().player;
        if (p == null || !c.isHudHeadVisible()) return;
        int s = c.getHeadFrameStyle();
        int frame = 48, face = HudSprites.FRAME_FACE_CONFIG[s][0];
        // Offsets count in POSITION_UNITS fractions of the GUI width and height, so a saved offset
        // keeps its relative place at any GUI size.
        int x = g.guiWidth()/2 - 142 + Math.round(c.getHudHeadOffsetX()*g.guiWidth()/(float) HudGeometry.POSITION_UNITS);
        int y = g.guiHeight()-56 + Math.round(c.getHudHeadOffsetY()*g.guiHeight()/(float) HudGeometry.POSITION_UNITS);
        // The face is centered in the frame, then shifted down by the style's vertical adjustment.
        int fx = x + (frame-face)/2, fy = y + (frame-face)/2 + HudSprites.FRAME_FACE_CONFIG[s][1];
        Identifier sk = p.getSkin().body().texturePath();
        // Base face layer, then the hat overlay layer
        g.blit(RenderPipelines.GUI_TEXTURED, sk, fx, fy, 8f, 8f, face, face, 8, 8, 64, 64);
        // Each blit samples an 8x8 region at v=8 of a 64x64 skin, with u=8 for the face and u=40
        // for the hat, stretched to the face size.
        g.blit(RenderPipelines.GUI_TEXTURED, sk, fx, fy, 40f, 8f, face, face, 8, 8, 64, 64);
        // A null entry means the style draws the bare face with no frame.
        if (HudSprites.HEAD_FRAME_SPRITES[s] != null)
            g.blitSprite(RenderPipelines.GUI_TEXTURED, HudSprites.HEAD_FRAME_SPRITES[s], x, y, frame, frame);
    }
}
