// Stand-in host: a status effect type.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffect {
    private final Component displayName;
    private final MobEffectCategory category;

    public MobEffect(String displayName, MobEffectCategory category) {
        // The display name is literal text here; the game's effects use translatable names.
        this.displayName = Component.literal(displayName);
        this.category = category;
    }

    public Component getDisplayName() { return displayName; }

    public MobEffectCategory getCategory() { return category; }
}
