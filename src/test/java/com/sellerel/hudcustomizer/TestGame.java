package com.sellerel.hudcustomizer;

import com.sellerel.hudcustomizer.config.Config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import standin.Play;
import standin.launch.Launcher;

/** Starts the game once per test run through the loader the agent was given, and drives it. */
public final class TestGame {
    public static final int KEY_ESCAPE = Screen.KEY_ESCAPE;

    /**
     * Shared by every test in the run, because the game starts only once.
     */
    private static Minecraft minecraft;

    private TestGame() {}

    /** The running game, back at no screen, out of any world, with the default settings. */
    public static Minecraft start() {
        if (minecraft == null) {
            // Each loader gets its own directory, cleared first, so no run reads files left by
            // another run or loader.
            Path dir = Path.of("target", "test-run-" + System.getProperty(Launcher.LOADER_PROPERTY));
            delete(dir);
            minecraft = Launcher.start(dir, 480, 270);
        }
        // Screen, player, level and config are reset so that each test starts the same, whatever
        // the last test left.
        minecraft.gui.setScreen(null);
        minecraft.player = null;
        minecraft.level = null;
        Config.getInstance().resetDefaults();
        return minecraft;
    }

    /** The running game in a world, as the start joins it. */
    public static Minecraft inWorld() {
        start();
        Play.joinWorld(minecraft);
        return minecraft;
    }

    public static void tap(int key) {
        minecraft.keyboardHandler.press(key);
        minecraft.keyboardHandler.release(key);
    }

    /** Presses the editor key and lets a tick handle it. */
    public static void pressEditorKey() {
        tap(Play.KEY_H);
        // The key is handled on the tick, not on the press.
        minecraft.tick();
    }

    /** A primary click (native button 1), or a secondary one (native button 3), on what was last drawn. */
    public static void click(double x, double y, int button) {
        // A frame is drawn first so that the click hits what is on screen now.
        minecraft.frame();
        minecraft.mouseHandler.press(x, y, button);
        minecraft.mouseHandler.release(x, y);
    }

    /** A primary-button drag, with a frame drawn before each step as the game would. */
    public static void drag(double fromX, double fromY, double toX, double toY) {
        minecraft.frame();
        minecraft.mouseHandler.press(fromX, fromY, 1);
        minecraft.frame();
        minecraft.mouseHandler.move((fromX + toX) / 2, (fromY + toY) / 2);
        minecraft.frame();
        minecraft.mouseHandler.move(toX, toY);
        minecraft.frame();
        minecraft.mouseHandler.release(toX, toY);
    }

    public static List<GuiGraphicsExtractor.Draw> frame() { return minecraft.frame().draws(); }

    /** The first drawn text that equals the given text. */
    public static GuiGraphicsExtractor.Draw text(List<GuiGraphicsExtractor.Draw> frame, String text) {
        // Throws rather than returning nothing, so a missing text fails with its name.
        return frame.stream().filter(d -> d.kind().equals("text") && d.what().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError("No text \"" + text + "\" drawn"));
    }

    /** The draws that show this text, sprite or texture, in drawing order. */
    public static List<GuiGraphicsExtractor.Draw> drawn(List<GuiGraphicsExtractor.Draw> frame, String what) {
        // Matches the exact name, or the name followed by a space and more, so "Speed" finds a
        // label such as "Speed II" but not "Speedy".
        return frame.stream().filter(d -> d.what().equals(what) || d.what().startsWith(what + " ")).toList();
    }

    /** Clicks the middle of the drawn text. */
    public static void clickText(String text) {
        GuiGraphicsExtractor.Draw draw = text(frame(), text);
        click(centerX(draw), centerY(draw), 1);
    }

    public static double centerX(GuiGraphicsExtractor.Draw draw) { return (draw.x1() + draw.x2()) / 2.0; }

    public static double centerY(GuiGraphicsExtractor.Draw draw) { return (draw.y1() + draw.y2()) / 2.0; }

    private static void delete(Path dir) {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order deletes each file before the directory that holds it.
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
