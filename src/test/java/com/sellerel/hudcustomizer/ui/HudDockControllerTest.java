/*
 * Checks the dock's slide timing and a HudDockController on a plain 480 by 270 host screen. It
 * covers where clicks go while the dock is closed, sliding or open, how x coordinates map between
 * host, editor and sidebar, and which pane is drawn. draw() passes a screen rectangle of 10, 10,
 * 460, 250 and a sidebar of 10, 10, 125, 250. That is the layout the Sodium stub builds at 480 by
 * 270 (dim is width minus 20 by height minus 20, and the page list is 125 wide). Its callbacks log
 * "screen" or "sidebar" into drawnPanes.
 */
package com.sellerel.hudcustomizer.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellerel.hudcustomizer.TestGame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

/** The dock's slide, its open and close transitions and its coordinate mapping. */
class HudDockControllerTest {
    /**
     * Times are in nanoseconds. Opening at 1,000 gives 0 at once, 0.5 after 180 ms and 1 by 900
     * ms. Closing at 180 ms keeps 0.5 at that instant, so a reversal never jumps, and reaches 0 by
     * 540 ms.
     */
    @Test
    void animationEasesAndReversesFromWhereItIs() {
        DockAnimation animation = new DockAnimation();
        animation.setOpen(true, 1_000L);
        assertEquals(0f, animation.value(1_000L));
        assertEquals(0.5f, animation.value(1_000L + 180_000_000L), 1e-6f);
        assertEquals(1f, animation.value(1_000L + 900_000_000L));
        animation.setOpen(false, 1_000L + 180_000_000L);
        assertFalse(animation.opening());
        assertEquals(0.5f, animation.value(1_000L + 180_000_000L), 1e-6f);
        assertEquals(0f, animation.value(1_000L + 540_000_000L));
    }

    /**
     * The last entry names the pane callback the dock ran on its latest draw.
     */
    private final List<String> drawnPanes = new ArrayList<>();

    private void draw(HudDockController dock) {
        dock.extractRenderState(new GuiGraphicsExtractor(480, 270), 0, 0, 0f,
                new HudGeometry.Rect(10, 10, 460, 250), new HudGeometry.Rect(10, 10, 125, 250),
                (x, y) -> drawnPanes.add("screen"), (x, y) -> drawnPanes.add("sidebar"));
    }

    /**
     * Closed, a click returns false and so goes to the host. While sliding, every click is
     * swallowed. Once open, the host draws only its sidebar.
     */
    @Test
    void dockOpensClosesAndMapsInput() throws InterruptedException {
        TestGame.start();
        Screen host = new Screen(Component.literal("Host")) {};
        host.init(480, 270);
        HudDockController dock = new HudDockController(host);
        assertFalse(dock.clicked(300, 100, 0), "closed: input goes to the host");

        dock.open();
        draw(dock);
        assertTrue(dock.transitioning());
        assertTrue(dock.clicked(300, 100, 0), "sliding: input is held back");
        Thread.sleep(420);
        draw(dock);
        assertFalse(dock.transitioning());
        assertEquals("sidebar", drawnPanes.get(drawnPanes.size() - 1));

        // For x of 140, 300 and 479, the editor mapping and its inverse give back a value at most
        // x and above x minus 1.5. For 300 that is within 298.5 to 300.
        for (int x : new int[] {140, 300, 479}) {
            double back = dock.editorScreenX(dock.editorMouseX(x));
            assertTrue(back <= x && back > x - 1.5, x + " maps into the editor and back");
        }
        // The open sidebar is drawn 4 pixels left, so host x 100 maps to 104.
        assertEquals(104, dock.sodiumMouseX(100), "the sidebar slid 4 pixels left");
        assertFalse(dock.clicked(20, 100, 0), "the sidebar still goes to the host");
        // The sidebar ends at 135 exclusive (10 plus 125), so x 135 is the first column the dock
        // takes.
        assertTrue(dock.clicked(135, 100, 0), "the gap is taken by the dock");

        // Escape returns true only while it has something to close. After the slide and a draw,
        // the editor is released and the host screen pane is drawn again.
        assertTrue(dock.escape());
        assertFalse(dock.isOpen());
        Thread.sleep(420);
        draw(dock);
        assertNull(dock.editor());
        assertEquals("screen", drawnPanes.get(drawnPanes.size() - 1));
        assertFalse(dock.escape());
    }
}
