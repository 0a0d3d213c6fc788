// Stand-in host: Forge's GUI, which draws armor, food and air itself from the 256 by 256 icons
// atlas: armor on row v 9, air on row v 18, food on row v 27 (hunger cells 36 or 117 further right).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;

public class ForgeGui extends Gui {
    private static final Identifier ICONS = Identifier.withDefaultNamespace("textures/gui/icons.png");

    public ForgeGui(Minecraft minecraft) { super(minecraft); }

    @Override protected void extractArmor(GuiGraphicsExtractor graphics) {
        renderArmor(graphics, graphics.guiWidth(), graphics.guiHeight());
    }

    @Override protected void extractFood(GuiGraphicsExtractor graphics) {
        renderFood(graphics, graphics.guiWidth(), graphics.guiHeight());
    }

    @Override protected void extractAir(GuiGraphicsExtractor graphics) {
        renderAir(graphics, graphics.guiWidth(), graphics.guiHeight());
    }

    public void renderArmor(GuiGraphicsExtractor graphics, int width, int height) {
        int armor = minecraft.player.armor;
        if (armor <= 0) return;
        for (int i = 0; i < 10; i++) {
            int u = i * 2 + 1 < armor ? 34 : i * 2 + 1 == armor ? 25 : 16;
            // The row sits at a fixed height - 49 here, while Forge's GUI raises it above any
            // extra health rows.
            graphics.blit(ICONS, width / 2 - 91 + i * 8, height - 49, u, 9, 9, 9);
        }
    }

    /**
     * Food cells never shake here; Forge's GUI shakes them when saturation runs out.
     */
    public void renderFood(GuiGraphicsExtractor graphics, int width, int height) {
        int food = minecraft.player.foodLevel;
        boolean hunger = minecraft.player.hasEffect(MobEffects.HUNGER);
        for (int i = 0; i < 10; i++) {
            int x = width / 2 + 91 - i * 8 - 9;
            graphics.blit(ICONS, x, height - 39, hunger ? 133 : 16, 27, 9, 9);
            if (i * 2 + 1 < food) graphics.blit(ICONS, x, height - 39, hunger ? 88 : 52, 27, 9, 9);
            else if (i * 2 + 1 == food) graphics.blit(ICONS, x, height - 39, hunger ? 97 : 61, 27, 9, 9);
        }
    }

    public void renderAir(GuiGraphicsExtractor graphics, int width, int height) {
        int air = minecraft.player.airSupply;
        if (air >= LocalPlayer.MAX_AIR) return;
        int full = (int) Math.ceil((air - 2) * 10.0 / LocalPlayer.MAX_AIR);
        int shown = (int) Math.ceil(air * 10.0 / LocalPlayer.MAX_AIR);
        for (int i = 0; i < shown; i++) {
            graphics.blit(ICONS, width / 2 + 91 - i * 8 - 9, height - 49, i < full ? 16 : 25, 18, 9, 9);
        }
    }
}
