// Stand-in host: input constants; key codes are the game's GLFW codes (65 is A, 72 is H, 256 is Escape).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    public enum Type { KEYBOARD, MOUSE }
}
