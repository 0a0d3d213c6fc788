// Stand-in host: a bar above the hotbar; the experience level is drawn over it.
package net.minecraft.client.gui.contextualbar;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface ContextualBar {
    void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker delta);

    /**
     * Shadowed text here; the game outlines the level in black.
     */
    static void extractExperienceLevel(GuiGraphicsExtractor graphics, Font font, int level) {
        String text = String.valueOf(level);
        graphics.text(font, text, (graphics.guiWidth() - font.width(text)) / 2, graphics.guiHeight() - 35, 0xFF80FF20, true);
    }
}
