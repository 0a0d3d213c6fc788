// Stand-in host: the game's GUI draw collector. It records every draw, with the pose matrix
// applied and the active scissor clipping it, so a frame can be printed and checked.
package net.minecraft.client.gui;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    /** One recorded draw, in screen pixels after the pose; {@code what} names the text, sprite or colour. */
    public record Draw(String kind, int x1, int y1, int x2, int y2, String what, int color, int stratum) {
        @Override public String toString() {
            return String.format(Locale.ROOT, "%-7s %4d,%4d to %4d,%4d  #%08X  s%d  %s",
                    kind, x1, y1, x2, y2, color, stratum, what);
        }
    }

    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(32);
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<Draw> draws = new ArrayList<>();
    private int stratum;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Matrix3x2fStack pose() { return pose; }

    public int guiWidth() { return width; }

    public int guiHeight() { return height; }

    public List<Draw> draws() { return draws; }

    public void print(PrintStream out) { draws.forEach(out::println); }

    public void nextStratum() { stratum++; }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        record("fill", x1, y1, x2, y2, "", argb);
    }

    /**
     * One record here; the game draws an outline as four one-pixel edges.
     */
    public void outline(int x, int y, int width, int height, int argb) {
        record("outline", x, y, x + width, y + height, "", argb);
    }

    /**
     * The shadow flag is ignored and text with zero alpha is still recorded; the game draws the
     * shadow and skips fully transparent text.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", x, y, x + font.width(text), y + font.lineHeight, text, color);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text.getString(), x, y, color, true);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    /**
     * Empty stacks are recorded too; the game draws nothing for them.
     */
    public void item(ItemStack stack, int x, int y) {
        record("item", x, y, x + 16, y + 16, stack.toString(), -1);
    }

    /** Draws a region of a texture of texW by texH pixels, stretched onto width by height. */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        record("blit", x, y, x + width, y + height, String.format(Locale.ROOT, "%s uv %s,%s %dx%d of %dx%d",
                texture, trim(u), trim(v), regionWidth, regionHeight, textureWidth, textureHeight), -1);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    /** Draws a cell of a 256 by 256 atlas at its own size. */
    public void blit(Identifier atlas, int x, int y, int u, int v, int width, int height) {
        blit(RenderPipelines.GUI_TEXTURED, atlas, x, y, u, v, width, height, 256, 256);
    }

    /**
     * Records the name only; the game looks the sprite up in the GUI atlas and may tile or
     * nine-slice it to the size.
     */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        record("sprite", x, y, x + width, y + height, sprite.toString(), -1);
    }

    /** Draws the part of a sprite, laid out as texW by texH, that starts at u, v. */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int textureWidth, int textureHeight, int u, int v,
                           int x, int y, int width, int height) {
        record("sprite", x, y, x + width, y + height, String.format(Locale.ROOT, "%s part %d,%d of %dx%d",
                sprite, u, v, textureWidth, textureHeight), -1);
    }

    /** Clips later draws to this rectangle, given in screen pixels; nested clips intersect. */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        // The box does not pass through the pose matrix here; the game transforms the scissor
        // rectangle by the current pose before intersecting it.
        int[] outer = scissors.peek();
        int[] box = outer == null ? new int[] {x1, y1, x2, y2}
                : new int[] {Math.max(x1, outer[0]), Math.max(y1, outer[1]), Math.min(x2, outer[2]), Math.min(y2, outer[3])};
        scissors.push(box);
        draws.add(new Draw("scissor", box[0], box[1], box[2], box[3], "", 0, stratum));
    }

    public void disableScissor() {
        scissors.pop();
    }

    private void record(String kind, int x1, int y1, int x2, int y2, String what, int color) {
        Vector2f a = pose.transformPosition(new Vector2f(x1, y1));
        Vector2f b = pose.transformPosition(new Vector2f(x2, y2));
        int left = Math.round(Math.min(a.x, b.x)), top = Math.round(Math.min(a.y, b.y));
        int right = Math.round(Math.max(a.x, b.x)), bottom = Math.round(Math.max(a.y, b.y));
        int[] clip = scissors.peek();
        if (clip != null) {
            left = Math.max(left, clip[0]);
            top = Math.max(top, clip[1]);
            right = Math.min(right, clip[2]);
            bottom = Math.min(bottom, clip[3]);
            if (left >= right || top >= bottom) return;
        }
        draws.add(new Draw(kind, left, top, right, bottom, what, color, stratum));
    }

    private static String trim(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }
}
