/*
 * Holds every HUD setting as a string in one in-memory map, seeded from a fixed table of defaults
 * and integer bounds, and optionally loaded from and saved to a Java properties file. The
 * constructor fills the defaults and bounds, resets the values to the defaults, then reads the
 * file if it exists, passing each saved value through normalize so that booleans, clamped integers
 * and the hidden-effect list are well formed. Typed getters parse the stored strings, and setters
 * for integer and list keys normalize before storing, so the values map holds the default keys
 * with readable values. Changes stay in memory until forceSave writes the whole map through a
 * temporary file that then replaces the target. snapshot and restoreState let callers copy the
 * state out and put it back.
 */
package com.sellerel.hudcustomizer.config;

import com.sellerel.hudcustomizer.platform.HudPlatform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Properties-file settings with atomic saving and strict validation
 * for every saved value. */
public final class Config {

  /**
   * Shared by load and save failures; both log the error and fall back rather than throw.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger("hudcustomizer");

  /**
   * Created lazily on the first getInstance call and reused afterwards; calling the constructor
   * directly makes a separate instance with its own values.
   */
  private static Config instance;

  /**
   * Returns the shared instance bound to hudcustomizer.properties in the directory given by
   * HudPlatform.configDirectory(); the file is read only when the instance is created, so later
   * edits to it on disk are not seen by this instance.
   */
  public static Config getInstance() {
    if (instance == null) {
      instance = new Config(HudPlatform.configDirectory().resolve("hudcustomizer.properties"));
    }
    return instance;
  }

  /**
   * Source read by the constructor and target of forceSave; it may be relative, because saving
   * resolves it to an absolute path first.
   */
  private final Path file;

  /**
   * Every known key with its default string, in insertion order; its key set decides which keys
   * are loaded, restored, saved and compared by isDefault. Its values are the fallback when a
   * stored value is missing or invalid.
   */
  private final Map<String, String> defaults = new LinkedHashMap<>();

  /**
   * Inclusive [min, max] range for each integer key; a key with no entry here, other than
   * effectsHidden, is treated by normalize as a boolean.
   */
  private final Map<String, int[]> bounds = new HashMap<>();

  /**
   * Current settings; the constructor, resetDefaults and restoreState each leave it with the same
   * keys as defaults, and each integer entry is a string Integer.parseInt accepts, which the
   * getters rely on.
   */
  private final Map<String, String> values = new LinkedHashMap<>();

  /**
   * Matches the fourteen offsets of the Hotbar, Health, Armor, Food, XpBar, Head and Air elements,
   * such as hudHotbarOffsetX; the hudEffects, hudArmorStatus, hudCps, hudDirection and
   * hudKeystrokes offsets and the coordinates and performance offsets do not match and keep the
   * narrower range.
   */
  private static boolean isNormalizedOffset(String key) {
    return key.matches("hud(Hotbar|Health|Armor|Food|XpBar|Head|Air)Offset[XY]");
  }

