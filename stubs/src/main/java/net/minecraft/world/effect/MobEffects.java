// Stand-in host: the game's status effects, registered in BuiltInRegistries.MOB_EFFECT.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class MobEffects {
    /**
     * Six effects only; the game registers many more.
     */
    public static final Holder<MobEffect> SPEED = register("speed", "Speed", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> STRENGTH = register("strength", "Strength", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> HUNGER = register("hunger", "Hunger", MobEffectCategory.HARMFUL);
    public static final Holder<MobEffect> REGENERATION = register("regeneration", "Regeneration", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> POISON = register("poison", "Poison", MobEffectCategory.HARMFUL);
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", "Night Vision", MobEffectCategory.BENEFICIAL);

    private MobEffects() {}

    private static Holder<MobEffect> register(String path, String name, MobEffectCategory category) {
        return BuiltInRegistries.MOB_EFFECT.register(Identifier.withDefaultNamespace(path), new MobEffect(name, category));
    }
}
