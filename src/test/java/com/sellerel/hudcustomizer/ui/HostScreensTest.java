/*
 * Tests that open the HUD editor from three host screens: the game's video settings, Sodium's
 * newer video settings and Sodium 0.5's options screen. Each test gets the client from
 * TestGame.start(), sets a host screen, then draws frames, clicks drawn text and checks which
 * screen is current, the config values and where things are drawn. On the newer Sodium screen the
 * editor opens as a dock inside the host screen, which stays current. On the other two hosts it
 * replaces the host screen until Escape. Tests that resize the window set it back to 480 by 270
 * before they end.
 */
package com.sellerel.hudcustomizer.ui;

import static com.sellerel.hudcustomizer.TestGame.centerX;
import static com.sellerel.hudcustomizer.TestGame.centerY;
import static com.sellerel.hudcustomizer.TestGame.clickText;
import static com.sellerel.hudcustomizer.TestGame.drawn;
import static com.sellerel.hudcustomizer.TestGame.frame;
import static com.sellerel.hudcustomizer.TestGame.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellerel.hudcustomizer.TestGame;
import com.sellerel.hudcustomizer.config.Config;

import java.util.List;

import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;
import net.caffeinemc.mods.sodium.client.gui.widgets.DonationButtonWidget;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.junit.jupiter.api.Test;

/** The editor opened from the game's and Sodium's settings screens. */
class HostScreensTest {
    /**
     * The game's video screen gains a HUD Customizer entry drawn fully above Done. Its first check
     * compares the entry's bottom with Done's top.
     */
    @Test
    void videoSettingsFooterCommitsPendingOptionsAndOpensTheEditor() {
        Minecraft minecraft = TestGame.start();
        VideoSettingsScreen video = new VideoSettingsScreen(null, minecraft.options);
        minecraft.gui.setScreen(video);
        List<Draw> frame = frame();
        assertTrue(text(frame, "HUD Customizer").y2() <= text(frame, "Done").y1());

        // Fullscreen is changed only in the list, so the check two lines down shows the click
        // wrote the pending edit to the options before the editor opened.
        video.list().edit(minecraft.options.fullscreen(), true);
        clickText("HUD Customizer");
        assertTrue(minecraft.options.fullscreen().get());
        assertInstanceOf(HudEditorScreen.class, minecraft.gui.screen());
        // Escape from the editor must give back the same video screen instance, not a new one.
        TestGame.tap(TestGame.KEY_ESCAPE);
        assertSame(video, minecraft.gui.screen());
        // The video screen was built with a null parent, so Done leaves no screen at all.
        clickText("Done");
        assertNull(minecraft.gui.screen());

        // An anonymous options subscreen titled Controls must not get the entry, while its own
        // Done is still looked up in the next frame.
        minecraft.gui.setScreen(new OptionsSubScreen(null, minecraft.options, Component.literal("Controls")) {});
        assertTrue(drawn(frame(), "HUD Customizer").isEmpty());
        text(frame(), "Done");
    }

    /** Lets the dock's slide finish, drawing frames as the game would. */
    private static void settle() throws InterruptedException {
        frame();
        // 420 ms is past the slide's end in HudDockControllerTest, where a close begun halfway is
        // back at 0 within 360 ms.
        Thread.sleep(420);
        frame();
    }

