/*
 * Opens the HUD editor with the editor key from a fresh, default game before each test and drives
 * it only through clicks, drags, scrolls and keys on what the last frame drew. Labels are found by
 * their drawn text, so renaming one breaks the lookup before any check; positions come from the
 * draws, so layout changes are absorbed.
 */
package com.sellerel.hudcustomizer.ui;

import static com.sellerel.hudcustomizer.TestGame.centerX;
import static com.sellerel.hudcustomizer.TestGame.centerY;
import static com.sellerel.hudcustomizer.TestGame.click;
import static com.sellerel.hudcustomizer.TestGame.clickText;
import static com.sellerel.hudcustomizer.TestGame.drag;
import static com.sellerel.hudcustomizer.TestGame.drawn;
import static com.sellerel.hudcustomizer.TestGame.frame;
import static com.sellerel.hudcustomizer.TestGame.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellerel.hudcustomizer.TestGame;
import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.HudSprites;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The HUD editor, opened by the editor key and driven by mouse and keys. */
class EditorTest {
    private static final int PRIMARY = 1;
    private static final int SECONDARY = 3;

    private Minecraft minecraft;
    private Config config;

    @BeforeEach
    void openEditor() {
        // start clears the screen and resets the config, so every test begins from defaults with
        // no editor open.
        minecraft = TestGame.start();
        config = Config.getInstance();
        TestGame.pressEditorKey();
        assertInstanceOf(HudEditorScreen.class, minecraft.gui.screen());
    }

    /** The preview hotbar, whatever its style: the first hotbar sprite drawn, before the style grid. */
    private static Draw previewHotbar() {
        // The preview is drawn before the style grid, so the first hotbar sprite in the frame,
        // styled or vanilla, is the preview.
        return frame().stream().filter(d -> d.what().startsWith("hudcustomizer:hud/hotbar_style_")
                || d.what().equals("minecraft:hud/hotbar")).findFirst().orElseThrow();
    }

    @Test
    void draggingAnElementOnThePreviewMovesIt() {
        Draw before = previewHotbar();
        // Dragging from the preview's centre by -40 and -39 pixels must move it by exactly that
        // much and leave both offsets negative.
        drag(centerX(before), centerY(before), centerX(before) - 40, centerY(before) - 39);

        Draw after = previewHotbar();
        assertEquals(before.x1() - 40, after.x1());
        assertEquals(before.y1() - 39, after.y1());
        assertTrue(config.getHudHotbarOffsetX() < 0 && config.getHudHotbarOffsetY() < 0);
    }

    @Test
    void stylesArePickedByClickOrDropAndResetByRightClick() {
        clickText("Hotbar");
        // Porcelain is hotbar style 2, and the preview at once shows that style's sprite.
        clickText("Porcelain");
        assertEquals(2, config.getHotbarStyle());
        assertEquals("hudcustomizer:hud/hotbar_style_2", previewHotbar().what());

        Draw thumbnail = drawn(frame(), "hudcustomizer:hud/hotbar_style_3").get(0);
        Draw hotbar = previewHotbar();
        // Dropping the style 3 thumbnail on the preview selects style 3 just as a click does.
        drag(centerX(thumbnail), centerY(thumbnail), centerX(hotbar), centerY(hotbar));
        assertEquals(3, config.getHotbarStyle());

        // A secondary click on the thumbnail opens a menu whose reset item returns the style to 0.
        click(centerX(thumbnail), centerY(thumbnail), SECONDARY);
        clickText("Reset Hotbar Style");
        assertEquals(0, config.getHotbarStyle());
    }

    @Test
    void everyVisibleArmorAndAirThumbnailSelectsTheStyleDrawnThere() {
        clickText("Armor");
        assertClicksSelect(HudSprites.ARMOR_STYLE_NAMES, () -> config.getArmorStyle());
        clickText("Air");
        assertClicksSelect(HudSprites.AIR_STYLE_NAMES, () -> config.getAirStyle());

        List<Draw> frame = frame();
        // The label of air style 12, held in secondRow, gets a secondary click, whose menu must
        // offer Delete Air Style.
        Draw secondRow = text(frame, HudSprites.AIR_STYLE_NAMES[12]);
        click(centerX(secondRow), centerY(secondRow), SECONDARY);
        assertFalse(drawn(frame(), "Delete Air Style").isEmpty());
    }

