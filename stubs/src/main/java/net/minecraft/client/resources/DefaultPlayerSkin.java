// Stand-in host: the default skins, one picked for each profile id.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

public final class DefaultPlayerSkin {
    /**
     * Only wide-model skins are listed; the game's list also has slim ones, so the skin picked for
     * an id can differ.
     */
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};

    private DefaultPlayerSkin() {}

    public static PlayerSkin get(UUID profileId) {
        String name = NAMES[Math.floorMod(profileId.hashCode(), NAMES.length)];
        return new PlayerSkin(new PlayerSkin.Texture(Identifier.withDefaultNamespace("textures/entity/player/wide/" + name + ".png")));
    }
}