  /**
   * The defaults and bounds tables are built before loading because normalize needs both to clean
   * each value read from the file.
   */
  public Config(Path file) {
    this.file = file;
    // The coordinates and performance groups share one five-key layout, for example
    // coordinatesEnabled, coordinatesStyle in 0 to 4, coordinatesScale in 50 to 200, and
    // coordinatesOffsetX and coordinatesOffsetY within plus or minus 2000.
    for (String prefix : new String[] {"coordinates", "performance"}) {
      defaults.put(prefix + "Enabled", "true");
      defaults.put(prefix + "Style", "0");
      bounds.put(prefix + "Style", new int[] {0, 4});
      defaults.put(prefix + "Scale", "100");
      bounds.put(prefix + "Scale", new int[] {50, 200});
      for (String axis : new String[] {"X", "Y"}) {
        defaults.put(prefix + "Offset" + axis, "0");
        bounds.put(prefix + "Offset" + axis, new int[] {-2000, 2000});
      }
    }
    // These five detail toggles are the only names setInfoFieldShown accepts.
    defaults.put("coordinatesBiome", "true");
    defaults.put("coordinatesDirection", "false");
    defaults.put("coordinatesDimension", "false");
    defaults.put("performanceFps", "true");
    defaults.put("performancePing", "true");
    defaults.put("effectsEnabled", "true");
    defaults.put("effectsStyle", "0");
    bounds.put("effectsStyle", new int[] {0, 19});
    defaults.put("effectsScale", "100");
    bounds.put("effectsScale", new int[] {50, 200});
    defaults.put("effectsOrder", "0");
    bounds.put("effectsOrder", new int[] {0, 2});
    defaults.put("effectsWarningSeconds", "10");
    bounds.put("effectsWarningSeconds", new int[] {0, 60});
    // Empty means nothing is hidden; this key has no bounds entry and normalize treats it as a
    // comma-separated list of ids.
    defaults.put("effectsHidden", "");
    defaults.put("hudEffectsOffsetX", "0");
    bounds.put("hudEffectsOffsetX", new int[] {-2000, 2000});
    defaults.put("hudEffectsOffsetY", "0");
    bounds.put("hudEffectsOffsetY", new int[] {-2000, 2000});
    defaults.put("airStyle", "0");
    bounds.put("airStyle", new int[] {0, 40});
    defaults.put("armorStatusEnabled", "true");
    defaults.put("armorStatusStyle", "0");
    bounds.put("armorStatusStyle", new int[] {0, 15});
    defaults.put("armorStyle", "0");
    bounds.put("armorStyle", new int[] {0, 40});
    defaults.put("cpsEnabled", "false");
    defaults.put("directionHudEnabled", "true");
    defaults.put("directionHudStyle", "0");
    bounds.put("directionHudStyle", new int[] {0, 31});
    defaults.put("foodStyle", "0");
    bounds.put("foodStyle", new int[] {0, 40});
    defaults.put("headFrameStyle", "0");
    bounds.put("headFrameStyle", new int[] {0, 40});
    defaults.put("heartStyle", "0");
    bounds.put("heartStyle", new int[] {0, 41});
    defaults.put("hotbarStyle", "0");
    bounds.put("hotbarStyle", new int[] {0, 40});
    defaults.put("hudAirOffsetX", "0");
    bounds.put("hudAirOffsetX", new int[] {-2000, 2000});
    defaults.put("hudAirOffsetY", "0");
    bounds.put("hudAirOffsetY", new int[] {-2000, 2000});
    defaults.put("hudAirVisible", "true");
    defaults.put("hudArmorOffsetX", "0");
    bounds.put("hudArmorOffsetX", new int[] {-2000, 2000});
    defaults.put("hudArmorOffsetY", "0");
    bounds.put("hudArmorOffsetY", new int[] {-2000, 2000});
    defaults.put("hudArmorStatusOffsetX", "0");
    bounds.put("hudArmorStatusOffsetX", new int[] {-2000, 2000});
    defaults.put("hudArmorStatusOffsetY", "0");
    bounds.put("hudArmorStatusOffsetY", new int[] {-2000, 2000});
    defaults.put("hudArmorVisible", "true");
    defaults.put("hudCpsOffsetX", "0");
    bounds.put("hudCpsOffsetX", new int[] {-2000, 2000});
    defaults.put("hudCpsOffsetY", "0");
    bounds.put("hudCpsOffsetY", new int[] {-2000, 2000});
    defaults.put("hudDirectionOffsetX", "0");
    bounds.put("hudDirectionOffsetX", new int[] {-2000, 2000});
    defaults.put("hudDirectionOffsetY", "0");
    bounds.put("hudDirectionOffsetY", new int[] {-2000, 2000});
    defaults.put("hudFoodOffsetX", "0");
    bounds.put("hudFoodOffsetX", new int[] {-2000, 2000});
    defaults.put("hudFoodOffsetY", "0");
    bounds.put("hudFoodOffsetY", new int[] {-2000, 2000});
    defaults.put("hudFoodVisible", "true");
    defaults.put("hudHeadOffsetX", "0");
    bounds.put("hudHeadOffsetX", new int[] {-2000, 2000});
    defaults.put("hudHeadOffsetY", "0");
    bounds.put("hudHeadOffsetY", new int[] {-2000, 2000});
    defaults.put("hudHeadVisible", "true");
    defaults.put("hudHealthOffsetX", "0");
    bounds.put("hudHealthOffsetX", new int[] {-2000, 2000});
    defaults.put("hudHealthOffsetY", "0");
    bounds.put("hudHealthOffsetY", new int[] {-2000, 2000});
    defaults.put("hudHealthVisible", "true");
    defaults.put("hudHotbarOffsetX", "0");
    bounds.put("hudHotbarOffsetX", new int[] {-2000, 2000});
    defaults.put("hudHotbarOffsetY", "0");
    bounds.put("hudHotbarOffsetY", new int[] {-2000, 2000});
    defaults.put("hudHotbarVisible", "true");
    defaults.put("hudKeystrokesOffsetX", "0");
    bounds.put("hudKeystrokesOffsetX", new int[] {-2000, 2000});
    defaults.put("hudKeystrokesOffsetY", "0");
    bounds.put("hudKeystrokesOffsetY", new int[] {-2000, 2000});
    defaults.put("hudXpBarOffsetX", "0");
    bounds.put("hudXpBarOffsetX", new int[] {-2000, 2000});
    defaults.put("hudXpBarOffsetY", "0");
    bounds.put("hudXpBarOffsetY", new int[] {-2000, 2000});
    defaults.put("hudXpBarVisible", "true");
    defaults.put("keystrokesEnabled", "true");
    defaults.put("keystrokesShowMouse", "true");
    defaults.put("keystrokesShowSpace", "true");
    defaults.put("keystrokesStyle", "0");
    bounds.put("keystrokesStyle", new int[] {0, 15});
    defaults.put("keystrokesUseArrows", "false");
    defaults.put("xpBarStyle", "0");
    bounds.put("xpBarStyle", new int[] {0, 40});
    // With a range of 20000 to 20000, any stored positionUnits clamps to 20000, so each save
    // writes this marker and the loader can tell from its presence that the offsets are already in
    // the finer scale.
    defaults.put("positionUnits", "20000");
    bounds.put("positionUnits", new int[] {20000, 20000});
    // Runs after all defaults are registered and widens the fourteen matching offsets from plus or
    // minus 2000 to plus or minus 200000, replacing the bounds put above; the factor of 100
    // matches the upscale applied to older files.
    for (String key : defaults.keySet()) {
      if (isNormalizedOffset(key)) {
        bounds.put(key, new int[] {-200000, 200000});
      }
    }
    // Values are filled before the file is touched so that a missing or unreadable file still
    // leaves a complete default set.
    resetDefaults();
    if (Files.exists(file)) {
      Properties saved = new Properties();
      try (Reader reader = Files.newBufferedReader(file)) {
        saved.load(reader);
        // Only keys in defaults are read: unknown keys in the file are ignored and a missing key
        // takes its default.
        for (String key : defaults.keySet()) {
          String value = saved.getProperty(key, defaults.get(key));
          // Files without the current position units get their offsets scaled up by 100
          if (isNormalizedOffset(key) && !"20000".equals(saved.getProperty("positionUnits"))) {
            // Example: in a file without positionUnits=20000, hudHotbarOffsetX=35 loads as 3500,
            // while 5000 is first clamped to 2000 and becomes 200000; a missing offset uses the
            // default "0", which stays 0. Non-numeric text falls back to the default.
            try {
              value = String.valueOf(
                  Math.max(-2000, Math.min(2000, Integer.parseInt(value))) * 100);
            } catch (NumberFormatException error) {
              value = defaults.get(key); }
          }
          // normalize then clamps to the widened bounds, so a file marked with positionUnits=20000
          // and an offset of 999999 still ends at 200000.
          values.put(key, normalize(key, value));
        }
      } catch (IOException | IllegalArgumentException error) {
        LOGGER.error("Could not read HUD settings; using defaults", error);
        resetDefaults();
      }
    }
  }