    /**
     * On Sodium's newer screen the entry opens a dock and the Sodium screen stays current. Edits
     * made in the dock are undone by Escape or by picking a Sodium page from the sidebar, while
     * the donate button keeps working. The screen is cast to HudDockHost to reach its dock.
     */
    @Test
    void sodiumPageOpensTheDockThatTakesInputUntilNavigationOrEscape() throws InterruptedException {
        Minecraft minecraft = TestGame.start();
        Config config = Config.getInstance();
        var sodium = new net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen(null);
        minecraft.gui.setScreen(sodium);
        HudDockController dock = ((HudDockHost) sodium).hudDock();

        clickText("HUD Customizer");
        assertTrue(dock.isOpen());
        settle();
        // Porcelain sets hotbar style 2, so the preview draws the sprite named for style 2. Its
        // centre is dragged 20 pixels up and left, which must leave both offsets negative.
        clickText("Porcelain");
        assertEquals(2, config.getHotbarStyle());
        Draw hotbar = drawn(frame(), "hudcustomizer:hud/hotbar_style_2").get(0);
        TestGame.drag(centerX(hotbar), centerY(hotbar), centerX(hotbar) - 20, centerY(hotbar) - 20);
        assertTrue(config.getHudHotbarOffsetX() < 0 && config.getHudHotbarOffsetY() < 0);

        // Resizing to 400 by 240 must change the editor pane's height after one frame.
        int paneHeight = dock.editor().height;
        minecraft.resizeWindow(400, 240);
        frame();
        assertNotEquals(paneHeight, dock.editor().height);

        // The donate label is drawn as its translation key. A click with button 1 must record the
        // donation URI as the last one opened, even with the dock open.
        Draw donate = text(frame(), "sodium.options.buttons.donate");
        TestGame.click(centerX(donate), centerY(donate), 1);
        assertEquals(DonationButtonWidget.DONATION_URI, Util.OPENED_URIS.get(Util.OPENED_URIS.size() - 1));

        TestGame.tap(TestGame.KEY_ESCAPE);
        assertFalse(dock.isOpen());
        assertSame(sodium, minecraft.gui.screen());
        // Escape closed the dock with the Porcelain choice unsaved, so the style is back to 0.
        assertEquals(0, config.getHotbarStyle());
        settle();

        // The editor key opens the dock over the current Sodium screen instead of replacing it.
        TestGame.pressEditorKey();
        assertTrue(dock.isOpen());
        assertSame(sodium, minecraft.gui.screen());
        settle();
        clickText("Porcelain");
        // Choosing Quality in the sidebar while an edit is pending closes the dock, drops the edit
        // and switches Sodium's page.
        clickText("Quality");
        assertFalse(dock.isOpen());
        assertEquals(0, config.getHotbarStyle());
        assertEquals("Quality", sodium.currentPage().name().getString());
        settle();

        // With no dock open, Escape reaches the Sodium screen, whose null parent leaves no screen.
        TestGame.tap(TestGame.KEY_ESCAPE);
        assertNull(minecraft.gui.screen());
        minecraft.resizeWindow(480, 270);
    }

    /**
     * On Sodium 0.5's screen the four page buttons the stub builds must be gone, leaving two
     * native flat buttons for the donate pair. A rail within the top 24 pixels carries the four
     * pages plus a HUD Customizer tab, which ends left of the donate button.
     */
    @Test
    void legacySodiumHeaderBecomesATabRailWithAnEditorTab() {
        Minecraft minecraft = TestGame.start();
        SodiumOptionsGUI options = new SodiumOptionsGUI(null);
        minecraft.gui.setScreen(options);
        assertEquals(2, options.children().stream()
                .filter(me.jellysquid.mods.sodium.client.gui.widgets.FlatButtonWidget.class::isInstance).count(),
                "only the donate buttons stay native");
        List<Draw> frame = frame();
        for (String tab : List.of("General", "Quality", "Performance", "Advanced", "HUD Customizer")) {
            assertTrue(text(frame, tab).y2() <= 24, tab + " is on the header rail");
        }
        assertTrue(text(frame, "HUD Customizer").x2() < text(frame, "Buy us a coffee").x1());

        clickText("Quality");
        assertEquals("Quality", options.currentPage());
        // After Quality rebuilds the screen, the editor tab must be drawn exactly once.
        assertEquals(1, drawn(frame(), "HUD Customizer").size());

        clickText("HUD Customizer");
        assertInstanceOf(HudEditorScreen.class, minecraft.gui.screen());
        TestGame.tap(TestGame.KEY_ESCAPE);
        assertSame(options, minecraft.gui.screen());

        // At 400 by 240 the donate button must leave the header for the bottom left: x under 60
        // and y over 200.
        minecraft.resizeWindow(400, 240);
        Draw donate = text(frame(), "Buy us a coffee");
        assertTrue(donate.x1() < 60 && donate.y1() > 200, "the donate button moves to the bottom left");
        minecraft.resizeWindow(480, 270);
    }
}
