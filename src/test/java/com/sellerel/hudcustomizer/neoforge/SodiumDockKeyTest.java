/*
 * Puts Sodium's video settings screen up, checks its page lists HUD Customizer, then presses the
 * editor key.
 */
package com.sellerel.hudcustomizer.neoforge;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellerel.hudcustomizer.TestGame;
import com.sellerel.hudcustomizer.ui.HudDockHost;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** On NeoForge, Sodium's page lists the editor and the editor key opens the dock in Sodium's screen. */
class SodiumDockKeyTest {
    @Test
    void editorKeyOpensTheDockInSodiumsScreen() {
        Minecraft minecraft = TestGame.start();
        VideoSettingsScreen sodium = new VideoSettingsScreen(null);
        minecraft.gui.setScreen(sodium);
        TestGame.text(TestGame.frame(), "HUD Customizer");

        TestGame.pressEditorKey();
        // The cast needs the screen to implement HudDockHost; the key opens its dock and, as the
        // next check shows, does not replace the screen.
        assertTrue(((HudDockHost) sodium).hudDock().isOpen());
        assertSame(sodium, minecraft.gui.screen());
    }
}
