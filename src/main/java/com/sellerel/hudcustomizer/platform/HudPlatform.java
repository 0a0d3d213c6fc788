/*
 * Hands the rest of the mod the NeoForge loader's config directory, keeping the loader call in one
 * place.
 */
package com.sellerel.hudcustomizer.platform;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/** Loader paths. */
public final class HudPlatform {
    private HudPlatform() {}

    /** The loader config directory. */
    public static Path configDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }
}
