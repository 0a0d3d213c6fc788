/*
 * Checks HudGeometry's static maths for fitting the game screen into the preview, projecting
 * offsets and clamping dragged positions. Expected values come from hand-worked numbers.
 */
package com.sellerel.hudcustomizer.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The preview projection and offset clamping the editor's drags rest on. */
class HudGeometryTest {
    /**
     * A 1920 by 1080 game in a 400 by 300 box scales by 400/1920 to 400 by 225, centred at y 20
     * plus 37.5, so 57. A zero-width game gives a 1 by 1 rectangle at the box corner.
     */
    @Test
    void gameScreenFitsKeepingItsAspect() {
        assertEquals(new HudGeometry.Rect(10, 57, 400, 225),
                HudGeometry.fitGameScreen(new HudGeometry.Rect(10, 20, 400, 300), 1920, 1080));
        assertEquals(new HudGeometry.Rect(10, 20, 1, 1),
                HudGeometry.fitGameScreen(new HudGeometry.Rect(10, 20, 400, 300), 0, 1080));
    }

    @Test
    void offsetsProjectIntoPreviewPixels() {
        assertEquals(240, HudGeometry.projectOffset(5000, 1920, 0.5f, true));
        // With the last flag false, an offset of 100 at scale 0.5 projects to 50.
        assertEquals(50, HudGeometry.projectOffset(100, 1920, 0.5f, false));
        // The 480 by 270 screen halves into a 240 by 135 preview. The box centre 110, 55 becomes
        // 55, 27.5, and a 20 by 10 box centred there starts at 45, 22.5, expected as 23.
        assertEquals(new HudGeometry.Rect(45, 23, 20, 10), HudGeometry.projectCentered(
                new HudGeometry.Rect(100, 50, 20, 10), new HudGeometry.Rect(0, 0, 240, 135), 480, 270, 20, 10));
    }

    /**
     * The results fit this rule: clamp the first argument between the fourth and the fifth minus
     * the third, subtract the second, divide by the scale and drop the fraction. For the last
     * case, 125 clamps to 105, giving 5 divided by 2, so 2. When the upper bound falls below the
     * lower, the lower wins (-100). Scale 0 gives 0.
     */
    @Test
    void desiredPositionsAreClampedToTheUsableRange() {
        assertEquals(50, HudGeometry.offsetForPosition(150, 100, 20, 0, 400, 1f));
        assertEquals(280, HudGeometry.offsetForPosition(1000, 100, 20, 0, 400, 1f));
        assertEquals(-100, HudGeometry.offsetForPosition(-50, 100, 20, 0, 400, 1f));
        assertEquals(-100, HudGeometry.offsetForPosition(300, 100, 500, 0, 400, 1f));
        assertEquals(0, HudGeometry.offsetForPosition(150, 100, 20, 0, 400, 0f));
        assertEquals(2, HudGeometry.offsetForPosition(125, 100, 20, 0, 125, 2f));
    }

    /**
     * contains is true on the near edges and false on the far ones, so 0, 0, 10, 5 spans x 0 to 9
     * and y 0 to 4.
     */
    @Test
    void rectanglesExcludeTheirFarEdges() {
        HudGeometry.Rect rect = new HudGeometry.Rect(0, 0, 10, 5);
        assertTrue(rect.contains(9, 4));
        assertFalse(rect.contains(10, 4));
        assertFalse(rect.contains(9, 5));
    }
}
