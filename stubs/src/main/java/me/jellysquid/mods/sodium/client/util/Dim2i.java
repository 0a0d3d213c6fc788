// Stand-in host: Sodium 0.5's rectangle.
package me.jellysquid.mods.sodium.client.util;

public record Dim2i(int x, int y, int width, int height) {}
