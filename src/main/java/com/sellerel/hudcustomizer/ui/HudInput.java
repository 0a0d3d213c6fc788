package com.sellerel.hudcustomizer.ui;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

/** Maps between native mouse button numbers and the logical buttons used by the editor. */
public final class HudInput {
    private HudInput() {}

    /**
     * Native button 1 becomes logical 0 and native 3 logical 1; others pass through unchanged, so
     * native 0 and logical 0 cannot be told apart afterward.
     */
    public static int logicalButton(MouseButtonEvent event) {
        if (event.button() == 1) return 0;
        if (event.button() == 3) return 1;
        return event.button();
    }

    /** Build an event for a logical button (native 1 for logical 0, native 3 for logical 1). */
    public static MouseButtonEvent mouse(double x, double y, int logicalButton) {
        int nativeButton = logicalButton == 0 ? 1 : logicalButton == 1 ? 3 : logicalButton;
        return new MouseButtonEvent(x, y, new MouseButtonInfo(nativeButton, 0));
    }

    /**
     * Keeps the button info and replaces only the coordinates.
     */
    public static MouseButtonEvent move(MouseButtonEvent event, double x, double y) {
        return new MouseButtonEvent(x, y, event.buttonInfo());
    }
}
