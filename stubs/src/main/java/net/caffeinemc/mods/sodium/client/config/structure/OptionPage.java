// Stand-in host: a page of Sodium's own options.
package net.caffeinemc.mods.sodium.client.config.structure;

import net.minecraft.network.chat.Component;

public final class OptionPage extends Page {
    public OptionPage(Component name) { super(name); }
}
