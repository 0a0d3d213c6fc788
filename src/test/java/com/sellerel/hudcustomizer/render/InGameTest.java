/*
 * Joins a fresh world before each test and checks from the drawn frame that each HUD element
 * follows its offset, visibility and style settings. Vanilla bars, XP bar and head take offsets in
 * 1/20000 of the GUI, so 1000 is 24 pixels on the 480-wide test GUI; the other overlays move by
 * the raw amount.
 */
package com.sellerel.hudcustomizer.render;

import static com.sellerel.hudcustomizer.TestGame.drawn;
import static com.sellerel.hudcustomizer.TestGame.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellerel.hudcustomizer.TestGame;
import com.sellerel.hudcustomizer.config.Config;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The HUD in a world, as the editor's settings shape it. */
class InGameTest {
    private LocalPlayer player;
    private Config config;

    @BeforeEach
    void joinWorld() {
        // inWorld runs start first, so the settings are back at defaults for every test.
        player = TestGame.inWorld().player;
        config = Config.getInstance();
    }

    private static Draw first(String what) {
        List<Draw> draws = drawn(frame(), what);
        // Fails with the element's name when nothing matches, rather than with an index error.
        assertTrue(!draws.isEmpty(), what + " is drawn");
        return draws.get(0);
    }

    /** Checks that a setting moves what is drawn by the given amount, and that hiding removes it. */
    private static void assertMovesAndHides(String what, Runnable move, int dx, int dy, Runnable hide) {
        Draw before = first(what);
        move.run();
        Draw after = first(what);
        assertEquals(before.x1() + dx, after.x1(), what);
        assertEquals(before.y1() + dy, after.y1(), what);
        hide.run();
        // Hiding must remove every matching draw, not just the first.
        assertTrue(drawn(frame(), what).isEmpty(), what + " is hidden");
    }

    @Test
    void extraOverlaysAreDrawnWhereTheirConfigPutsThem() {
        assertMovesAndHides("Speed", () -> { config.setHudEffectsOffsetX(-20); config.setHudEffectsOffsetY(10); },
                -20, 10, () -> config.setEffectsEnabled(false));
        // The coordinates X row moves 30 across and the ping row 12 down.
        assertMovesAndHides("X  -124", () -> config.setInfoOffset(true, true, 30), 30, 0,
                () -> config.setInfoEnabled(true, false));
        assertMovesAndHides("Ping  42 ms", () -> config.setInfoOffset(false, false, 12), 0, 12,
                () -> config.setInfoEnabled(false, false));
        assertMovesAndHides("hudcustomizer:hud/direction/painted_01", () -> config.setHudDirectionOffsetY(40), 0, 40,
                () -> config.setDirectionHudEnabled(false));
        assertMovesAndHides("LMB", () -> config.setHudKeystrokesOffsetX(100), 100, 0,
                () -> config.setKeystrokesEnabled(false));
        assertMovesAndHides("1 iron_helmet", () -> config.setHudArmorStatusOffsetX(50), 50, 0,
                () -> config.setArmorStatusEnabled(false));
        // The head is found by the player's skin texture path.
        String face = player.getSkin().body().texturePath().toString();
        // The head takes GUI units like the bars: 1000 on a 480-wide GUI is 24 pixels.
        assertMovesAndHides(face, () -> config.setHudHeadOffsetX(1000), 24, 0, () -> config.setHudHeadVisible(false));
    }

    @Test
    void xpBarAndLevelAreHiddenMovedAndRestyled() {
        // 2000 across is 2000*480/20000 = 48 and -2000 down is -2000*270/20000 = -27.
        assertMovesAndHides("minecraft:hud/experience_bar_background",
                () -> { config.setHudXpBarOffsetX(2000); config.setHudXpBarOffsetY(-2000); }, 48, -27,
                () -> config.setHudXpBarVisible(false));
        // The level text, 12 here, is hidden together with the bar.
        assertTrue(drawn(frame(), "12").isEmpty(), "the level hides with the bar");
        config.setHudXpBarVisible(true);
        // Shown again, the level sits 6 pixels above the progress sprite.
        assertEquals(first("minecraft:hud/experience_bar_progress").y1() - 6, first("12").y1());

        config.setXpBarStyle(7);
        // Style 7 replaces both XP sprites; first fails unless each is drawn.
        first(HudSprites.XP_STYLE_SPRITES[7][0].toString());
        first(HudSprites.XP_STYLE_SPRITES[7][1].toString());
    }

    @Test
    void vanillaBarsAreHiddenMovedAndRestyled() {
        assertMovesAndHides("minecraft:hud/hotbar", () -> config.setHudHotbarOffsetY(-2000), 0, -27,
                () -> config.setHudHotbarVisible(false));
        assertMovesAndHides("minecraft:hud/heart/container", () -> config.setHudHealthOffsetX(1000), 24, 0,
                () -> config.setHudHealthVisible(false));
        assertMovesAndHides("minecraft:hud/armor_full", () -> config.setHudArmorOffsetX(-1000), -24, 0,
                () -> config.setHudArmorVisible(false));
        // 1000 down on a 270-high GUI is 13.5, which rounds to 14; the air case below gives -13.5,
        // which rounds to -13.
        assertMovesAndHides("minecraft:hud/food_empty", () -> config.setHudFoodOffsetY(1000), 0, 14,
                () -> config.setHudFoodVisible(false));
        assertMovesAndHides("minecraft:hud/air", () -> config.setHudAirOffsetY(-1000), 0, -13,
                () -> config.setHudAirVisible(false));

        // The offsets and hidden flags set above are cleared before the styles are checked.
        config.resetDefaults();
        config.setHotbarStyle(5);
        config.setHeartStyle(20);
        config.setArmorStyle(3);
        config.setFoodStyle(4);
        config.setAirStyle(6);
        // A partly filled air supply makes the air row, including an empty bubble, appear.
        player.airSupply = 181;
        List<Draw> frame = frame();
        for (Identifier sprite : List.of(HudSprites.HOTBAR_STYLE_SPRITES[5], HudSprites.hotbarSelection(5),
                HudSprites.heart(20, HudSprites.HEART_CONTAINER_SPRITE), HudSprites.heart(20, Identifier.withDefaultNamespace("hud/heart/half")),
                HudSprites.ARMOR_STYLE_SPRITES[3][2], HudSprites.FOOD_STYLE_SPRITES[4][1],
                HudSprites.AIR_STYLE_SPRITES[6][0], HudSprites.air(6, HudSprites.AIR_EMPTY_SPRITE))) {
            assertTrue(!drawn(frame, sprite.toString()).isEmpty(), sprite + " is drawn");
        }
        // Every vanilla hud sprite except the experience ones must have been replaced by a styled
        // one.
        assertTrue(frame.stream().noneMatch(d -> d.what().startsWith("minecraft:hud/")
                && !d.what().startsWith("minecraft:hud/experience")), "no element keeps the game's sprite");
        config.setHeartStyle(15);
        first("hudcustomizer:hud/heart/style_15_full");
    }
}
