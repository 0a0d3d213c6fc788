// Stand-in host: NeoForge's loader paths; the config directory is <game dir>/config.
package net.neoforged.fml.loading;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public Path get() { return Minecraft.getInstance().gameDirectory.resolve(relative); }
}
