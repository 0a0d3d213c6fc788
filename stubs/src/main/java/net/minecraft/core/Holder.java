// Stand-in host: a registry entry: the value and, when registered, its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(T value, ResourceKey<T> key) {
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
}
