// Stand-in host: a page of Sodium's settings.
package net.caffeinemc.mods.sodium.client.config.structure;

import net.minecraft.network.chat.Component;

public abstract class Page {
    private final Component name;

    protected Page(Component name) { this.name = name; }

    public Component name() { return name; }
}