    private static void assertClicksSelect(String[] names, java.util.function.IntSupplier style) {
        int checked = 0;
        // Style 0 and undrawn labels are skipped; each drawn label, clicked, must select its own
        // index.
        for (int i = 1; i < names.length; i++) {
            String name = names[i];
            List<Draw> label = drawn(frame(), name);
            if (label.isEmpty()) continue;
            click(centerX(label.get(0)), centerY(label.get(0)), PRIMARY);
            assertEquals(i, style.getAsInt(), name);
            checked++;
        }
        // The count must pass 12, as more than two rows must be visible.
        assertTrue(checked > 12, "more than two rows are visible");
    }

    @Test
    void deletedElementIsRestoredFromTheTray() {
        Draw hotbar = previewHotbar();
        click(centerX(hotbar), centerY(hotbar), SECONDARY);
        // Delete Hotbar from the preview's context menu turns the hotbar's visibility off.
        clickText("Delete Hotbar");
        assertFalse(config.isHudHotbarVisible());
        List<Draw> labels = drawn(frame(), "Hotbar");
        // After deletion Hotbar is drawn twice, tab first and tray item last.
        Draw trayItem = labels.get(labels.size() - 1);
        assertEquals(2, labels.size(), "the tab and the tray item");

        // Dropping at (100, 60) restores the hotbar there: its tray label goes and both offsets
        // turn negative.
        drag(centerX(trayItem), centerY(trayItem), 100, 60);
        assertTrue(config.isHudHotbarVisible());
        assertEquals(1, drawn(frame(), "Hotbar").size());
        assertTrue(config.getHudHotbarOffsetX() < 0 && config.getHudHotbarOffsetY() < 0);
    }

    @Test
    void keystrokeOptionsDirectionDesignsAndPositionReset() {
        // The W key's context menu holds the arrow-keys switch; once on, the key is labelled ▲.
        Draw key = text(frame(), "W");
        click(centerX(key), centerY(key), SECONDARY);
        clickText("Use Arrow Keys: OFF");
        assertTrue(config.isKeystrokesUseArrows());
        key = text(frame(), "▲");

        // Dragging 60 right and 20 down gives a positive X offset.
        drag(centerX(key), centerY(key), centerX(key) + 60, centerY(key) + 20);
        assertTrue(config.getHudKeystrokesOffsetX() > 0);
        key = text(frame(), "▲");
        click(centerX(key), centerY(key), SECONDARY);
        clickText("Reset Position");
        assertEquals(0, config.getHudKeystrokesOffsetX());
        assertEquals(0, config.getHudKeystrokesOffsetY());

        clickText("Direction");
        clickText("Aviator HUD");
        assertEquals(1, config.getDirectionHudStyle());
    }

    @Test
    void effectsPanelDesignsOptionsAndHiddenEffects() {
        clickText("Effects HUD");
        clickText("Emerald Charm");
        assertEquals(2, config.getEffectsStyle());

        clickText("Options");
        // + raises the scale one step, from 100 to 110.
        clickText("+");
        clickText("Order: Remaining time");
        assertEquals(110, config.getEffectsScale());
        assertEquals(1, config.getEffectsOrder());
        // The order button then reads Beneficial first, the label for order 1.
        text(frame(), "Order: Beneficial first");

        clickText("Hidden Effects");
        // Clicking a listed effect flips it: Poison joins the hidden set and its label turns to
        // [Hidden].
        clickText("[Visible] Poison");
        assertEquals(java.util.Set.of("minecraft:poison"), config.getEffectsHidden());
        text(frame(), "[Hidden] Poison");
    }

