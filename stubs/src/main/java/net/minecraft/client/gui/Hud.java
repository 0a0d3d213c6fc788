// Stand-in host: HUD sprite lookups.
package net.minecraft.client.gui;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public final class Hud {
    private Hud() {}

    public static Identifier getMobEffectSprite(Holder<MobEffect> effect) {
        return Identifier.withDefaultNamespace("mob_effect/" + effect.key().identifier().getPath());
    }
}
