// Stand-in for Minecraft's SoundManager: plays (posting Forge's PlaySoundEvent), stops and reports active sounds.
package net.minecraft.client.sounds;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    private final Set<SoundInstance> active = Collections.newSetFromMap(new IdentityHashMap<>());

    /** play: the sound left on the event is the one that plays. */
    public void m_120367_(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(this, sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() != null) {
            active.add(event.getSound());
        }
    }

    /** stop */
    public void m_120399_(SoundInstance sound) {
        active.remove(sound);
    }

    /** isActive */
    public boolean m_120403_(SoundInstance sound) {
        return active.contains(sound);
    }
}
