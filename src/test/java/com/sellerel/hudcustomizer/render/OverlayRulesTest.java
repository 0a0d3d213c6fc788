/*
 * Checks the rules behind the effects and info overlays (sorting and filtering of effect entries,
 * duration and level text, info rows for given coordinates and performance) and, in a world, how
 * effect totals are tracked.
 */
package com.sellerel.hudcustomizer.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellerel.hudcustomizer.TestGame;
import com.sellerel.hudcustomizer.config.Config;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

/** The rules the effects and info overlays rest on. */
class OverlayRulesTest {
    private static EffectsHud.Entry entry(String id, String name, int ticks, boolean harmful) {
        // Total ticks are kept at least 1, so an unending -1 duration still has a positive total.
        return new EffectsHud.Entry(id, name, null, 1, ticks, Math.max(1, ticks), harmful);
    }

    private static List<String> names(List<EffectsHud.Entry> entries) {
        return entries.stream().map(EffectsHud.Entry::name).toList();
    }

    @Test
    void effectsAreFilteredThenOrderedWithStableTies() {
        List<EffectsHud.Entry> input = List.of(entry("a:speed", "Speed", 100, false), entry("a:poison", "Poison", 50, true),
                entry("a:vision", "Vision", -1, false), entry("a:haste", "haste", 100, false), entry("a:luck", "Luck", 10, false));
        // In order 0 the result runs from least time left, Poison at 50, to the unending Vision;
        // the 100-tick tie comes out haste before Speed although Speed is listed first, and hidden
        // Luck is gone.
        assertEquals(List.of("Poison", "haste", "Speed", "Vision"), names(EffectsHud.organize(input, 0, Set.of("a:luck"))));
        // Order 1 puts the beneficial effects before the harmful Poison.
        assertEquals(List.of("haste", "Speed", "Vision", "Poison"), names(EffectsHud.organize(input, 1, Set.of("a:luck"))));
        // Order 2 runs haste, Luck, Poison, Speed, Vision, and with nothing hidden Luck is listed.
        assertEquals(List.of("haste", "Luck", "Poison", "Speed", "Vision"), names(EffectsHud.organize(input, 2, Set.of())));
    }

    @Test
    void durationsRoundUpAndLevelsUseNumerals() {
        // 21 ticks is 1.05 seconds and rounds up to 0:02; 72000 ticks is one hour, 1:00:00.
        assertEquals("0:02", EffectsHud.duration(21));
        assertEquals("0:00", EffectsHud.duration(0));
        assertEquals("1:00:00", EffectsHud.duration(72000));
        assertEquals("\u221E", EffectsHud.duration(-1));
        // 4 becomes a Roman numeral while 7 is shown as a plain number.
        assertEquals("IV", EffectsHud.level(4));
        assertEquals("7", EffectsHud.level(7));
    }

    @Test
    void effectPeaksFollowTheWorldAndRestartWhenReapplied() {
        Minecraft minecraft = TestGame.inWorld();
        assertEquals(1200, EffectsHud.active().get(0).totalTicks());
        for (int i = 0; i < 100; i++) minecraft.tick();
        // After 100 ticks of the world's 1200-tick effect, time left is 1100 but the total stays
        // at the 1200 peak.
        EffectsHud.Entry worn = EffectsHud.active().get(0);
        assertEquals(1100, worn.ticks());
        assertEquals(1200, worn.totalTicks());

        minecraft.player.getActiveEffects().clear();
        minecraft.player.addEffect(new MobEffectInstance(MobEffects.SPEED, 1150, 1, true));
        minecraft.player.addEffect(new MobEffectInstance(MobEffects.POISON, 300, 0, false));
        // Re-adding an effect restarts its peak, here at 1150.
        assertEquals(1150, EffectsHud.active().get(0).totalTicks());
        assertEquals(1, EffectsHud.active().size(), "effects without an icon are left out");

        Config.getInstance().setEffectHidden("minecraft:speed", true);
        assertTrue(TestGame.drawn(TestGame.frame(), "Speed").isEmpty());
    }

    @Test
    void infoRowsFollowTheShownFields() {
        Config c = new Config(Path.of("target", "unsaved.properties"));
        InfoHud.Coordinates here = new InfoHud.Coordinates(1, 2, 3, "Plains", "Overworld");
        assertEquals(4, InfoHud.coordinateRows(c, here, 30f).size());
        c.setInfoFieldShown("coordinatesDirection", true);
        c.setInfoFieldShown("coordinatesDimension", true);
        List<InfoHud.Row> rows = InfoHud.coordinateRows(c, here, 30f);
        // A yaw of 30 reads as SW; the direction and dimension rows follow the four default rows.
        assertEquals("Facing  SW  30°", rows.get(4).text());
        assertEquals("Overworld", rows.get(5).text());
        assertEquals(InfoHud.rowCount(c, true), rows.size());
        assertEquals("No world loaded", InfoHud.coordinateRows(c, null, 0f).get(0).text());

        // The third Performance value marks a local game, so ping reads Local, not 5 ms.
        assertEquals(List.of("FPS  25", "Ping  Local"), InfoHud.performanceRows(c, new InfoHud.Performance(25, 5, true))
                .stream().map(InfoHud.Row::text).toList());
        assertEquals(0xfff1a0a0, InfoHud.performanceRows(c, new InfoHud.Performance(25, 5, true)).get(0).color());
        assertEquals("Ping  N/A", InfoHud.performanceRows(c, new InfoHud.Performance(90, -1, false)).get(1).text());
        c.setInfoFieldShown("performanceFps", false);
        c.setInfoFieldShown("performancePing", false);
        // With both fields hidden one placeholder row remains, which rowCount counts.
        assertEquals("Metrics hidden", InfoHud.performanceRows(c, new InfoHud.Performance(90, 20, false)).get(0).text());
        assertEquals(1, InfoHud.rowCount(c, false));
        assertEquals("No connection", InfoHud.performanceRows(c, null).get(0).text());
    }

    @Test
    void idsReadAsTitles() {
        // Default-namespace ids become title words; other namespaces stay, with a slash read as a
        // space.
        assertEquals("Dark Forest", InfoHud.displayId("minecraft:dark_forest"));
        assertEquals("mod:Deep Cave", InfoHud.displayId("mod:deep/cave"));
    }
}
