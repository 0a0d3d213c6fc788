// Stand-in host: NeoForge's key mapping registration event, posted on the mod bus.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.neoforged.bus.api.Event;

public final class RegisterKeyMappingsEvent extends Event {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) { this.options = options; }

    public void registerCategory(KeyMapping.Category category) {
        if (!KeyMapping.Category.REGISTERED.contains(category)) KeyMapping.Category.REGISTERED.add(category);
    }

    public void register(KeyMapping mapping) { options.keyMappings.add(mapping); }
}
