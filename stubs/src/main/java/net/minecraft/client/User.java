// Stand-in host: the signed-in player's profile.
package net.minecraft.client;

import java.util.UUID;

public record User(UUID profileId) {
    public UUID getProfileId() { return profileId; }
}
