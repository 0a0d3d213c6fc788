/*
 * Loads Config from properties files written into a temporary directory and checks how bad values,
 * older offset formats, unreadable files, saves and restoreState are handled.
 */
package com.sellerel.hudcustomizer.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir Path dir;

    private Config load(String... lines) throws IOException {
        Path file = dir.resolve("hudcustomizer.properties");
        Files.write(file, java.util.List.of(lines));
        return new Config(file);
    }

    @Test
    void valuesAreClampedOrDefaulted() throws IOException {
        // Every value here is out of range or unparsable: scale 500 clamps to 200, 999999 clamps
        // to 200000, and negative, non-numeric or beyond-int styles read as 0.
        Config c = load("positionUnits=20000", "effectsScale=500", "airStyle=-3", "keystrokesStyle=abc",
                "hudHotbarOffsetX=999999", "heartStyle=99999999999", "effectsEnabled=FALSE", "cpsEnabled=yes");
        assertEquals(200, c.getEffectsScale());
        assertEquals(0, c.getAirStyle());
        assertEquals(0, c.getKeystrokesStyle());
        assertEquals(200000, c.getHudHotbarOffsetX());
        assertEquals(0, c.getHeartStyle());
        assertFalse(c.isEffectsEnabled());
        // yes does not read as true, so cps stays off.
        assertFalse(c.isCpsEnabled());
        c.setEffectsScale(10);
        // Setters clamp too: 10 is raised to the minimum scale of 50.
        assertEquals(50, c.getEffectsScale());
    }

    @Test
    void hiddenEffectsAreTrimmedSortedAndFiltered() throws IOException {
        // Entries are trimmed, the duplicate and empty entries collapse, and the invalid bad id is
        // dropped.
        Config c = load("effectsHidden= minecraft:speed,bad id,minecraft:poison,minecraft:speed,");
        assertEquals(Set.of("minecraft:poison", "minecraft:speed"), c.getEffectsHidden());
        c.setEffectHidden("Not Valid", true);
        c.setEffectHidden("minecraft:speed", false);
        assertEquals(Set.of("minecraft:poison"), c.getEffectsHidden());
    }

    @Test
    void offsetsFromOlderFilesAreScaled() throws IOException {
        // With no positionUnits line, old offsets are scaled by 100: 150 gives 15000, -5000 gives
        // -500000 and clamps to -200000, x gives 0, and the keystrokes offset stays as written.
        Config old = load("hudHotbarOffsetX=150", "hudXpBarOffsetY=-5000", "hudHeadOffsetX=x", "hudKeystrokesOffsetX=150");
        assertEquals(15000, old.getHudHotbarOffsetX());
        assertEquals(-200000, old.getHudXpBarOffsetY());
        assertEquals(0, old.getHudHeadOffsetX());
        assertEquals(150, old.getHudKeystrokesOffsetX());
        Config current = load("positionUnits=20000", "hudHotbarOffsetX=150");
        assertEquals(150, current.getHudHotbarOffsetX());
    }

    @Test
    void unreadableFileKeepsDefaults() throws IOException {
        // The bad escape makes the whole file unreadable, so even the valid effectsScale=120 is
        // not applied.
        Config c = load("effectsScale=120", "broken=\\uZZZZ");
        assertTrue(c.isDefault());
    }

    @Test
    void savedValuesLoadBackUnchanged() throws IOException {
        Path file = dir.resolve("nested/hudcustomizer.properties");
        Config c = new Config(file);
        c.setHudHotbarOffsetX(12345);
        c.setHeartStyle(41);
        c.setInfoFieldShown("performancePing", false);
        c.setEffectHidden("minecraft:speed", true);
        assertTrue(c.forceSave());
        assertEquals(c.snapshot(), new Config(file).snapshot());
        try (var files = Files.list(file.getParent())) {
            // Exactly one file is left beside the config, so saving leaves nothing else behind.
            assertEquals(1, files.count());
        }
    }

    @Test
    void saveFailsWhenTheFileCannotBeWritten() throws IOException {
        // A plain file named blocked sits where the parent directory must go, so the save returns
        // false.
        Files.writeString(dir.resolve("blocked"), "");
        assertFalse(new Config(dir.resolve("blocked/hudcustomizer.properties")).forceSave());
    }

    @Test
    void unknownInfoFieldIsRefused() {
        Config c = new Config(dir.resolve("none.properties"));
        // effectsEnabled exists but is not an info field, so it is refused; an unknown name just
        // reads as not shown.
        assertThrows(IllegalArgumentException.class, () -> c.setInfoFieldShown("effectsEnabled", true));
        assertTrue(c.isInfoFieldShown("coordinatesBiome"));
        assertFalse(c.isInfoFieldShown("noSuchField"));
    }

    @Test
    void restoreStateNormalisesAndFillsDefaults() {
        Config c = new Config(dir.resolve("none.properties"));
        // 9000 clamps to 200 and zz falls back to its default; setting scale back to 100 then
        // makes the config default, so keys absent from the map got defaults.
        c.restoreState(java.util.Map.of("effectsScale", "9000", "airStyle", "zz"));
        assertEquals(200, c.getEffectsScale());
        c.setEffectsScale(100);
        assertTrue(c.isDefault());
    }
}
