// Stand-in host: a native mouse button (1 primary, 2 middle, 3 secondary) and its modifier keys.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {}
