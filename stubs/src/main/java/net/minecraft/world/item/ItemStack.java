// Stand-in host: a stack of one item and, for an item that wears, how worn it is.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air", 0, 0, 0);

    private final String item;
    private final int count;
    private final int maxDamage;
    private final int damage;

    public ItemStack(String item, int count, int maxDamage, int damage) {
        this.item = item;
        this.count = count;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    /**
     * Count only; the game also treats air empty.
     */
    public boolean isEmpty() { return count <= 0; }

    public int getCount() { return count; }

    public boolean isDamageableItem() { return maxDamage > 0; }

    public int getMaxDamage() { return maxDamage; }

    public int getDamageValue() { return damage; }

    @Override public String toString() { return count + " " + item; }
}
