// Stand-in host: a biome; the stand-in world knows biomes only by key.
package net.minecraft.world.level.biome;

public final class Biome {
}
