// Stand-in host: a player's skin textures.
package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;

/**
 * Body texture only; the game also has cape, elytra and model.
 */
public record PlayerSkin(Texture body) {
    public record Texture(Identifier texturePath) {}
}
