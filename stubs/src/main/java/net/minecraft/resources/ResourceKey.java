// Stand-in host: a registry key naming a biome or a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {}