    @Test
    void coordinatesAndPerformancePanels() {
        // Joins a world before pressing the key, so the coordinate values below come from that
        // world.
        standin.Play.joinWorld(minecraft);
        TestGame.pressEditorKey();
        clickText("Coordinates");
        clickText("Designs");
        clickText("Cherry Journal");
        assertEquals(2, config.getInfoStyle(true));
        clickText("Options");
        Draw size = text(frame(), "Size: 100%");
        minecraft.mouseHandler.scroll(centerX(size), centerY(size), -5);
        clickText("Dimension: Hidden");
        assertTrue(config.isInfoFieldShown("coordinatesDimension"));
        clickText("Copy coordinates");
        // Copy coordinates puts the block position, space-separated, on the clipboard and shows a
        // confirmation.
        assertEquals("-124 64 208", minecraft.keyboardHandler.getClipboard());
        text(frame(), "Coordinates copied");

        clickText("FPS / Ping");
        clickText("Options");
        clickText("Ping: Shown");
        assertFalse(config.isInfoFieldShown("performancePing"));
    }

    private static Path configFile() {
        // Where the save is read back from: config/hudcustomizer.properties in the game directory.
        return Minecraft.getInstance().gameDirectory.resolve("config/hudcustomizer.properties");
    }

    @Test
    void saveWritesTheFileAndCloses() throws IOException {
        clickText("Hotbar");
        clickText("Save");
        // With nothing changed, Save keeps the editor open.
        assertInstanceOf(HudEditorScreen.class, minecraft.gui.screen(), "nothing to save yet");

        clickText("Porcelain");
        clickText("Save");
        assertNull(minecraft.gui.screen());
        // A fresh Config read from the file sees style 2, and the folder holds only that file.
        assertEquals(2, new Config(configFile()).getHotbarStyle());
        try (var files = Files.list(configFile().getParent())) {
            assertEquals(1, files.count());
        }
    }

    @Test
    void failedSaveShowsTheErrorAndKeepsTheEditor() throws IOException {
        Files.deleteIfExists(configFile());
        // A directory with a child now sits at the config file's path, so writing the file must
        // fail.
        Path blocker = Files.createDirectories(configFile().resolve("blocker"));
        try {
            clickText("Hotbar");
            clickText("Porcelain");
            clickText("Save");
            assertInstanceOf(HudEditorScreen.class, minecraft.gui.screen());
            text(frame(), "Save failed. Your changes are still in memory.");
            assertEquals(2, config.getHotbarStyle());
        } finally {
            // The child goes first, since a directory must be empty to be deleted.
            Files.delete(blocker);
            Files.delete(configFile());
        }
    }

    @Test
    void cancelAndEscapeDiscardTheSession() {
        clickText("Hotbar");
        clickText("Porcelain");
        clickText("Cancel");
        assertNull(minecraft.gui.screen());
        // Cancel closes the editor and drops the style change.
        assertEquals(0, config.getHotbarStyle());

        TestGame.pressEditorKey();
        clickText("Porcelain");
        TestGame.tap(TestGame.KEY_ESCAPE);
        assertNull(minecraft.gui.screen());
        assertEquals(0, config.getHotbarStyle());
    }

    @Test
    void resetHudAsksAndYesRestoresTheDefaults() {
        clickText("Reset HUD");
        assertTrue(drawn(frame(), "Reset HUD to defaults?").isEmpty(), "nothing to reset yet");

        clickText("Hotbar");
        clickText("Porcelain");
        clickText("Reset HUD");
        clickText("No");
        assertEquals(2, config.getHotbarStyle());

        clickText("Reset HUD");
        text(frame(), "Reset HUD to defaults?");
        clickText("Yes");
        assertTrue(config.isDefault());
        // Yes restores the defaults without closing the editor, and the question is gone
        // afterwards.
        assertInstanceOf(HudEditorScreen.class, minecraft.gui.screen());
        assertTrue(drawn(frame(), "Reset HUD to defaults?").isEmpty());
    }
}
