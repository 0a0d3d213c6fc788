// Stand-in host: a named key binding. Each press while bound queues one click for consumeClick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final int key;
    private final Category category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() { return name; }

    public Category getCategory() { return category; }

    public boolean isDown() { return down; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    void setDown(int key, boolean down) {
        if (key != this.key) return;
        if (down && !this.down) clickCount++;
        this.down = down;
    }

    public record Category(Identifier id) {
        public static final List<Category> REGISTERED = new ArrayList<>();

        public static Category register(Identifier id) {
            Category category = new Category(id);
            REGISTERED.add(category);
            return category;
        }
    }
}
