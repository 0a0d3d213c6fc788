package com.sellerel.hudcustomizer;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.ui.HudDockHost;
import com.sellerel.hudcustomizer.ui.HudEditorScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/**
 * Client-side entrypoint. Registers a keybind that opens the HUD editor
 * screen over the current screen.
 */
public final class HudCustomizerClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Loading here means a config read failure shows up at startup, not on the first key
        // press.
        Config.getInstance(); // ensure the config is loaded at startup

        KeyMapping open = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.hudcustomizer.open",
            InputConstants.Type.KEYBOARD,
            72,
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("hudcustomizer", "hudcustomizer"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // consumeClick returns true once per queued press, so looping drains every press made
            // since the last tick instead of dropping extras.
            while (open.consumeClick()) {
                if (mc.gui.screen() instanceof HudDockHost host) {
                    // Already in a dock-aware screen: open its dock instead
                    // of switching screens.
                    host.hudDock().open();
                } else if (!(mc.gui.screen() instanceof HudEditorScreen)) {
                    // Otherwise open the full editor on top of the current screen.
                    HudEditorScreen.openFrom(mc.gui.screen());
                }
            }
        });
    }
}
