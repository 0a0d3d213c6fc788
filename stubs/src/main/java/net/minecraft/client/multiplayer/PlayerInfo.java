// Stand-in host: a tab-list entry with the player's measured latency.
package net.minecraft.client.multiplayer;

public record PlayerInfo(int latency) {
    public int getLatency() { return latency; }
}
