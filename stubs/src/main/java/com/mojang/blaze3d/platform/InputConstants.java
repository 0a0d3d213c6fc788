// Stand-in host: input constants; key codes are USB HID usage ids (4 is A, 11 is H, 41 is Escape).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    public enum Type { KEYBOARD, MOUSE }
}
