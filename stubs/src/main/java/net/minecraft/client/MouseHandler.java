// Stand-in host: the mouse. Native buttons count from 1 (1 primary, 3 secondary); presses, drags,
// releases and scrolls reach the current screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

public final class MouseHandler {
    private final Minecraft minecraft;
    private double x;
    private double y;
    /**
     * Holds one button, so a second press replaces the first; the game tracks each button
     * separately.
     */
    private int held;

    MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    public double x() { return x; }

    public double y() { return y; }

    public boolean isLeftPressed() { return held == 1; }

    public boolean isRightPressed() { return held == 3; }

    /**
     * Positions reach the screen unscaled; the game first converts window pixels to GUI units.
     */
    public void press(double x, double y, int button) {
        this.x = x;
        this.y = y;
        held = button;
        Screen screen = minecraft.gui.screen();
        if (screen != null) screen.mouseClicked(event(button), false);
    }

    /** Moves the pointer; with a button held this is a drag. */
    public void move(double x, double y) {
        double dx = x - this.x, dy = y - this.y;
        this.x = x;
        this.y = y;
        Screen screen = minecraft.gui.screen();
        if (held != 0 && screen != null) screen.mouseDragged(event(held), dx, dy);
    }

    public void release(double x, double y) {
        this.x = x;
        this.y = y;
        int button = held;
        held = 0;
        Screen screen = minecraft.gui.screen();
        if (button != 0 && screen != null) screen.mouseReleased(event(button));
    }

    public void scroll(double x, double y, double amount) {
        this.x = x;
        this.y = y;
        Screen screen = minecraft.gui.screen();
        if (screen != null) screen.mouseScrolled(x, y, 0, amount);
    }

    private MouseButtonEvent event(int button) {
        return new MouseButtonEvent(x, y, new MouseButtonInfo(button, 0));
    }
}
