// Stand-in host: the game GUI: the current screen, and the HUD drawn each frame in a world (hotbar,
// hearts, armor, food, air and the experience bar), each from the player's state with the game's sprites.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.contextualbar.ContextualBar;
import net.minecraft.client.gui.contextualbar.ExperienceBar;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;

public class Gui {
    protected final Minecraft minecraft;
    private final ExperienceBar experienceBar;
    /**
     * The current screen lives here in this stub; in the game it is a field of Minecraft, set
     * through Minecraft.setScreen.
     */
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.experienceBar = new ExperienceBar(minecraft);
    }

    public Screen screen() { return screen; }

    /** Shows a screen, laid out at the window's GUI size; null returns to the game. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
        }
    }

    /**
     * Every bar is drawn whatever the game mode; the game leaves out hearts, armor, food and air
     * in creative or spectator mode, and draws no HUD at all while the GUI is hidden.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        extractHotbar(graphics);
        extractHearts(graphics);
        extractArmor(graphics);
        extractFood(graphics);
        extractAir(graphics);
        experienceBar.extractBackground(graphics, delta);
        if (minecraft.player.experienceLevel > 0) {
            ContextualBar.extractExperienceLevel(graphics, minecraft.font, minecraft.player.experienceLevel);
        }
    }

    /**
     * Only the bar and the selection frame are drawn; the game also draws the held items and the
     * offhand slot.
     */
    protected void extractHotbar(GuiGraphicsExtractor graphics) {
        int x = graphics.guiWidth() / 2 - 91, y = graphics.guiHeight() - 22;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/hotbar"), x, y, 182, 22);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/hotbar_selection"),
                x - 1 + minecraft.player.selectedSlot * 20, y - 1, 24, 23);
    }

    protected void extractHearts(GuiGraphicsExtractor graphics) {
        LocalPlayer player = minecraft.player;
        int left = graphics.guiWidth() / 2 - 91, top = graphics.guiHeight() - 39;
        int health = (int) Math.ceil(player.health);
        for (int i = 0; i < (int) Math.ceil(player.maxHealth / 2.0F); i++) {
            int x = left + i % 10 * 8, y = top - i / 10 * 10;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/heart/container"), x, y, 9, 9);
            if (i * 2 + 1 < health) graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/heart/full"), x, y, 9, 9);
            else if (i * 2 + 1 == health) graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/heart/half"), x, y, 9, 9);
        }
    }

    protected void extractArmor(GuiGraphicsExtractor graphics) {
        int armor = minecraft.player.armor;
        if (armor <= 0) return;
        int left = graphics.guiWidth() / 2 - 91, top = graphics.guiHeight() - 49;
        for (int i = 0; i < 10; i++) {
            String state = i * 2 + 1 < armor ? "full" : i * 2 + 1 == armor ? "half" : "empty";
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/armor_" + state), left + i * 8, top, 9, 9);
        }
    }

    protected void extractFood(GuiGraphicsExtractor graphics) {
        int food = minecraft.player.foodLevel;
        String hunger = minecraft.player.hasEffect(MobEffects.HUNGER) ? "_hunger" : "";
        int right = graphics.guiWidth() / 2 + 91, top = graphics.guiHeight() - 39;
        for (int i = 0; i < 10; i++) {
            int x = right - i * 8 - 9;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/food_empty" + hunger), x, top, 9, 9);
            if (i * 2 + 1 < food) graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/food_full" + hunger), x, top, 9, 9);
            else if (i * 2 + 1 == food) graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite("hud/food_half" + hunger), x, top, 9, 9);
        }
    }

    protected void extractAir(GuiGraphicsExtractor graphics) {
        int air = minecraft.player.airSupply;
        if (air >= LocalPlayer.MAX_AIR) return;
        int full = (int) Math.ceil((air - 2) * 10.0 / LocalPlayer.MAX_AIR);
        int shown = (int) Math.ceil(air * 10.0 / LocalPlayer.MAX_AIR);
        int right = graphics.guiWidth() / 2 + 91, top = graphics.guiHeight() - 49;
        for (int i = 0; i < shown; i++) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite(i < full ? "hud/air" : "hud/air_bursting"),
                    right - i * 8 - 9, top, 9, 9);
        }
    }

    private static Identifier sprite(String path) { return Identifier.withDefaultNamespace(path); }
}
