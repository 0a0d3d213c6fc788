/*
 * Registers a keyboard binding, on the client only, that opens the HUD editor screen. The
 * constructor creates a Client helper. It hands its key to Forge when the key-registration event
 * fires, and checks that key after every client tick.
 */
package com.sellerel.hudcustomizer.forge;

import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.ui.HudEditorScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge entry point. On the client it registers the key that opens the HUD
 * editor.
 */
@Mod("hudcustomizer")
public final class HudCustomizerForge {

    public HudCustomizerForge(FMLJavaModLoadingContext ctx) {
        // Dedicated servers skip this branch, so KeyMapping, Minecraft and the editor screen are
        // only referenced on the client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            new Client(ctx);
        }
    }

    private static final class Client {
        /**
         * The same instance is registered in keys and polled in tick, so both listeners must use
         * this one field.
         */
        private final KeyMapping open = new KeyMapping(
                "key.hudcustomizer.open", InputConstants.Type.KEYBOARD, 72,
                KeyMapping.Category.register(Identifier.fromNamespaceAndPath("hudcustomizer", "hudcustomizer")));

        Client(FMLJavaModLoadingContext ctx) {
            Config.getInstance();
            // Listener for key registration…
            RegisterKeyMappingsEvent.BUS.addListener(this::keys);
            // …and a tick hook for key presses.
            TickEvent.ClientTickEvent.Post.BUS.addListener(this::tick);
        }

        private void keys(RegisterKeyMappingsEvent event) {
            event.register(open);
        }

        private void tick(TickEvent.ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            // Draining consumeClick handles every press queued since the last tick. The instanceof
            // check stops repeated presses from reopening the editor while it is already showing.
            while (open.consumeClick()) {
                if (!(mc.gui.screen() instanceof HudEditorScreen)) {
                    HudEditorScreen.openFrom(mc.gui.screen());
                }
            }
        }
    }
}
