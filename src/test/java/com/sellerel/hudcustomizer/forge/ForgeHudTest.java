/*
 * On Forge the vanilla armor, food and air rows come from cells of the shared icons atlas, so this
 * test reads atlas draws by row (v 9 armor, 18 air, 27 food, as used here) to check hiding, moving
 * and restyling, and checks that HudTextures maps known vanilla sprites onto atlas cells.
 */
package com.sellerel.hudcustomizer.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellerel.hudcustomizer.TestGame;
import com.sellerel.hudcustomizer.config.Config;
import com.sellerel.hudcustomizer.render.HudTextures;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

/** On Forge, armor, food and air are drawn by ForgeGui from the icons atlas. */
class ForgeHudTest {
    private static final String ICONS = "minecraft:textures/gui/icons.png uv ";

    /** The atlas cells drawn on one row (v) of the icons atlas. */
    private static List<Draw> row(List<Draw> frame, int v) {
        // Draw descriptions read as the prefix, then u,v, then the size, so matching ",v " picks
        // cells on row v whatever their u.
        return frame.stream().filter(d -> d.what().startsWith(ICONS) && d.what().contains("," + v + " ")).toList();
    }

    @Test
    void armorFoodAndAirAreHiddenMovedAndRestyled() {
        Minecraft minecraft = TestGame.inWorld();
        LocalPlayer player = minecraft.player;
        // Below a full air supply the air row is drawn.
        player.airSupply = 181;
        // Hunger switches the food row to its hunger cells, which sit at u 133.
        player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 200, 0, true));
        Config config = Config.getInstance();
        List<Draw> frame = TestGame.frame();
        Draw food = row(frame, 27).get(0);
        assertEquals(10, row(frame, 9).size());
        assertTrue(row(frame, 27).stream().anyMatch(d -> d.what().startsWith(ICONS + "133,27")), "hunger cells");

        config.setHudArmorVisible(false);
        config.setHudFoodOffsetX(1000);
        config.setHudAirOffsetY(-1000);
        frame = TestGame.frame();
        assertTrue(row(frame, 9).isEmpty());
        // A food offset of 1000 on the 480-wide test GUI is 24 pixels.
        assertEquals(food.x1() + 24, row(frame, 27).get(0).x1());
        // Moving air up keeps all seven of its cells drawn.
        assertEquals(7, row(frame, 18).size());

        config.resetDefaults();
        config.setArmorStyle(3);
        config.setFoodStyle(4);
        config.setAirStyle(6);
        frame = TestGame.frame();
        // With styles set, none of the atlas rows is drawn; each icon is instead a whole 9x9
        // texture of its own.
        assertTrue(row(frame, 9).isEmpty() && row(frame, 27).isEmpty() && row(frame, 18).isEmpty());
        for (String sprite : List.of("armor/style_3_full", "armor/style_3_half", "armor/style_3_empty",
                "food/style_4_full_hunger", "food/style_4_empty_hunger", "air/style_6_full", "air/style_6_popping")) {
            String texture = "hudcustomizer:textures/gui/sprites/hud/" + sprite + ".png uv 0,0 9x9 of 9x9";
            assertTrue(frame.stream().anyMatch(d -> d.what().equals(texture)), texture);
        }
    }

    @Test
    void texturesMapKnownVanillaSpritesAndRefuseOthers() {
        TestGame.start();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(480, 270);
        HudTextures.blit(graphics, Identifier.withDefaultNamespace("hud/armor_half"), 4, 5, 9, 9);
        // hud/armor_half maps to the 9x9 cell at u 25, v 9 of the 256x256 atlas.
        assertEquals(ICONS + "25,9 9x9 of 256x256", graphics.draws().get(0).what());
        // An unmapped vanilla sprite is refused with IllegalArgumentException, a sprite in this
        // mod's namespace with IllegalStateException.
        assertThrows(IllegalArgumentException.class,
                () -> HudTextures.blit(graphics, Identifier.withDefaultNamespace("hud/unknown"), 0, 0, 9, 9));
        assertThrows(IllegalStateException.class,
                () -> HudTextures.blit(graphics, Identifier.fromNamespaceAndPath("hudcustomizer", "hud/none"), 0, 0, 9, 9));
    }
}
