// Stand-in host: the game options, with the movement keys (W, A, S, D, space) and all key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public final class Options {
    private static final KeyMapping.Category MOVEMENT = KeyMapping.Category.register(
            net.minecraft.resources.Identifier.withDefaultNamespace("movement"));
    public final KeyMapping keyUp = key("key.forward", 87);
    public final KeyMapping keyLeft = key("key.left", 65);
    public final KeyMapping keyDown = key("key.back", 83);
    public final KeyMapping keyRight = key("key.right", 68);
    public final KeyMapping keyJump = key("key.jump", 32);
    /**
     * A growable list of five here; the game's Options keeps a fixed array holding every key
     * mapping.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyUp, keyLeft, keyDown, keyRight, keyJump));
    private final OptionInstance<Boolean> fullscreen = new OptionInstance<>(false);

    private static KeyMapping key(String name, int key) {
        return new KeyMapping(name, InputConstants.Type.KEYBOARD, key, MOVEMENT);
    }

    public OptionInstance<Boolean> fullscreen() { return fullscreen; }
}
