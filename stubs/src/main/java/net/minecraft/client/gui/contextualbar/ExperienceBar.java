// Stand-in host: the experience bar, its background and the filled part for the player's progress.
package net.minecraft.client.gui.contextualbar;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class ExperienceBar implements ContextualBar {
    private static final Identifier BACKGROUND = Identifier.withDefaultNamespace("hud/experience_bar_background");
    private static final Identifier PROGRESS = Identifier.withDefaultNamespace("hud/experience_bar_progress");
    private final Minecraft minecraft;

    public ExperienceBar(Minecraft minecraft) { this.minecraft = minecraft; }

    @Override public void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        int x = graphics.guiWidth() / 2 - 91, y = graphics.guiHeight() - 29;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BACKGROUND, x, y, 182, 5);
        // Always drawn here; the game needs a positive next-level cost first.
        int filled = (int) (minecraft.player.experienceProgress * 183.0F);
        if (filled > 0) graphics.blitSprite(RenderPipelines.GUI_TEXTURED, PROGRESS, 182, 5, 0, 0, x, y, filled, 5);
    }
}
