// Stand-in host: the keyboard and the clipboard. A key press reaches the key mappings, then the screen.
package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;

public final class KeyboardHandler {
    private final Minecraft minecraft;
    /**
     * In memory; the game uses the system clipboard.
     */
    private String clipboard = "";

    KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    public void setClipboard(String text) { clipboard = text; }

    public String getClipboard() { return clipboard; }

    public void press(int key) {
        minecraft.options.keyMappings.forEach(mapping -> mapping.setDown(key, true));
        if (minecraft.gui.screen() != null) minecraft.gui.screen().keyPressed(new KeyEvent(key));
    }

    public void release(int key) {
        minecraft.options.keyMappings.forEach(mapping -> mapping.setDown(key, false));
    }
}
