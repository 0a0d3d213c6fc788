// Stand-in host: Sodium's settings pages: its own option pages, then those of each mod's entry point.
package net.caffeinemc.mods.sodium.client.config;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.client.config.structure.OptionPage;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.minecraft.network.chat.Component;

public final class ConfigManager {
    public static final List<Page> PAGES = new ArrayList<>(List.of(
            new OptionPage(Component.literal("General")), new OptionPage(Component.literal("Quality")),
            new OptionPage(Component.literal("Performance")), new OptionPage(Component.literal("Advanced"))));

    private ConfigManager() {}

    public static void registerConfigEntryPoint(ConfigEntryPoint entryPoint) {
        entryPoint.registerConfigLate(new ConfigBuilder(PAGES));
    }
}
