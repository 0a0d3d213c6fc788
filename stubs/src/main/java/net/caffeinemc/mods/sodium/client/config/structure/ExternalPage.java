// Stand-in host: a page another mod provides; choosing it hands the settings screen to the mod.
package net.caffeinemc.mods.sodium.client.config.structure;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ExternalPage extends Page {
    private final Consumer<Screen> currentScreenConsumer;

    public ExternalPage(Component name, Consumer<Screen> currentScreenConsumer) {
        super(name);
        this.currentScreenConsumer = currentScreenConsumer;
    }

    public Consumer<Screen> currentScreenConsumer() { return currentScreenConsumer; }
}
