// Stand-in for TACZ Tweaks' Config: its tweaks settings.
package me.muksc.tacztweaks.config;

public class Config {
    /** The tweaks section. */
    public static class Tweaks {
        public static final Tweaks INSTANCE = new Tweaks();

        public boolean audibleFirstPersonGunSounds;

        public boolean audibleFirstPersonGunSounds() {
            return audibleFirstPersonGunSounds;
        }
    }
}
