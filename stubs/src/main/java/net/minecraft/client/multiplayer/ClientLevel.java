// Stand-in host: the world the player is in, with its dimension and one biome.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class ClientLevel {
    private final ResourceKey<ClientLevel> dimension;
    public ResourceKey<Biome> biome;

    public ClientLevel(Identifier dimension, Identifier biome) {
        this.dimension = new ResourceKey<>(dimension);
        this.biome = new ResourceKey<>(biome);
    }

    public ResourceKey<ClientLevel> dimension() { return dimension; }

    /**
     * Every position gives the same biome here, whereas the game's level looks the biome up at the
     * position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return new Holder<>(new Biome(), biome); }
}
