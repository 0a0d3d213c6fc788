/*
 * Picks the HUD sprite to draw for each numbered style, and keeps the display names shown for
 * those styles. Each table is indexed by style number: row 0 holds the game's own sprite ids, and
 * rows 1 and up point at textures in the hudcustomizer namespace. Most lookup methods take the
 * style and the id the game was about to draw. If the style is 0 or outside the table they return
 * that id unchanged; otherwise they match its path and return the styled id. The hotbar selection
 * lookup clamps the style instead. Everything is static and built once when the class initializes,
 * so calls share no mutable state.
 */
package com.sellerel.hudcustomizer.render;

import net.minecraft.resources.Identifier;

/**
 * Holds only static tables and static lookups and no instance state. Each method's result
 * therefore depends on its arguments and these tables alone, and it can be called from any render
 * path in any order.
 */
public final class HudSprites
{
    /**
     * The constructor is private and the class is final, so no instance or subclass can exist;
     * every member is reached through the class name.
     */
    private HudSprites() {}

    /**
     * Refers to the game's own hotbar background in the default namespace. It also fills slot 0 of
     * HOTBAR_STYLE_SPRITES. Static fields are initialized in textual order, so this declaration
     * has to stay above that array.
     */
    public static final Identifier HOTBAR_SPRITE =
            Identifier.withDefaultNamespace("hud/hotbar");

    /**
     * The game's own highlight for the selected slot. It fills slot 0 of HOTBAR_SELECTION_SPRITES,
     * so it has to stay declared above that array.
     */
    public static final Identifier HOTBAR_SELECTION_SPRITE =
            Identifier.withDefaultNamespace("hud/hotbar_selection");

