// Stand-in host: Sodium's rectangle.
package net.caffeinemc.mods.sodium.client.util;

public record Dim2i(int x, int y, int width, int height) {}
