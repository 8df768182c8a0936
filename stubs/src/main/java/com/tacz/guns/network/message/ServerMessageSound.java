// Stand-in for TaCZ's ServerMessageSound: the server telling clients an entity plays a named gun sound.
package com.tacz.guns.network.message;

public class ServerMessageSound {
    private final int entityId;
    private final String soundName;

    public ServerMessageSound(int entityId, String soundName) {
        this.entityId = entityId;
        this.soundName = soundName;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getSoundName() {
        return soundName;
    }
}
