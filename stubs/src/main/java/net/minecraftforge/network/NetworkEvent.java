// Stand-in for Forge's NetworkEvent: the context a message handler gets.
package net.minecraftforge.network;

public class NetworkEvent {
    /** The context of one delivered message. */
    public static class Context {
        private boolean packetHandled;

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
