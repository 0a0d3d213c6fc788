/*
 * Registers an external page named "HUD Customizer" under this mod's own Sodium options, with
 * OPEN_EDITOR as its screen consumer. When Sodium invokes it with the current screen, the dock
 * opens only if that screen implements HudDockHost; any other screen is ignored.
 */
package com.sellerel.hudcustomizer;

import com.sellerel.hudcustomizer.ui.HudDockHost;

import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Places HUD Customizer in Sodium's own navigation. The external-page button
 * opens the dock of the hosting screen.
 */
public final class SodiumHudConfig implements ConfigEntryPoint {
    /**
     * SodiumPageNavigationMixin compares page consumers against this exact instance by identity,
     * so it must stay a single shared constant.
     */
    public static final Consumer<Screen> OPEN_EDITOR = parent -> {
        if (parent instanceof HudDockHost host) {
            host.hudDock().open();
        }
    };

    @Override
    public void registerConfigLate(ConfigBuilder builder) {
        builder.registerOwnModOptions().addPage(
                builder.createExternalPage()
                        .setName(Component.literal("HUD Customizer"))
                        .setScreenConsumer(OPEN_EDITOR)
        );
    }
}
