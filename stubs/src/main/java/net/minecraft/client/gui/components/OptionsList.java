// Stand-in host: the list of an options screen. Changes made in it stay pending until applied.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.OptionInstance;

public final class OptionsList {
    private final Map<OptionInstance<?>, Object> pending = new LinkedHashMap<>();

    /** What a player's edit in the list does: the value waits until the list applies it. */
    public <T> void edit(OptionInstance<T> option, T value) { pending.put(option, value); }

    @SuppressWarnings("unchecked")
    public void applyUnsavedChanges() {
        pending.forEach((option, value) -> ((OptionInstance<Object>) option).set(value));
        pending.clear();
    }
}
