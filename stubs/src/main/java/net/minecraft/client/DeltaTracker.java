// Stand-in host: the time between frames; the stand-in draws every frame at a whole tick.
package net.minecraft.client;

public final class DeltaTracker {
    public float partialTick() { return 0f; }
}
