// Stand-in for TACZ Tweaks' CustomPacketPayload: a packet it sends.
package me.muksc.tacztweaks.network;

public interface CustomPacketPayload {
}
