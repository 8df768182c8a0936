// Stand-in for Minecraft's MultiPlayerGameMode: the local player's game type.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    public GameType gameType = GameType.SURVIVAL;

    /** getPlayerMode */
    public GameType m_105295_() {
        return gameType;
    }
}
