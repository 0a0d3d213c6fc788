// Stand-in host: the connection to the server and its tab list.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new HashMap<>();

    public void addPlayer(UUID id, int latency) { players.put(id, new PlayerInfo(latency)); }

    public PlayerInfo getPlayerInfo(UUID id) { return players.get(id); }
}
