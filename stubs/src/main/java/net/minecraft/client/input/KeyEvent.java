// Stand-in host: a key press, by USB HID usage id.
package net.minecraft.client.input;

public record KeyEvent(int key) {}
