// Stand-in host: the game's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;

public final class BuiltInRegistries {
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();

    private BuiltInRegistries() {}
}