  /**
   * Turns any raw string into the stored form for a known key: the hidden-effect list is cleaned,
   * integer keys are parsed and clamped to their bounds, and every other key is read as a boolean.
   * A value that cannot be read falls back to the key's default.
   */
  private String normalize(String key, String value) {
    if (key.equals("effectsHidden")) {
      // Trims each comma-separated piece and keeps only lowercase namespace:path ids, removing
      // duplicates and sorting; " minecraft:speed,Bad,minecraft:speed" becomes "minecraft:speed",
      // and an empty string stays empty because its single blank piece fails the pattern.
      return Arrays.stream(value.split(","))
          .map(String::trim)
          .filter(id -> id.matches("[a-z0-9_.-]+:[a-z0-9/._-]+"))
          .distinct()
          .sorted()
          .collect(Collectors.joining(","));
    }
    int[] limit = bounds.get(key);
    if (limit == null) {
      // Any letter case is accepted and stored lowercase, so "TRUE" becomes "true", while "yes" or
      // "1" revert to the default.
      return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)
          ? value.toLowerCase(Locale.ROOT)
          : defaults.get(key);
    }
    try {
      // For example effectsScale "250" becomes "200" and "-5" becomes "50"; text such as "abc",
      // surrounding spaces or a number too large for an int make parseInt throw, and the default
      // "100" is returned.
      return String.valueOf(Math.max(limit[0], Math.min(limit[1], Integer.parseInt(value))));
    } catch (NumberFormatException error) {
      return defaults.get(key); }
  }

  public boolean isEffectsEnabled() {
    // Boolean keys hold exactly "true" or "false", so parseBoolean reads them directly.
    return Boolean.parseBoolean(values.get("effectsEnabled"));
  }

  public void setEffectsEnabled(boolean value) {
    values.put("effectsEnabled", String.valueOf(value));
  }

  public int getEffectsStyle() {
    // Each path into values stores this key as an integer string within 0 to 19, so the parse
    // reads it directly.
    return Integer.parseInt(values.get("effectsStyle"));
  }

  public void setEffectsStyle(int value) {
    // Out-of-range input is clamped, not rejected: 25 stores 19 and -1 stores 0.
    values.put("effectsStyle", normalize("effectsStyle", String.valueOf(value)));
  }

  public int getEffectsScale() {
    return Integer.parseInt(values.get("effectsScale"));
  }

  public void setEffectsScale(int value) {
    // Clamped to 50 to 200, so 30 stores 50 and 500 stores 200.
    values.put("effectsScale", normalize("effectsScale", String.valueOf(value)));
  }

  public int getEffectsOrder() {
    return Integer.parseInt(values.get("effectsOrder"));
  }

  public void setEffectsOrder(int value) {
    // Clamped to 0 to 2.
    values.put("effectsOrder", normalize("effectsOrder", String.valueOf(value)));
  }

  public int getEffectsWarningSeconds() {
    return Integer.parseInt(values.get("effectsWarningSeconds"));
  }

  public void setEffectsWarningSeconds(int value) {
    // Clamped to 0 to 60, so 90 stores 60.
    values.put("effectsWarningSeconds", normalize("effectsWarningSeconds", String.valueOf(value)));
  }

  public Set<String> getEffectsHidden() {
    String value = values.get("effectsHidden");
    // Blank is tested first because splitting an empty string would give one empty id; the
    // returned set is immutable, and its ids are already distinct and valid because the stored
    // string is normalized.
    return value.isBlank()
        ? Set.of()
        : Set.copyOf(Arrays.asList(value.split(",")));
  }

  public void setEffectHidden(String id, boolean hidden) {
    // Copied into a mutable sorted set because getEffectsHidden returns an immutable one.
    TreeSet<String> set = new TreeSet<>(getEffectsHidden());
    if (hidden) {
      set.add(id);
    } else {
      set.remove(id);
    }
    // Re-normalizing drops an id that fails the pattern, so hiding "Minecraft:Speed" stores
    // nothing new, while hiding "minecraft:haste" next to "minecraft:speed" stores
    // "minecraft:haste,minecraft:speed". Removing an absent id leaves the list unchanged.
    values.put("effectsHidden", normalize("effectsHidden", String.join(",", set)));
  }

  public int getHudEffectsOffsetX() {
    return Integer.parseInt(values.get("hudEffectsOffsetX"));
  }

  public void setHudEffectsOffsetX(int value) {
    // The effects offsets are not among the fourteen widened keys, so they clamp to plus or minus
    // 2000: 2500 stores 2000.
    values.put("hudEffectsOffsetX", normalize("hudEffectsOffsetX", String.valueOf(value)));
  }

  public int getHudEffectsOffsetY() {
    return Integer.parseInt(values.get("hudEffectsOffsetY"));
  }

  public void setHudEffectsOffsetY(int value) {
    values.put("hudEffectsOffsetY", normalize("hudEffectsOffsetY", String.valueOf(value)));
  }

  /**
   * Chooses the key prefix for the two groups built by the constructor's shared loop: true selects
   * the coordinates keys, false the performance keys.
   */
  private static String infoPrefix(boolean coordinates) {
    return coordinates ? "coordinates" : "performance";
  }

  public boolean isInfoEnabled(boolean coordinates) {
    return Boolean.parseBoolean(values.get(infoPrefix(coordinates) + "Enabled"));
  }

  public void setInfoEnabled(boolean coordinates, boolean value) {
    values.put(infoPrefix(coordinates) + "Enabled", String.valueOf(value));
  }

  public int getInfoStyle(boolean coordinates) {
    return Integer.parseInt(values.get(infoPrefix(coordinates) + "Style"));
  }

  public void setInfoStyle(boolean coordinates, int value) {
    String key = infoPrefix(coordinates) + "Style";
    values.put(key, normalize(key, String.valueOf(value)));
  }

  public int getInfoScale(boolean coordinates) {
    return Integer.parseInt(values.get(infoPrefix(coordinates) + "Scale"));
  }

  public void setInfoScale(boolean coordinates, int value) {
    String key = infoPrefix(coordinates) + "Scale";
    values.put(key, normalize(key, String.valueOf(value)));
  }

  public int getInfoOffset(boolean coordinates, boolean horizontal) {
    // Both flags form the key, so (false, false) reads performanceOffsetY.
    return Integer.parseInt(values.get(infoPrefix(coordinates) + "Offset" + (horizontal ? "X" : "Y")));
  }

  public void setInfoOffset(boolean coordinates, boolean horizontal, int value) {
    String key = infoPrefix(coordinates) + "Offset" + (horizontal ? "X" : "Y");
    // Both groups and both axes clamp to plus or minus 2000.
    values.put(key, normalize(key, String.valueOf(value)));
  }

  public boolean isInfoFieldShown(String field) {
    // Reads any key without checking it: an unknown key gives null, which parseBoolean turns into
    // false, and an integer key such as effectsStyle also reads as false.
    return Boolean.parseBoolean(values.get(field));
  }

  public void setInfoFieldShown(String field, boolean shown) {
    // Unlike the reader, this accepts only the five detail toggles and throws
    // IllegalArgumentException for any other name, so it cannot put a boolean string into an
    // integer key.
    if (!Set.of("coordinatesBiome", "coordinatesDirection",
        "coordinatesDimension", "performanceFps", "performancePing").contains(field)) {
      throw new IllegalArgumentException("Unknown info field: " + field);
    }
    values.put(field, String.valueOf(shown));
  }

  public Map<String, String> snapshot() {
    // The copy is immutable and does not follow later setter calls; Map.copyOf does not keep the
    // key order.
    return Map.copyOf(values);
  }

  public void restoreState(Map<String, String> state) {
    // Walks defaults rather than state, so unknown keys in state are ignored and missing ones
    // revert to their defaults; each value passes through normalize, leaving values valid even for
    // edited data.
    for (String key : defaults.keySet()) {
      values.put(key, normalize(key, state.getOrDefault(key, defaults.get(key))));
    }
  }

  public void resetDefaults() {
    // Clearing before copying leaves values in the same key order as defaults.
    values.clear();
    values.putAll(defaults);
  }

  public boolean isDefault() {
    // Map equality ignores order and compares only keys and strings, so a setting changed and then
    // set back counts as default again.
    return values.equals(defaults);
  }

  /**
   * Writes the current values and returns true on success, or logs the IOException and returns
   * false instead of throwing it.
   */
  public boolean forceSave() {
    Path temporary = null;
    try {
      Path parent = file.toAbsolutePath().getParent();
      // Creating the parent lets the first save succeed when the directory does not exist yet; the
      // temporary file goes in that same directory so the final move stays on one file system.
      Files.createDirectories(parent);
      temporary = Files.createTempFile(parent, "hudcustomizer-", ".tmp");
      Properties saved = new Properties();
      // Includes positionUnits=20000, which tells the next load that the stored offsets are
      // already in the finer scale.
      saved.putAll(values);
      // The writer is closed before the move, so the contents are complete before the file is
      // renamed into place.
      try (Writer writer = Files.newBufferedWriter(temporary)) {
        saved.store(writer, "HUD Customizer - Sample Maker");
      }
      try {
        // Where the file system allows it, the target is replaced in one step, so a reader sees
        // either the old file or the complete new one.
        Files.move(
            temporary,
            file.toAbsolutePath(),
            StandardCopyOption.REPLACE_EXISTING,
            StandardCopyOption.ATOMIC_MOVE);
      } catch (AtomicMoveNotSupportedException error) {
        // Still replaces the target, but without the single-step guarantee.
        Files.move(temporary, file.toAbsolutePath(), StandardCopyOption.REPLACE_EXISTING);
      }
      return true;
    } catch (IOException error) {
      LOGGER.error("Could not save HUD settings", error);
      return false;
    } finally {
      // After a successful move the temporary path no longer exists and this does nothing; after a
      // failure it removes the leftover file, and a failed delete is ignored so the method's
      // result stays the same.
      if (temporary != null) {
        try {
          Files.deleteIfExists(temporary);
        } catch (IOException ignored) {
        }
      }
    }
  }

  public int getAirStyle() {
    return Integer.parseInt(values.get("airStyle"));
  }

  public void setAirStyle(int value) {
    // Clamped to 0 to 40.
    values.put("airStyle", normalize("airStyle", String.valueOf(value)));
  }

  public boolean isArmorStatusEnabled() {
    return Boolean.parseBoolean(values.get("armorStatusEnabled"));
  }

  public void setArmorStatusEnabled(boolean value) {
    // Boolean setters skip normalize because String.valueOf already gives exactly "true" or
    // "false".
    values.put("armorStatusEnabled", String.valueOf(value));
  }

  public int getArmorStatusStyle() {
    return Integer.parseInt(values.get("armorStatusStyle"));
  }

  public void setArmorStatusStyle(int value) {
    // Clamped to 0 to 15.
    values.put("armorStatusStyle", normalize("armorStatusStyle", String.valueOf(value)));
  }

  public int getArmorStyle() {
    return Integer.parseInt(values.get("armorStyle"));
  }

  public void setArmorStyle(int value) {
    values.put("armorStyle", normalize("armorStyle", String.valueOf(value)));
  }

  public boolean isCpsEnabled() {
    return Boolean.parseBoolean(values.get("cpsEnabled"));
  }

  public void setCpsEnabled(boolean value) {
    values.put("cpsEnabled", String.valueOf(value));
  }

  public boolean isDirectionHudEnabled() {
    return Boolean.parseBoolean(values.get("directionHudEnabled"));
  }

  public void setDirectionHudEnabled(boolean value) {
    values.put("directionHudEnabled", String.valueOf(value));
  }

  public int getDirectionHudStyle() {
    return Integer.parseInt(values.get("directionHudStyle"));
  }

  public void setDirectionHudStyle(int value) {
    // Clamped to 0 to 31.
    values.put("directionHudStyle", normalize("directionHudStyle", String.valueOf(value)));
  }

  public int getFoodStyle() {
    return Integer.parseInt(values.get("foodStyle"));
  }

  public void setFoodStyle(int value) {
    values.put("foodStyle", normalize("foodStyle", String.valueOf(value)));
  }

  public int getHeadFrameStyle() {
    return Integer.parseInt(values.get("headFrameStyle"));
  }

  public void setHeadFrameStyle(int value) {
    values.put("headFrameStyle", normalize("headFrameStyle", String.valueOf(value)));
  }

  public int getHeartStyle() {
    return Integer.parseInt(values.get("heartStyle"));
  }

  public void setHeartStyle(int value) {
    // Clamped to 0 to 41, one step wider than the other element styles, so 42 stores 41.
    values.put("heartStyle", normalize("heartStyle", String.valueOf(value)));
  }

  public int getHotbarStyle() {
    return Integer.parseInt(values.get("hotbarStyle"));
  }

  public void setHotbarStyle(int value) {
    values.put("hotbarStyle", normalize("hotbarStyle", String.valueOf(value)));
  }

  public int getHudAirOffsetX() {
    return Integer.parseInt(values.get("hudAirOffsetX"));
  }

  public void setHudAirOffsetX(int value) {
    // This offset is one of the widened keys and takes values in the finer units: 250000 stores
    // 200000.
    values.put("hudAirOffsetX", normalize("hudAirOffsetX", String.valueOf(value)));
  }

  public int getHudAirOffsetY() {
    return Integer.parseInt(values.get("hudAirOffsetY"));
  }

  public void setHudAirOffsetY(int value) {
    values.put("hudAirOffsetY", normalize("hudAirOffsetY", String.valueOf(value)));
  }

  public boolean isHudAirVisible() {
    return Boolean.parseBoolean(values.get("hudAirVisible"));
  }

  public void setHudAirVisible(boolean value) {
    values.put("hudAirVisible", String.valueOf(value));
  }

  public int getHudArmorOffsetX() {
    return Integer.parseInt(values.get("hudArmorOffsetX"));
  }

  public void setHudArmorOffsetX(int value) {
    values.put("hudArmorOffsetX", normalize("hudArmorOffsetX", String.valueOf(value)));
  }

  public int getHudArmorOffsetY() {
    return Integer.parseInt(values.get("hudArmorOffsetY"));
  }

  public void setHudArmorOffsetY(int value) {
    values.put("hudArmorOffsetY", normalize("hudArmorOffsetY", String.valueOf(value)));
  }

  public int getHudArmorStatusOffsetX() {
    return Integer.parseInt(values.get("hudArmorStatusOffsetX"));
  }

  public void setHudArmorStatusOffsetX(int value) {
    // Not a widened key, so it clamps to plus or minus 2000.
    values.put("hudArmorStatusOffsetX", normalize("hudArmorStatusOffsetX", String.valueOf(value)));
  }

  public int getHudArmorStatusOffsetY() {
    return Integer.parseInt(values.get("hudArmorStatusOffsetY"));
  }

  public void setHudArmorStatusOffsetY(int value) {
    values.put("hudArmorStatusOffsetY", normalize("hudArmorStatusOffsetY", String.valueOf(value)));
  }

  public boolean isHudArmorVisible() {
    return Boolean.parseBoolean(values.get("hudArmorVisible"));
  }

  public void setHudArmorVisible(boolean value) {
    values.put("hudArmorVisible", String.valueOf(value));
  }

  public int getHudCpsOffsetX() {
    return Integer.parseInt(values.get("hudCpsOffsetX"));
  }

  public void setHudCpsOffsetX(int value) {
    // Not a widened key, so it clamps to plus or minus 2000.
    values.put("hudCpsOffsetX", normalize("hudCpsOffsetX", String.valueOf(value)));
  }

  public int getHudCpsOffsetY() {
    return Integer.parseInt(values.get("hudCpsOffsetY"));
  }

  public void setHudCpsOffsetY(int value) {
    values.put("hudCpsOffsetY", normalize("hudCpsOffsetY", String.valueOf(value)));
  }

  public int getHudDirectionOffsetX() {
    return Integer.parseInt(values.get("hudDirectionOffsetX"));
  }

  public void setHudDirectionOffsetX(int value) {
    values.put("hudDirectionOffsetX", normalize("hudDirectionOffsetX", String.valueOf(value)));
  }

  public int getHudDirectionOffsetY() {
    return Integer.parseInt(values.get("hudDirectionOffsetY"));
  }

  public void setHudDirectionOffsetY(int value) {
    values.put("hudDirectionOffsetY", normalize("hudDirectionOffsetY", String.valueOf(value)));
  }

  public int getHudFoodOffsetX() {
    return Integer.parseInt(values.get("hudFoodOffsetX"));
  }

  public void setHudFoodOffsetX(int value) {
    values.put("hudFoodOffsetX", normalize("hudFoodOffsetX", String.valueOf(value)));
  }

  public int getHudFoodOffsetY() {
    return Integer.parseInt(values.get("hudFoodOffsetY"));
  }

  public void setHudFoodOffsetY(int value) {
    values.put("hudFoodOffsetY", normalize("hudFoodOffsetY", String.valueOf(value)));
  }

  public boolean isHudFoodVisible() {
    return Boolean.parseBoolean(values.get("hudFoodVisible"));
  }

  public void setHudFoodVisible(boolean value) {
    values.put("hudFoodVisible", String.valueOf(value));
  }

  public int getHudHeadOffsetX() {
    return Integer.parseInt(values.get("hudHeadOffsetX"));
  }

  public void setHudHeadOffsetX(int value) {
    values.put("hudHeadOffsetX", normalize("hudHeadOffsetX", String.valueOf(value)));
  }

  public int getHudHeadOffsetY() {
    return Integer.parseInt(values.get("hudHeadOffsetY"));
  }

  public void setHudHeadOffsetY(int value) {
    values.put("hudHeadOffsetY", normalize("hudHeadOffsetY", String.valueOf(value)));
  }

  public boolean isHudHeadVisible() {
    return Boolean.parseBoolean(values.get("hudHeadVisible"));
  }

  public void setHudHeadVisible(boolean value) {
    values.put("hudHeadVisible", String.valueOf(value));
  }

  public int getHudHealthOffsetX() {
    return Integer.parseInt(values.get("hudHealthOffsetX"));
  }

  public void setHudHealthOffsetX(int value) {
    values.put("hudHealthOffsetX", normalize("hudHealthOffsetX", String.valueOf(value)));
  }

  public int getHudHealthOffsetY() {
    return Integer.parseInt(values.get("hudHealthOffsetY"));
  }

  public void setHudHealthOffsetY(int value) {
    values.put("hudHealthOffsetY", normalize("hudHealthOffsetY", String.valueOf(value)));
  }

  public boolean isHudHealthVisible() {
    return Boolean.parseBoolean(values.get("hudHealthVisible"));
  }

  public void setHudHealthVisible(boolean value) {
    values.put("hudHealthVisible", String.valueOf(value));
  }

  public int getHudHotbarOffsetX() {
    return Integer.parseInt(values.get("hudHotbarOffsetX"));
  }

  public void setHudHotbarOffsetX(int value) {
    // A widened key, clamped to plus or minus 200000.
    values.put("hudHotbarOffsetX", normalize("hudHotbarOffsetX", String.valueOf(value)));
  }

  public int getHudHotbarOffsetY() {
    return Integer.parseInt(values.get("hudHotbarOffsetY"));
  }

  public void setHudHotbarOffsetY(int value) {
    values.put("hudHotbarOffsetY", normalize("hudHotbarOffsetY", String.valueOf(value)));
  }

  public boolean isHudHotbarVisible() {
    return Boolean.parseBoolean(values.get("hudHotbarVisible"));
  }

  public void setHudHotbarVisible(boolean value) {
    values.put("hudHotbarVisible", String.valueOf(value));
  }

  public int getHudKeystrokesOffsetX() {
    return Integer.parseInt(values.get("hudKeystrokesOffsetX"));
  }

  public void setHudKeystrokesOffsetX(int value) {
    // Not a widened key, so 3000 stores 2000.
    values.put("hudKeystrokesOffsetX", normalize("hudKeystrokesOffsetX", String.valueOf(value)));
  }

  public int getHudKeystrokesOffsetY() {
    return Integer.parseInt(values.get("hudKeystrokesOffsetY"));
  }

  public void setHudKeystrokesOffsetY(int value) {
    values.put("hudKeystrokesOffsetY", normalize("hudKeystrokesOffsetY", String.valueOf(value)));
  }

  public int getHudXpBarOffsetX() {
    return Integer.parseInt(values.get("hudXpBarOffsetX"));
  }

  public void setHudXpBarOffsetX(int value) {
    // A widened key, clamped to plus or minus 200000.
    values.put("hudXpBarOffsetX", normalize("hudXpBarOffsetX", String.valueOf(value)));
  }

  public int getHudXpBarOffsetY() {
    return Integer.parseInt(values.get("hudXpBarOffsetY"));
  }

  public void setHudXpBarOffsetY(int value) {
    values.put("hudXpBarOffsetY", normalize("hudXpBarOffsetY", String.valueOf(value)));
  }

  public boolean isHudXpBarVisible() {
    return Boolean.parseBoolean(values.get("hudXpBarVisible"));
  }

  public void setHudXpBarVisible(boolean value) {
    values.put("hudXpBarVisible", String.valueOf(value));
  }

  public boolean isKeystrokesEnabled() {
    return Boolean.parseBoolean(values.get("keystrokesEnabled"));
  }

  public void setKeystrokesEnabled(boolean value) {
    values.put("keystrokesEnabled", String.valueOf(value));
  }

  public boolean isKeystrokesShowMouse() {
    return Boolean.parseBoolean(values.get("keystrokesShowMouse"));
  }

  public void setKeystrokesShowMouse(boolean value) {
    values.put("keystrokesShowMouse", String.valueOf(value));
  }

  public boolean isKeystrokesShowSpace() {
    return Boolean.parseBoolean(values.get("keystrokesShowSpace"));
  }

  public void setKeystrokesShowSpace(boolean value) {
    values.put("keystrokesShowSpace", String.valueOf(value));
  }

  public int getKeystrokesStyle() {
    return Integer.parseInt(values.get("keystrokesStyle"));
  }

  public void setKeystrokesStyle(int value) {
    // Clamped to 0 to 15.
    values.put("keystrokesStyle", normalize("keystrokesStyle", String.valueOf(value)));
  }

  public boolean isKeystrokesUseArrows() {
    return Boolean.parseBoolean(values.get("keystrokesUseArrows"));
  }

  public void setKeystrokesUseArrows(boolean value) {
    values.put("keystrokesUseArrows", String.valueOf(value));
  }

  public int getXpBarStyle() {
    return Integer.parseInt(values.get("xpBarStyle"));
  }

  public void setXpBarStyle(int value) {
    // Clamped to 0 to 40, so 41 stores 40.
    values.put("xpBarStyle", normalize("xpBarStyle", String.valueOf(value)));
  }
}
