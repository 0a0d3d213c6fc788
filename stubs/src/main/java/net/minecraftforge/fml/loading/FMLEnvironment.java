// Stand-in host: the side Forge runs on.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Mutable and CLIENT until set here, unlike Forge, where this field is final and the loader
     * sets it.
     */
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {}
}
