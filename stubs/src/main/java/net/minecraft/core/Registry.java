// Stand-in host: a registry of values by id, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> implements Iterable<T> {
    private final Map<T, Holder<T>> holders = new LinkedHashMap<>();

    /**
     * Registering the same value twice replaces its holder here; the game's registry rejects a
     * duplicate.
     */
    public Holder<T> register(Identifier id, T value) {
        Holder<T> holder = new Holder<>(value, new ResourceKey<>(id));
        holders.put(value, holder);
        return holder;
    }

    public Identifier getKey(T value) {
        Holder<T> holder = holders.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder<T> holder = holders.get(value);
        return holder != null ? holder : new Holder<>(value, null);
    }

    @Override public Iterator<T> iterator() { return holders.keySet().iterator(); }
}
