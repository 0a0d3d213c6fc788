/*
 * Opens the video settings screen, presses the editor key twice and then Escape, checking that the
 * editor opens over settings, that a second press keeps the same editor, and that Escape returns
 * to the exact settings instance.
 */
package com.sellerel.hudcustomizer;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sellerel.hudcustomizer.ui.HudEditorScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;

import org.junit.jupiter.api.Test;

/** On each loader, the editor key opens the HUD editor over the current screen. */
class EditorKeyTest {
    @Test
    void editorKeyOpensTheEditorOnceAndEscapeReturns() {
        Minecraft minecraft = TestGame.start();
        Screen settings = new VideoSettingsScreen(null, minecraft.options);
        minecraft.gui.setScreen(settings);

        TestGame.pressEditorKey();
        HudEditorScreen editor = assertInstanceOf(HudEditorScreen.class, minecraft.gui.screen());
        // text throws if Save is not drawn, so this line checks the editor's frame.
        TestGame.text(TestGame.frame(), "Save");

        TestGame.pressEditorKey();
        assertSame(editor, minecraft.gui.screen());

        TestGame.tap(TestGame.KEY_ESCAPE);
        assertSame(settings, minecraft.gui.screen());
    }
}
