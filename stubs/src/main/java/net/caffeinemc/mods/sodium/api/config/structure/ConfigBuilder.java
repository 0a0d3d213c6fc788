// Stand-in host: Sodium's settings builder, handed to one mod's entry point; the pages it builds
// join Sodium's page list.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.List;
import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.client.config.structure.ExternalPage;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ConfigBuilder {
    private final List<Page> pages;

    public ConfigBuilder(List<Page> pages) { this.pages = pages; }

    public ModOptionsBuilder registerOwnModOptions() { return new ModOptionsBuilder(); }

    public ExternalPageBuilder createExternalPage() { return new ExternalPageBuilder(); }

    public final class ModOptionsBuilder {
        public ModOptionsBuilder addPage(ExternalPageBuilder page) {
            pages.add(new ExternalPage(page.name, page.screenConsumer));
            return this;
        }
    }

    public static final class ExternalPageBuilder {
        private Component name;
        private Consumer<Screen> screenConsumer;

        public ExternalPageBuilder setName(Component name) {
            this.name = name;
            return this;
        }

        public ExternalPageBuilder setScreenConsumer(Consumer<Screen> screenConsumer) {
            this.screenConsumer = screenConsumer;
            return this;
        }
    }
}
