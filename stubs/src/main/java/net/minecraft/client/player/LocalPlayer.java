// Stand-in host: the player, with the state the HUD shows: position, heading, health, armor,
// food, air, experience, effects, equipment and skin.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.ItemStack;

public final class LocalPlayer {
    public static final int MAX_AIR = 300;

    private final UUID uuid;
    private final PlayerSkin skin;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public double x;
    public double y;
    public double z;
    public float yRot;
    public float health = 20;
    public float maxHealth = 20;
    public int armor;
    public int foodLevel = 20;
    public int airSupply = MAX_AIR;
    public float experienceProgress;
    public int experienceLevel;
    public int selectedSlot;

    public LocalPlayer(UUID uuid, PlayerSkin skin) {
        this.uuid = uuid;
        this.skin = skin;
    }

    public UUID getUUID() { return uuid; }

    public PlayerSkin getSkin() { return skin; }

    public float getYRot() { return yRot; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Collection<MobEffectInstance> getActiveEffects() { return effects; }

    /**
     * A second instance of the same effect is kept beside the first, while the game's player
     * merges it into the one it has.
     */
    public void addEffect(MobEffectInstance effect) { effects.add(effect); }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.stream().anyMatch(instance -> instance.getEffect().equals(effect));
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public void tick() { effects.removeIf(effect -> !effect.tick()); }
}
