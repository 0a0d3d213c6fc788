// Stand-in host: a screen element the narrator reads; the stand-in narrator reads nothing.
package net.minecraft.client.gui.narration;

/**
 * Empty in this stub; the game's interface declares narration methods.
 */
public interface NarratableEntry {
}
