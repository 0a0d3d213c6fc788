// Stand-in host: the game's shared button labels.
package net.minecraft.network.chat;

public final class CommonComponents {
    /**
     * Literal here; the game uses a translatable key.
     */
    public static final Component GUI_DONE = Component.literal("Done");

    private CommonComponents() {}
}
