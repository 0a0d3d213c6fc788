/*
 * Client-only mod entry point that registers one rebindable key and, after each client tick, turns
 * its presses into opening the HUD editor or its dock. The constructor obtains the config
 * singleton, then adds the key-registration listener to the mod bus and the tick listener to the
 * game event bus. The key mapping and its category are fields, so registration and the tick
 * handler work on the same instances.
 */
package com.sellerel.hudcustomizer.neoforge;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.ui.HudDockHost;
import com.sellerel.hudcustomizer.ui.HudEditorScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "hudcustomizer", dist = Dist.CLIENT)
public final class HudCustomizerNeoForge {
    private final KeyMapping.Category category = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath("hudcustomizer", "hudcustomizer"));
    /**
     * Default key code 72 (H) is passed as a keyboard key; players can rebind it.
     */
    private final KeyMapping open = new KeyMapping(
            "key.hudcustomizer.open",
            InputConstants.Type.KEYBOARD,
            72,
            category);

    public HudCustomizerNeoForge(IEventBus modBus) {
        // The returned value is discarded; the call is made here so the config singleton is
        // obtained before either listener runs.
        Config.getInstance();
        modBus.addListener(this::keys);
        NeoForge.EVENT_BUS.addListener(this::tick);
    }

    private void keys(RegisterKeyMappingsEvent event) {
        // The category is registered first, then the key mapping that was built with it.
        event.registerCategory(category);
        event.register(open);
    }

    private void tick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // The loop drains every click queued since the last tick, so a press is handled in the
        // tick after it happens rather than left pending.
        while (open.consumeClick()) {
            // When the showing screen hosts a dock, that dock is opened in place and the screen is
            // kept.
            if (mc.gui.screen() instanceof HudDockHost host) {
                // The key only opens the dock; it never closes it.
                host.hudDock().open();
            } else if (!(mc.gui.screen() instanceof HudEditorScreen)) {
                // Otherwise the editor is opened from whatever screen is showing now; if the
                // editor itself is already showing, the press does nothing.
                HudEditorScreen.openFrom(mc.gui.screen());
            }
        }
    }
}
