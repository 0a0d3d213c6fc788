// Stand-in host: an effect on the player; a duration of -1 ticks never runs out.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private final boolean showIcon;
    private int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.showIcon = showIcon;
    }

    public Holder<MobEffect> getEffect() { return effect; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    public boolean showIcon() { return showIcon; }

    public boolean isInfiniteDuration() { return duration == -1; }

    /** Counts one tick down; false once a timed effect has run out. */
    public boolean tick() { return isInfiniteDuration() || --duration > 0; }
}
