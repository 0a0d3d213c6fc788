// Stand-in host: a stack of one item; an item with a maximum damage wears down.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air", 0, 0);

    private final String item;
    private final int count;
    private final int maxDamage;
    private int damage;

    public ItemStack(String item, int count, int maxDamage) {
        this.item = item;
        this.count = count;
        this.maxDamage = maxDamage;
    }

    public boolean isEmpty() { return count <= 0; }

    public int getCount() { return count; }

    public boolean isDamageableItem() { return maxDamage > 0; }

    public int getMaxDamage() { return maxDamage; }

    public int getDamageValue() { return damage; }

    public void setDamageValue(int damage) { this.damage = Math.max(0, Math.min(maxDamage, damage)); }

    @Override public String toString() { return count + " " + item; }
}
