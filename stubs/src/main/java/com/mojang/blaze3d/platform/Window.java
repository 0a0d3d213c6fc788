// Stand-in host: the game window, reduced to its GUI-scaled size.
package com.mojang.blaze3d.platform;

public final class Window {
    private int width;
    private int height;

    public Window(int width, int height) { resize(width, height); }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getGuiScaledWidth() { return width; }

    public int getGuiScaledHeight() { return height; }
}
