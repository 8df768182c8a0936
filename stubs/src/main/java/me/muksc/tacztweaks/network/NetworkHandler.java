// Stand-in for TACZ Tweaks' NetworkHandler: sends payloads to the server, keeping what it sent.
package me.muksc.tacztweaks.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkHandler {
    public static final NetworkHandler INSTANCE = new NetworkHandler();

    public final List<CustomPacketPayload> sent = new ArrayList<>();

    public void sendC2S(CustomPacketPayload payload) {
        sent.add(payload);
    }
}