    /**
     * Has 41 entries, and index n is style n. Entry 0 is the game's hotbar, and entries 1 to 40
     * follow the pattern hudcustomizer:hud/hotbar_style_n. hotbar() reads indices 1 to 40 and
     * sends anything else back to the caller's id. A new style needs an entry here, a name at the
     * same index in HOTBAR_STYLE_NAMES and a matching entry in HOTBAR_SELECTION_SPRITES, or the
     * indices fall out of step.
     */
    public static final Identifier[] HOTBAR_STYLE_SPRITES = {
            HOTBAR_SPRITE,
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_1"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_2"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_3"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_4"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_5"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_6"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_7"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_8"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_9"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_10"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_11"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_12"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_13"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_14"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_15"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_16"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_17"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_18"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_19"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_20"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_21"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_22"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_23"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_24"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_25"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_26"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_27"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_28"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_29"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_30"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_31"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_32"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_33"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_34"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_35"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_36"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_37"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_38"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_39"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_style_40")
    };

    /**
     * Has 41 names, lined up by index with HOTBAR_STYLE_SPRITES, so name n labels sprite n.
     * "Default" at index 0 goes with the game's own hotbar at slot 0.
     */
    public static final String[] HOTBAR_STYLE_NAMES = {
            "Default", "Mint Alloy", "Porcelain", "Gilded Night", "Copperworks", "Frostglass",
            "Rose Quartz", "Cinder Forge", "Mossbound", "Moonsteel", "Deep Tide", "Walnut Inlay",
            "Amethyst Crest", "Crimson Relic", "Carbon Edge", "Aurora", "Sandstone", "Black Pearl",
            "Solar Crest", "Dragon Scale", "Jade Temple", "Circuit Grid", "Silver Filigree",
            "Ocean Lantern", "Emberstone", "Desert Brass", "Velvet Crown", "Honeycomb", "Runic Ice",
            "Bamboo Weave", "Red Oak", "Space Dock", "Lunar Marble", "Copper Pipe", "Iron Fortress",
            "Starfall", "Coral Reef", "Graphite Rail", "Golden Bamboo", "Prismatic Tiles", "White Lotus"
    };

    /**
     * Has 41 entries that run parallel to HOTBAR_STYLE_SPRITES, so style n gets its own selection
     * highlight. Unlike the other tables, index 0 is actually returned here: hotbarSelection
     * clamps a style of 0 or below to this slot instead of handing back a caller's id.
     */
    public static final Identifier[] HOTBAR_SELECTION_SPRITES = {
            HOTBAR_SELECTION_SPRITE,
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_1"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_2"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_3"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_4"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_5"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_6"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_7"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_8"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_9"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_10"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_11"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_12"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_13"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_14"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_15"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_16"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_17"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_18"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_19"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_20"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_21"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_22"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_23"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_24"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_25"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_26"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_27"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_28"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_29"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_30"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_31"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_32"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_33"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_34"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_35"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_36"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_37"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_38"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_39"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/hotbar_selection_40")
    };

    /**
     * Returns the selection highlight for a style and accepts any int, because the index is
     * clamped into the table's range. A style of 0 or below gives the game's own highlight, and a
     * style above the last entry gives the last custom one. This differs from hotbar(), which
     * falls back to the caller's id for out-of-range styles.
     */
    public static Identifier hotbarSelection(int style)
    {
        // The value is clamped from above first, then from below. For style 55 it goes min(55, 40)
        // = 40, then max(0, 40) = 40, giving hotbar_selection_40. For style -3 it goes min(-3, 40)
        // = -3, then max(0, -3) = 0, giving the game's sprite. No int can index outside the array.
        return HOTBAR_SELECTION_SPRITES[Math.max(0, Math.min(style, HOTBAR_SELECTION_SPRITES.length - 1))];
    }

    /**
     * The game's empty heart outline. It is column 0 of row 0 in HEART_STYLE_SPRITES and has to
     * stay declared above that table.
     */
    public static final Identifier HEART_CONTAINER_SPRITE =
            Identifier.withDefaultNamespace("hud/heart/container");

    /**
     * The game's full heart. It is column 1 of row 0 in HEART_STYLE_SPRITES and, like the
     * container, must be declared before that table.
     */
    public static final Identifier HEART_FULL_SPRITE =
            Identifier.withDefaultNamespace("hud/heart/full");

    /**
     * Holds 42 names for styles 0 to 41, matching the 42 rows of HEART_STYLE_SPRITES. heart()
     * takes its upper bound from HEART_STYLE_SPRITES, not from this array. Keep the two the same
     * length so that every style reachable in heart() has a label.
     */
    public static final String[] HEART_STYLE_NAMES = {
            // Styles 0-11
            "Default", "Blue", "Green", "Purple", "Golden", "Frozen", "Crimson", "Neon",
            "Obsidian", "Crystal", "Sakura", "Void",
            // Style 12 has an empty name
            "",
            // Styles 13-41
            "Royal", "Ember", "Diamond", "Mint Heart", "Ivory Heart", "Royal Gold",
            "Copper Heart", "Glacier", "Rose Gem", "Ember Core", "Forest Seed", "Silver Heart",
            "Ocean Gem", "Amber", "Violet Jewel", "Crimson Crest", "Carbon Heart", "Aurora Heart",
            "Sunstone", "Black Pearl", "Solar Heart", "Dragon Heart", "Jade Heart", "Circuit Core",
            "Silver Bloom", "Tidal Heart", "Lava Stone", "Desert Gem", "Lotus Heart"
    };

    /**
     * Has 41 entries, one for each head frame, in the same order as HEAD_FRAME_NAMES. Entry 0 is
     * null and pairs with the name "None". Code that indexes this array directly has to handle a
     * null id for frame 0. No lookup method in this class reads it, so no bounds check is applied
     * here.
     */
    public static final Identifier[] HEAD_FRAME_SPRITES = {
            null,
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_1"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_2"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_3"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_4"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_5"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_6"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_7"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_8"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_9"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_10"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_11"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_12"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_13"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_14"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_15"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_16"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_17"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_18"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_19"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_20"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_21"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_22"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_23"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_24"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_25"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_26"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_27"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_28"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_29"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_30"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_31"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_32"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_33"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_34"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_35"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_36"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_37"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_38"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_39"),
            Identifier.fromNamespaceAndPath("hudcustomizer", "hud/head/frame_40")
    };

    /**
     * Has 41 names, in step with HEAD_FRAME_SPRITES. "None" at index 0 matches that table's null
     * entry.
     */
    public static final String[] HEAD_FRAME_NAMES = {
            "None",
            "Enchanted", "Dragon", "Crystal", "Royal Gold", "Nether Portal", "Emerald",
            "Redstone", "Diamond", "Void", "Sakura", "Prismarine", "Amethyst",
            "Blaze", "Sculk", "Wither", "Copper", "End Stone", "Honey",
            "Ice Spike", "Crimson Nylium", "Warped", "Ancient Debris", "Glowstone", "Soul Fire",
            "Sovereign Crown", "Clockwork Halo", "Laurel Wreath", "Orbital Array", "Ronin Gate",
            "Gothic Reliquary", "Glacial Spires", "Jade Sanctuary", "Cyber Brackets", "Mariner Knot",
            "Pearl Shell", "Ancient Rampart", "Blossom Garland", "Archivist Scroll", "Heraldic Shield",
            "Prism Facets"
    };

    // Portrait face offset for each frame.
    public static final int[][] FRAME_FACE_CONFIG = {
            {32, 0},  // none
            {32, 0},  // Enchanted
            {30, 0},  // Dragon
            {30, 0},  // Crystal
            {30, 0},  // Royal Gold
            {30, 0},  // Nether Portal
            {30, 0},  // Emerald
            {30, 0},  // Redstone
            {30, 0},  // Diamond
            {28, 0},  // Void
            {30, 0},  // Sakura
            {30, 0},  // Prismarine
            {30, 0},  // Amethyst
            {30, 0},  // Blaze
            {30, 0},  // Sculk
            {30, 0},  // Wither
            {30, 0},  // Copper
            {30, 0},  // End Stone
            {30, 0},  // Honey
            {30, 0},  // Ice Spike
            {30, 0},  // Crimson Nylium
            {30, 0},  // Warped
            {30, 0},  // Ancient Debris
            {30, 0},  // Glowstone
            {30, 0},  // Soul Fire
            {30, 0},  // Sovereign Crown
            {30, 0},  // Clockwork Halo
            {30, 0},  // Laurel Wreath
            {30, 0},  // Orbital Array
            {30, 0},  // Ronin Gate
            {30, 0},  // Gothic Reliquary
            {30, 0},  // Glacial Spires
            {30, 0},  // Jade Sanctuary
            {30, 0},  // Cyber Brackets
            {30, 0},  // Mariner Knot
            {30, 0},  // Pearl Shell
            {30, 0},  // Ancient Rampart
            {30, 0},  // Blossom Garland
            {30, 0},  // Archivist Scroll
            {30, 0},  // Heraldic Shield
            {30, 0},  // Prism Facets
    };

    /**
     * Has 41 names for food styles 0 to 40, the same count and order as the rows of
     * FOOD_STYLE_SPRITES.
     */
    public static final String[] FOOD_STYLE_NAMES = {
            "Default", "Apple", "Bread", "Steak", "Drumstick", "Carrot", "Fish", "Cheese",
            "Cherry Pie", "Cookie", "Mushroom", "Watermelon", "Banana", "Grapes", "Strawberry", "Cherries",
            "Pear", "Orange", "Pineapple", "Potato", "Corn", "Broccoli", "Egg", "Fried Egg",
            "Bacon", "Pizza", "Burger", "Sandwich", "Hot Dog", "Taco", "Sushi", "Rice Bowl",
            "Dumpling", "Croissant", "Pretzel", "Donut", "Cupcake", "Cake Slice", "Ice Cream", "Wrapped Candy",
            "Chocolate"
    };

    /**
     * Has 41 names for the XP bar styles, indexed the same way as the rows of XP_STYLE_SPRITES,
     * which food() and xp() bound by length.
     */
    public static final String[] XP_STYLE_NAMES = {
            "Default", "Mint Flow", "Ivory Ribbon", "Gilded Meter", "Copper Rail", "Frost Cells",
            "Rose Facets", "Ember Pulse", "Forest Track", "Moon Channel", "Tidal Gauge", "Walnut Meter",
            "Arcane Line", "Crimson Steps", "Carbon Strip", "Aurora Wave", "Sandstone Rail", "Pearl Ribbon",
            "Solar Cells", "Dragon Spine", "Jade Circuit", "Circuit Charge", "Silver Rails", "Ocean Glow",
            "Lava Flow", "Brass Gauge", "Velvet Arc", "Honey Cells", "Runic Stream", "Bamboo Track",
            "Oak Inlay", "Space Meter", "Marble Ribbon", "Copper Coils", "Iron Segments", "Starfall Line",
            "Coral Ripple", "Graphite Rails", "Golden Reed", "Prism Steps", "Lotus Flow"
    };

    /**
     * Has 41 names, matching the 41 rows of ARMOR_STYLE_SPRITES that armor() selects from.
     */
    public static final String[] ARMOR_STYLE_NAMES = {
            "Default", "Mint Plate", "Porcelain Shield", "Gilded Helm", "Copperworks Shoulder", "Frostglass Scales",
            "Rose Visor", "Cinder Buckler", "Mossbound Cuirass", "Moonsteel Mail", "Deep Guard", "Walnut Plate",
            "Amethyst Shield", "Crimson Helm", "Carbon Shoulder", "Aurora Scales", "Sandstone Visor", "Black Buckler",
            "Solar Cuirass", "Dragon Mail", "Jade Guard", "Circuit Plate", "Silver Shield", "Ocean Helm",
            "Emberstone Shoulder", "Desert Scales", "Velvet Visor", "Honeycomb Buckler", "Runic Cuirass", "Bamboo Mail",
            "Red Guard", "Space Plate", "Lunar Shield", "Copper Helm", "Iron Shoulder", "Starfall Scales",
            "Coral Visor", "Graphite Buckler", "Golden Cuirass", "Prismatic Mail", "White Guard"
    };

    /**
     * Has 41 names, matching the rows of AIR_STYLE_SPRITES that air() reads.
     */
    public static final String[] AIR_STYLE_NAMES = {
            "Default", "Mint Bubble", "Porcelain Double Bubble", "Gilded Air Ring", "Copperworks Oxygen Tank", "Frostglass Diving Mask",
            "Rose Air Drop", "Cinder Foam", "Mossbound Breath Wave", "Moonsteel Air Capsule", "Deep Bubble Cluster", "Walnut Bubble",
            "Amethyst Double Bubble", "Crimson Air Ring", "Carbon Oxygen Tank", "Aurora Diving Mask", "Sandstone Air Drop", "Black Foam",
            "Solar Breath Wave", "Dragon Air Capsule", "Jade Bubble Cluster", "Circuit Bubble", "Silver Double Bubble", "Ocean Air Ring",
            "Emberstone Oxygen Tank", "Desert Diving Mask", "Velvet Air Drop", "Honeycomb Foam", "Runic Breath Wave", "Bamboo Air Capsule",
            "Red Bubble Cluster", "Space Bubble", "Lunar Double Bubble", "Copper Air Ring", "Iron Oxygen Tank", "Starfall Diving Mask",
            "Coral Air Drop", "Graphite Foam", "Golden Breath Wave", "Prismatic Air Capsule", "White Bubble Cluster"
    };

    /**
     * The field is assigned the same array object as KeystrokeDesign.NAMES; no copy is made. Any
     * change to that array's elements is seen through this field. Initializing HudSprites also
     * initializes KeystrokeDesign, because this line reads its static field.
     */
    public static final String[] KEYSTROKES_STYLE_NAMES = KeystrokeDesign.NAMES;
    /**
     * Points at the same array object as ArmorHudDesign.NAMES, so the two names share contents.
     * Loading this class initializes ArmorHudDesign first.
     */
    public static final String[] ARMOR_STATUS_STYLE_NAMES = ArmorHudDesign.NAMES;

    /**
     * The next two ids are the game's armor sprites for an empty and a full point. Their paths are
     * the ones armor() matches against to choose columns 0 and 1.
     */
    public static final Identifier ARMOR_EMPTY_SPRITE = Identifier.withDefaultNamespace("hud/armor_empty");
    public static final Identifier ARMOR_FULL_SPRITE = Identifier.withDefaultNamespace("hud/armor_full");
    /**
     * These are the game's default food icons, with paths equal to the cases food() turns into
     * columns 0 and 1 of FOOD_STYLE_SPRITES.
     */
    public static final Identifier FOOD_EMPTY_SPRITE = Identifier.withDefaultNamespace("hud/food_empty");
    public static final Identifier FOOD_FULL_SPRITE = Identifier.withDefaultNamespace("hud/food_full");
    /**
     * These are the game's XP bar background and fill, the same ids as row 0 of XP_STYLE_SPRITES.
     */
    public static final Identifier XP_BAR_BG_SPRITE = Identifier.withDefaultNamespace("hud/experience_bar_background");
    public static final Identifier XP_BAR_PROGRESS_SPRITE = Identifier.withDefaultNamespace("hud/experience_bar_progress");
    /**
     * The game's full air bubble. Its path "hud/air" is the one air() maps to column 0 of
     * AIR_STYLE_SPRITES.
     */
    public static final Identifier AIR_FULL_SPRITE = Identifier.withDefaultNamespace("hud/air");
    /**
     * This constant holds the bursting bubble path. air() sends that path to a popping sprite
     * built per call, not to column 1 of the table.
     */
    public static final Identifier AIR_EMPTY_SPRITE = Identifier.withDefaultNamespace("hud/air_bursting");

    /**
     * Has 42 rows, for styles 0 to 41. Column 0 is the container and column 1 is the full heart.
     * Its length is the upper bound heart() checks for every style. Only styles 1 to 15 are read
     * from this table; from 16 on, heart() reads NEW_HEART_STATES. A new heart style needs a row
     * here and a row in that table, or the bound and the index fall out of step.
     */
    public static final Identifier[][] HEART_STYLE_SPRITES = {
            {HEART_CONTAINER_SPRITE, HEART_FULL_SPRITE},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_1_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_1_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_2_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_2_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_3_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_3_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_4_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_4_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_5_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_5_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_6_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_6_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_7_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_7_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_8_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_8_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_9_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_9_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_10_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_10_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_11_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_11_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_12_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_12_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_13_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_13_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_14_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_14_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_15_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_15_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_16_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_16_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_17_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_17_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_18_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_18_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_19_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_19_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_20_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_20_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_21_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_21_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_22_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_22_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_23_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_23_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_24_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_24_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_25_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_25_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_26_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_26_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_27_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_27_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_28_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_28_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_29_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_29_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_30_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_30_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_31_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_31_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_32_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_32_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_33_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_33_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_34_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_34_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_35_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_35_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_36_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_36_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_37_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_37_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_38_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_38_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_39_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_39_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_40_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_40_full")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_41_container"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_41_full")}
    };
    /**
     * Has 41 rows, for styles 0 to 40. Column 0 is the empty icon and column 1 is the full one,
     * each built by foodState. Row 0 repeats the game's ids. The half and hunger variants are not
     * stored here; food() builds them on each call.
     */
    public static final Identifier[][] FOOD_STYLE_SPRITES = {
            {Identifier.withDefaultNamespace("hud/food_empty"), Identifier.withDefaultNamespace("hud/food_full")},
            {foodState(1, "empty"), foodState(1, "full")},
            {foodState(2, "empty"), foodState(2, "full")},
            {foodState(3, "empty"), foodState(3, "full")},
            {foodState(4, "empty"), foodState(4, "full")},
            {foodState(5, "empty"), foodState(5, "full")},
            {foodState(6, "empty"), foodState(6, "full")},
            {foodState(7, "empty"), foodState(7, "full")},
            {foodState(8, "empty"), foodState(8, "full")},
            {foodState(9, "empty"), foodState(9, "full")},
            {foodState(10, "empty"), foodState(10, "full")},
            {foodState(11, "empty"), foodState(11, "full")},
            {foodState(12, "empty"), foodState(12, "full")},
            {foodState(13, "empty"), foodState(13, "full")},
            {foodState(14, "empty"), foodState(14, "full")},
            {foodState(15, "empty"), foodState(15, "full")},
            {foodState(16, "empty"), foodState(16, "full")},
            {foodState(17, "empty"), foodState(17, "full")},
            {foodState(18, "empty"), foodState(18, "full")},
            {foodState(19, "empty"), foodState(19, "full")},
            {foodState(20, "empty"), foodState(20, "full")},
            {foodState(21, "empty"), foodState(21, "full")},
            {foodState(22, "empty"), foodState(22, "full")},
            {foodState(23, "empty"), foodState(23, "full")},
            {foodState(24, "empty"), foodState(24, "full")},
            {foodState(25, "empty"), foodState(25, "full")},
            {foodState(26, "empty"), foodState(26, "full")},
            {foodState(27, "empty"), foodState(27, "full")},
            {foodState(28, "empty"), foodState(28, "full")},
            {foodState(29, "empty"), foodState(29, "full")},
            {foodState(30, "empty"), foodState(30, "full")},
            {foodState(31, "empty"), foodState(31, "full")},
            {foodState(32, "empty"), foodState(32, "full")},
            {foodState(33, "empty"), foodState(33, "full")},
            {foodState(34, "empty"), foodState(34, "full")},
            {foodState(35, "empty"), foodState(35, "full")},
            {foodState(36, "empty"), foodState(36, "full")},
            {foodState(37, "empty"), foodState(37, "full")},
            {foodState(38, "empty"), foodState(38, "full")},
            {foodState(39, "empty"), foodState(39, "full")},
            {foodState(40, "empty"), foodState(40, "full")}
    };

    /**
     * Has 41 rows. Column 0 is the bar background and column 1 is the progress fill. xp() picks
     * the column from its boolean, so the order here must stay background first.
     */
    public static final Identifier[][] XP_STYLE_SPRITES = {
            {Identifier.withDefaultNamespace("hud/experience_bar_background"), Identifier.withDefaultNamespace("hud/experience_bar_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_1_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_1_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_2_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_2_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_3_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_3_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_4_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_4_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_5_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_5_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_6_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_6_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_7_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_7_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_8_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_8_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_9_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_9_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_10_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_10_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_11_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_11_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_12_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_12_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_13_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_13_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_14_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_14_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_15_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_15_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_16_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_16_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_17_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_17_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_18_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_18_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_19_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_19_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_20_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_20_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_21_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_21_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_22_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_22_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_23_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_23_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_24_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_24_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_25_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_25_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_26_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_26_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_27_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_27_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_28_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_28_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_29_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_29_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_30_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_30_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_31_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_31_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_32_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_32_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_33_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_33_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_34_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_34_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_35_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_35_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_36_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_36_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_37_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_37_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_38_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_38_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_39_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_39_progress")},
            {Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_40_background"), Identifier.fromNamespaceAndPath("hudcustomizer", "hud/xp_bar/style_40_progress")}
    };

    /**
     * Has 41 rows with three columns each: empty, full and half, built by armorState. armor()
     * indexes columns 0, 1 and 2 by that fixed order, so reordering a row would swap the drawn
     * sprites.
     */
    public static final Identifier[][] ARMOR_STYLE_SPRITES = {
            {Identifier.withDefaultNamespace("hud/armor_empty"), Identifier.withDefaultNamespace("hud/armor_full"), Identifier.withDefaultNamespace("hud/armor_half")},
            {armorState(1, "empty"), armorState(1, "full"), armorState(1, "half")},
            {armorState(2, "empty"), armorState(2, "full"), armorState(2, "half")},
            {armorState(3, "empty"), armorState(3, "full"), armorState(3, "half")},
            {armorState(4, "empty"), armorState(4, "full"), armorState(4, "half")},
            {armorState(5, "empty"), armorState(5, "full"), armorState(5, "half")},
            {armorState(6, "empty"), armorState(6, "full"), armorState(6, "half")},
            {armorState(7, "empty"), armorState(7, "full"), armorState(7, "half")},
            {armorState(8, "empty"), armorState(8, "full"), armorState(8, "half")},
            {armorState(9, "empty"), armorState(9, "full"), armorState(9, "half")},
            {armorState(10, "empty"), armorState(10, "full"), armorState(10, "half")},
            {armorState(11, "empty"), armorState(11, "full"), armorState(11, "half")},
            {armorState(12, "empty"), armorState(12, "full"), armorState(12, "half")},
            {armorState(13, "empty"), armorState(13, "full"), armorState(13, "half")},
            {armorState(14, "empty"), armorState(14, "full"), armorState(14, "half")},
            {armorState(15, "empty"), armorState(15, "full"), armorState(15, "half")},
            {armorState(16, "empty"), armorState(16, "full"), armorState(16, "half")},
            {armorState(17, "empty"), armorState(17, "full"), armorState(17, "half")},
            {armorState(18, "empty"), armorState(18, "full"), armorState(18, "half")},
            {armorState(19, "empty"), armorState(19, "full"), armorState(19, "half")},
            {armorState(20, "empty"), armorState(20, "full"), armorState(20, "half")},
            {armorState(21, "empty"), armorState(21, "full"), armorState(21, "half")},
            {armorState(22, "empty"), armorState(22, "full"), armorState(22, "half")},
            {armorState(23, "empty"), armorState(23, "full"), armorState(23, "half")},
            {armorState(24, "empty"), armorState(24, "full"), armorState(24, "half")},
            {armorState(25, "empty"), armorState(25, "full"), armorState(25, "half")},
            {armorState(26, "empty"), armorState(26, "full"), armorState(26, "half")},
            {armorState(27, "empty"), armorState(27, "full"), armorState(27, "half")},
            {armorState(28, "empty"), armorState(28, "full"), armorState(28, "half")},
            {armorState(29, "empty"), armorState(29, "full"), armorState(29, "half")},
            {armorState(30, "empty"), armorState(30, "full"), armorState(30, "half")},
            {armorState(31, "empty"), armorState(31, "full"), armorState(31, "half")},
            {armorState(32, "empty"), armorState(32, "full"), armorState(32, "half")},
            {armorState(33, "empty"), armorState(33, "full"), armorState(33, "half")},
            {armorState(34, "empty"), armorState(34, "full"), armorState(34, "half")},
            {armorState(35, "empty"), armorState(35, "full"), armorState(35, "half")},
            {armorState(36, "empty"), armorState(36, "full"), armorState(36, "half")},
            {armorState(37, "empty"), armorState(37, "full"), armorState(37, "half")},
            {armorState(38, "empty"), armorState(38, "full"), armorState(38, "half")},
            {armorState(39, "empty"), armorState(39, "full"), armorState(39, "half")},
            {armorState(40, "empty"), armorState(40, "full"), armorState(40, "half")}
    };

    /**
     * The column order here is the reverse of the food and armor tables: column 0 is full and
     * column 1 is empty. Row 0 keeps the game's pair, "hud/air" and "hud/air_bursting". Custom
     * rows use the "full" and "empty" suffixes built by airState.
     */
    public static final Identifier[][] AIR_STYLE_SPRITES = {
            {Identifier.withDefaultNamespace("hud/air"), Identifier.withDefaultNamespace("hud/air_bursting")},
            {airState(1, "full"), airState(1, "empty")},
            {airState(2, "full"), airState(2, "empty")},
            {airState(3, "full"), airState(3, "empty")},
            {airState(4, "full"), airState(4, "empty")},
            {airState(5, "full"), airState(5, "empty")},
            {airState(6, "full"), airState(6, "empty")},
            {airState(7, "full"), airState(7, "empty")},
            {airState(8, "full"), airState(8, "empty")},
            {airState(9, "full"), airState(9, "empty")},
            {airState(10, "full"), airState(10, "empty")},
            {airState(11, "full"), airState(11, "empty")},
            {airState(12, "full"), airState(12, "empty")},
            {airState(13, "full"), airState(13, "empty")},
            {airState(14, "full"), airState(14, "empty")},
            {airState(15, "full"), airState(15, "empty")},
            {airState(16, "full"), airState(16, "empty")},
            {airState(17, "full"), airState(17, "empty")},
            {airState(18, "full"), airState(18, "empty")},
            {airState(19, "full"), airState(19, "empty")},
            {airState(20, "full"), airState(20, "empty")},
            {airState(21, "full"), airState(21, "empty")},
            {airState(22, "full"), airState(22, "empty")},
            {airState(23, "full"), airState(23, "empty")},
            {airState(24, "full"), airState(24, "empty")},
            {airState(25, "full"), airState(25, "empty")},
            {airState(26, "full"), airState(26, "empty")},
            {airState(27, "full"), airState(27, "empty")},
            {airState(28, "full"), airState(28, "empty")},
            {airState(29, "full"), airState(29, "empty")},
            {airState(30, "full"), airState(30, "empty")},
            {airState(31, "full"), airState(31, "empty")},
            {airState(32, "full"), airState(32, "empty")},
            {airState(33, "full"), airState(33, "empty")},
            {airState(34, "full"), airState(34, "empty")},
            {airState(35, "full"), airState(35, "empty")},
            {airState(36, "full"), airState(36, "empty")},
            {airState(37, "full"), airState(37, "empty")},
            {airState(38, "full"), airState(38, "empty")},
            {airState(39, "full"), airState(39, "empty")},
            {airState(40, "full"), airState(40, "empty")}
    };

    /**
     * Returns the custom hotbar background for styles 1 to 40, and the caller's id otherwise. The
     * original id is never inspected. Any id passed with a valid style comes back as the hotbar
     * sprite, so it should be called only where the hotbar background is drawn.
     */
    public static Identifier hotbar(int style, Identifier original)
    {
        // For example, style 12 is in range and yields hudcustomizer:hud/hotbar_style_12. Style 0
        // fails the first test and style 41 fails the second (the length is 41), so both return
        // original unchanged.
        return style > 0 && style < HOTBAR_STYLE_SPRITES.length ? HOTBAR_STYLE_SPRITES[style] : original;
    }

    /**
     * Has 26 rows, one for each of styles 16 to 41, with ten sprite states per row. heart() checks
     * the style against HEART_STYLE_SPRITES.length (42) before indexing with style - 16. This
     * table therefore needs exactly 42 - 16 = 26 rows: style 41 reads row 25, the last one.
     */
    private static final Identifier[][] NEW_HEART_STATES = {
            // index = styleId - 16
            // [0]=container [1]=container_blinking [2]=full [3]=half
            // [4]=full_blinking [5]=half_blinking [6]=hc_full [7]=hc_half
            // [8]=hc_full_blinking [9]=hc_half_blinking
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_16_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_17_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_18_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_19_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_20_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_21_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_22_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_23_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_24_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_25_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_26_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_27_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_28_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_29_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_30_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_31_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_32_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_33_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_34_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_35_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_36_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_37_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_38_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_39_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_40_hardcore_half_blinking")},
            {Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_container"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_container_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_half_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_hardcore_full"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_hardcore_half"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_hardcore_full_blinking"),
                    Identifier.fromNamespaceAndPath("hudcustomizer","hud/heart/style_41_hardcore_half_blinking")},
    };

    /**
     * Swaps a heart sprite for the styled one that matches the same state. Styles 16 and up use
     * the ten-state table, which covers blinking and hardcore variants. Styles 1 to 15 replace
     * only the container, full and, for some styles, half sprites. Any state without a replacement
     * comes back as the caller's id, so the game's own sprite is drawn.
     */
    public static Identifier heart(int style, Identifier original)
    {
        // This is the only range check, and it also guards the NEW_HEART_STATES lookup below. Any
        // style from 1 to 41 gives a valid row there. A zero or negative style, or 42 and above,
        // returns original.
        if (style <= 0 || style >= HEART_STYLE_SPRITES.length) return original;

        // Only the path is compared; the namespace of original is ignored. Any id whose path
        // matches one of the heart paths below is mapped, whatever namespace it is in.
        String path = original.getPath();

        // Styles from 16 on have a full set of ten states, so the lookup maps the state name
        // straight to a column instead of testing paths one by one.
        if (style >= 16)
        {
            // Strips the "hud/heart/" prefix, so "hud/heart/hardcore_full" becomes
            // "hardcore_full". A path without that prefix becomes an empty state, which matches no
            // case and falls to the default.
            String state = path.startsWith("hud/heart/") ? path.substring("hud/heart/".length()) : "";
            // The column numbers match the layout comment on NEW_HEART_STATES. A new state needs a
            // case here and a new column in every row of that table, in the same position.
            int idx = switch (state)
            {
                // Both container cases get their own columns here. Below style 16, by contrast,
                // both container paths share one sprite.
                case "container"          -> 0;
                case "container_blinking" -> 1;
                case "full"               -> 2;
                case "half"               -> 3;
                case "full_blinking"      -> 4;
                case "half_blinking"      -> 5;
                // Hardcore states appear only in this branch. For styles 1 to 15 a hardcore path
                // falls through every test and comes back as original.
                case "hardcore_full"      -> 6;
                case "hardcore_half"      -> 7;
                case "hardcore_full_blinking" -> 8;
                case "hardcore_half_blinking" -> 9;
                // Any other heart state, or a path outside hud/heart/, gives -1. The return below
                // treats that as a signal to keep the caller's sprite.
                default -> -1;
            };
            // For example, style 20 with "hud/heart/half_blinking" gives idx 5, which reads
            // NEW_HEART_STATES[4][5], that is hudcustomizer:hud/heart/style_20_half_blinking. An
            // unknown state gives idx -1 and returns original.
            return idx >= 0 ? NEW_HEART_STATES[style - 16][idx] : original;
        }

        // Styles below 16 replace container and full; half only for styles 1-4
        if (path.equals("hud/heart/container") || path.equals("hud/heart/container_blinking"))
            return HEART_STYLE_SPRITES[style][0];
        // Like the container case just above, the blinking variant shares the plain full sprite.
        // Style 6 with "hud/heart/full_blinking" gives HEART_STYLE_SPRITES[6][1], which is
        // hudcustomizer:hud/heart/style_6_full.
        if (path.equals("hud/heart/full") || path.equals("hud/heart/full_blinking"))
            return HEART_STYLE_SPRITES[style][1];
        // The half id is not kept in a table; a new Identifier is built on each call. Style 3 with
        // "hud/heart/half_blinking" gives hudcustomizer:hud/heart/style_3_half. Style 9 with the
        // same path returns original, so the game's half heart is drawn next to custom full
        // hearts.
        if (path.equals("hud/heart/half") || path.equals("hud/heart/half_blinking"))
            return style <= 4 ? Identifier.fromNamespaceAndPath("hudcustomizer", "hud/heart/style_" + style + "_half") : original;

        // For styles 1 to 15, anything that reaches this line is returned unchanged. That covers
        // the hardcore paths and any path outside the heart sprites.
        return original;
    }

    /**
     * Maps the six food icon paths to the chosen style. Empty and full come from
     * FOOD_STYLE_SPRITES, while half and the three hunger variants are built by foodState on each
     * call. A path not listed is returned as is.
     */
    public static Identifier food(int style, Identifier original)
    {
        // Valid styles run from 1 to 40, since the table has 41 rows. Zero, negative or larger
        // values give back the caller's sprite.
        if (style <= 0 || style >= FOOD_STYLE_SPRITES.length) return original;
        // The switch compares only the path string, so the namespace of original plays no part in
        // the match.
        return switch (original.getPath())
        {
            // The empty and full icons are read from the prebuilt table rows, columns 0 and 1.
            case "hud/food_empty" -> FOOD_STYLE_SPRITES[style][0];
            case "hud/food_full" -> FOOD_STYLE_SPRITES[style][1];
            // Half and hunger icons have no table column, so each is built from the style number
            // and a suffix. For example, style 5 with "hud/food_half_hunger" gives
            // hudcustomizer:hud/food/style_5_half_hunger.
            case "hud/food_half" -> foodState(style, "half");
            case "hud/food_empty_hunger" -> foodState(style, "empty_hunger");
            case "hud/food_full_hunger" -> foodState(style, "full_hunger");
            case "hud/food_half_hunger" -> foodState(style, "half_hunger");
            // Any other path falls through here and the game's own sprite is kept.
            default -> original;
        };
    }

    /**
     * Builds the hudcustomizer id for a food state by joining the style number and the state.
     * Style 7 with "full" gives hud/food/style_7_full. It runs when FOOD_STYLE_SPRITES is
     * initialized, and again inside food() each time a half or hunger icon is looked up.
     */
    private static Identifier foodState(int style, String state)
    {
        // Each call makes a new Identifier; the result is not cached.
        return Identifier.fromNamespaceAndPath("hudcustomizer", "hud/food/style_" + style + "_" + state);
    }

    /**
     * Builds the hudcustomizer armor id for a style and state, so style 4 with "half" gives
     * hud/armor/style_4_half. It is called only while ARMOR_STYLE_SPRITES is being initialized.
     */
    private static Identifier armorState(int style, String state)
    {
        // The path pattern here has to match the texture names on disk, since the lookup returns
        // the id without checking that it exists.
        return Identifier.fromNamespaceAndPath("hudcustomizer", "hud/armor/style_" + style + "_" + state);
    }

    /**
     * Builds the hudcustomizer air id for a style and state, so style 2 with "empty" gives
     * hud/air/style_2_empty. It is used only to fill AIR_STYLE_SPRITES.
     */
    private static Identifier airState(int style, String state)
    {
        // The popping id in air() uses the same "hud/air/style_" prefix but is built inline, not
        // through this helper.
        return Identifier.fromNamespaceAndPath("hudcustomizer", "hud/air/style_" + style + "_" + state);
    }

    /**
     * Maps the three armor point paths to the columns of the chosen style row. Any other path, or
     * a style of 0 or out of range, returns the caller's sprite.
     */
    public static Identifier armor(int style, Identifier original)
    {
        // Valid styles run from 1 to 40, one for each custom row of ARMOR_STYLE_SPRITES.
        if (style <= 0 || style >= ARMOR_STYLE_SPRITES.length) return original;
        // Only the path is matched, so the namespace of original does not matter.
        return switch (original.getPath())
        {
            // The three cases follow the column order of each ARMOR_STYLE_SPRITES row: 0 for
            // empty, 1 for full and 2 for half.
            case "hud/armor_empty" -> ARMOR_STYLE_SPRITES[style][0];
            case "hud/armor_full" -> ARMOR_STYLE_SPRITES[style][1];
            case "hud/armor_half" -> ARMOR_STYLE_SPRITES[style][2];
            // Any armor path not listed here keeps the game's sprite.
            default -> original;
        };
    }

    /**
     * Maps the air bubble paths to the chosen style. Full and empty come from AIR_STYLE_SPRITES,
     * and the bursting path goes to a popping id built per call. Other paths, and styles out of
     * range, come back unchanged.
     */
    public static Identifier air(int style, Identifier original)
    {
        // Styles 1 to 40 are accepted, matching the 41 rows of AIR_STYLE_SPRITES.
        if (style <= 0 || style >= AIR_STYLE_SPRITES.length) return original;
        // The plain bubble path reads column 0, which holds the full bubble in every custom row.
        if (original.getPath().equals("hud/air")) return AIR_STYLE_SPRITES[style][0];
        // The "hud/air_empty" path reads column 1, which holds the style's empty sprite, for
        // example hudcustomizer:hud/air/style_8_empty for style 8.
        if (original.getPath().equals("hud/air_empty")) return AIR_STYLE_SPRITES[style][1];
        // The bursting path has no table column, so the id is built here. Style 2 gives
        // hudcustomizer:hud/air/style_2_popping.
        if (original.getPath().equals("hud/air_bursting")) return Identifier.fromNamespaceAndPath("hudcustomizer", "hud/air/style_" + style + "_popping");
        // Any other path, including ids outside the air sprites, is returned as passed in.
        return original;
    }

    /**
     * Returns the styled XP bar piece and picks the column from progress alone; the path of
     * original is not read. Whatever id the caller passes, a valid style replaces it with that
     * style's background or fill.
     */
    public static Identifier xp(int style, boolean progress, Identifier original)
    {
        // For style 3 with progress false this returns XP_STYLE_SPRITES[3][0], which is
        // hudcustomizer:hud/xp_bar/style_3_background. With progress true it returns column 1, the
        // fill. Style 0 or 41 and above return original.
        return style > 0 && style < XP_STYLE_SPRITES.length ? XP_STYLE_SPRITES[style][progress ? 1 : 0] : original;
    }
}
