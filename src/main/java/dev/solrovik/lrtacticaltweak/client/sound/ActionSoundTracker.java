/*
 * Records the sounds played by LRTactical actions so that an interrupted action can cut them off.
 * Local sounds collect in one set, tied to the hotbar slot held when the latest one was tracked.
 * Remote sounds are grouped by entity id while a thread-local scope is open between
 * beginRemoteActionSound and endRemoteActionSound. The sound event and the trackGunSound hook feed
 * these sets. A client tick stops local sounds when the slot or held item changes, and prunes
 * entries the sound manager drops. All shared state is static and held in concurrent collections
 * or volatile fields.
 */
package dev.solrovik.lrtacticaltweak.client.sound;

import com.tacz.guns.client.sound.GunSoundInstance;

import dev.solrovik.lrtacticaltweak.LRTacticalTweak;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = LRTacticalTweak.MOD_ID, value = Dist.CLIENT)
public final class ActionSoundTracker {
    private static final String LRTACTICAL_MOD_ID = "lrtactical";
    private static final Set<SoundInstance> ACTION_SOUNDS = ConcurrentHashMap.newKeySet();
    private static final Map<Integer, Set<SoundInstance>> REMOTE_ACTION_SOUNDS = new ConcurrentHashMap<>();
    private static final Set<ResourceLocation> PENDING_ACTION_SOUND_LOCATIONS = ConcurrentHashMap.newKeySet();
    /**
     * Entity id of the remote action whose sounds are being captured on this thread, or null when
     * no scope is open.
     */
    private static final ThreadLocal<Integer> REMOTE_ACTION_SOURCE = new ThreadLocal<>();
    /**
     * One-shot flag: the next stopActionSounds call only clears it and stops nothing.
     */
    private static volatile boolean skipNextStop;
    /**
     * Slot recorded by the latest trackLocalActionSound call; -1 means no local sounds are
     * tracked.
     */
    private static volatile int actionSoundHotbarSlot = -1;

    private ActionSoundTracker() {
    }

    public static void stopActionSounds() {
        if (skipNextStop) {
            skipNextStop = false;
            return;
        }

        stopTrackedActionSounds();
    }

    /**
     * Unlike stopActionSounds, this ignores skipNextStop. It also clears pending markers and
     * resets the slot, so tracking starts over afterwards.
     */
    private static void stopTrackedActionSounds() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) {
            return;
        }

        for (SoundInstance sound : ACTION_SOUNDS) {
            stopSound(sound);
        }

        ACTION_SOUNDS.clear();
        PENDING_ACTION_SOUND_LOCATIONS.clear();
        actionSoundHotbarSlot = -1;
    }

    public static void skipNextActionSoundStop() {
        skipNextStop = true;
    }

    /**
     * A marked location is consumed by the first matching trackActionSound call. That sound is
     * then tracked without the held-item and distance checks.
     */
    public static void markActionSound(ResourceLocation soundLocation) {
        if (soundLocation != null) {
            PENDING_ACTION_SOUND_LOCATIONS.add(soundLocation);
        }
    }

    public static void trackGunSound(Entity entity, GunSoundInstance sound) {
        if (sound == null || sound.getRegistryName() == null) {
            return;
        }

        // An open remote scope takes precedence: a gun sound from that same entity goes to its
        // remote set and is never treated as local.
        Integer remoteSource = REMOTE_ACTION_SOURCE.get();
        if (remoteSource != null && entity != null && remoteSource == entity.m_19879_()) {
            remoteSounds(remoteSource).add(sound);
            return;
        }

        if (!isHoldingLrTacticalItem()) {
            return;
        }

        if (!isLocalPlayer(entity)) {
            return;
        }

        trackLocalActionSound(sound);
    }

    public static void beginRemoteActionSound(int entityId, String soundName) {
        // The previous scope is cleared first, so a non-interruptible action leaves no scope open
        // and its sounds are not captured.
        REMOTE_ACTION_SOURCE.remove();
        if (!isInterruptibleAction(soundName)) {
            return;
        }

        // Sounds from this entity's earlier action are stopped before capture starts, so a new
        // action cuts off the old one.
        stopRemoteActionSounds(entityId);
        REMOTE_ACTION_SOURCE.set(entityId);
    }

    public static void endRemoteActionSound() {
        REMOTE_ACTION_SOURCE.remove();
    }

    public static void trackActionSound(SoundInstance input) {
        // Type and location checks use the unwrapped sound, but the original input is stored. This
        // lets stopSound stop both the wrapper and its inner sound.
        SoundInstance sound = unwrapMuted(input);
        if (sound == null) {
            return;
        }

        Integer remoteSource = REMOTE_ACTION_SOURCE.get();
        if (remoteSource != null && sound instanceof GunSoundInstance) {
            remoteSounds(remoteSource).add(input);
            return;
        }

        ResourceLocation soundLocation = sound.m_7904_();
        // Checks run in order: remote scope, pending marker, held item and distance, then gun
        // sound or lrtactical namespace. The first check that matches decides where the sound
        // goes.
        if (soundLocation != null && PENDING_ACTION_SOUND_LOCATIONS.remove(soundLocation)) {
            trackLocalActionSound(input);
            return;
        }

        if (!isHoldingLrTacticalItem()) {
            return;
        }

        if (!isNearLocalPlayer(sound)) {
            return;
        }

        if (sound instanceof GunSoundInstance gunSound && gunSound.getRegistryName() != null) {
            trackLocalActionSound(input);
            return;
        }

        if (soundLocation != null && LRTACTICAL_MOD_ID.equals(soundLocation.m_135827_())) {
            trackLocalActionSound(input);
        }
    }

    /**
     * Lowest priority runs after the other listeners, so this sees the sound as they left it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlaySound(PlaySoundEvent event) {
        trackActionSound(event.getSound());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) {
            return;
        }

        // Local sounds are all stopped when the player is gone, the selected slot differs from the
        // recorded one, or the held item is no longer an lrtactical item.
        if (!ACTION_SOUNDS.isEmpty() && (mc.f_91074_ == null || mc.f_91074_.m_150109_().f_35977_ != actionSoundHotbarSlot || !isHoldingLrTacticalItem())) {
            stopTrackedActionSounds();
        }

        // Prunes entries the sound manager check rejects, resetting the slot once nothing remains.
        ACTION_SOUNDS.removeIf(sound -> sound == null || !mc.m_91106_().m_120403_(sound));
        if (ACTION_SOUNDS.isEmpty()) {
            actionSoundHotbarSlot = -1;
        }
        REMOTE_ACTION_SOUNDS.values().forEach(sounds -> sounds.removeIf(sound -> sound == null || !mc.m_91106_().m_120403_(sound)));
        // Entity ids whose sets became empty are removed, so the map only holds entities with live
        // sounds.
        REMOTE_ACTION_SOUNDS.entrySet().removeIf(entry -> entry.getValue().isEmpty());
    }

    private static Set<SoundInstance> remoteSounds(int entityId) {
        return REMOTE_ACTION_SOUNDS.computeIfAbsent(entityId, ignored -> ConcurrentHashMap.newKeySet());
    }

    private static void trackLocalActionSound(SoundInstance sound) {
        if (sound == null) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) {
            return;
        }

        // Each tracked sound overwrites the recorded slot, so the tick compares against the slot
        // of the latest sound.
        actionSoundHotbarSlot = mc.f_91074_.m_150109_().f_35977_;
        ACTION_SOUNDS.add(sound);
    }

    private static void stopRemoteActionSounds(int entityId) {
        Set<SoundInstance> sounds = REMOTE_ACTION_SOUNDS.remove(entityId);
        if (sounds == null) {
            return;
        }

        sounds.forEach(ActionSoundTracker::stopSound);
    }

    private static void stopSound(SoundInstance input) {
        if (input == null) {
            return;
        }

        SoundInstance sound = unwrapMuted(input);
        if (sound instanceof GunSoundInstance gunSound) {
            // The stop flag is set before the null check on Minecraft, so a gun sound is flagged
            // even when the manager cannot be reached.
            gunSound.setStop();
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) {
            return;
        }

        mc.m_91106_().m_120399_(input);
        // A wrapped sound is stopped both as the wrapper and as the inner sound.
        if (sound != input) {
            mc.m_91106_().m_120399_(sound);
        }
    }

    private static boolean isInterruptibleAction(String soundName) {
        if (soundName == null) {
            return false;
        }

        // Only these action names open a remote capture scope; any other name, or null, returns
        // false.
        return switch (soundName) {
            case "reload_empty", "reload_tactical", "inspect_empty", "inspect", "draw", "put_away", "bolt",
                    "fire_select", "install", "uninstall" -> true;
            default -> false;
        };
    }

    private static boolean isHoldingLrTacticalItem() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) {
            return false;
        }

        ItemStack stack = mc.f_91074_.m_21205_();
        if (stack.m_41619_()) {
            return false;
        }

        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return itemId != null && LRTACTICAL_MOD_ID.equals(itemId.m_135827_());
    }

    private static boolean isLocalPlayer(Entity entity) {
        Minecraft mc = Minecraft.m_91087_();
        return mc != null && mc.f_91074_ != null && mc.f_91074_ == entity;
    }

    private static boolean isNearLocalPlayer(SoundInstance sound) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || sound == null) {
            return false;
        }

        double dx = sound.m_7772_() - mc.f_91074_.m_20185_();
        double dy = sound.m_7780_() - mc.f_91074_.m_20186_();
        double dz = sound.m_7778_() - mc.f_91074_.m_20189_();
        // 16.0 is compared against the squared distance, so the radius is 4 blocks. A sound 3 east
        // and 2 up gives 9 + 4 = 13 and passes; 4 east and 1 up gives 17 and is rejected.
        return dx * dx + dy * dy + dz * dz <= 16.0;
    }

    /**
     * Returns the wrapped sound of LRTactical's muted sound wrapper, or the sound itself otherwise.
     */
    private static SoundInstance unwrapMuted(SoundInstance sound) {
        if (sound == null) {
            return null;
        }

        String className = sound.getClass().getName();
        // The wrapper is matched by exact class name, so subclasses are returned unchanged.
        if (!"me.xjqsh.lrtactical.client.audio.SoundHandler$SoundMuted".equals(className)) {
            return sound;
        }

        try {
            Field parent = sound.getClass().getDeclaredField("parent");
            parent.setAccessible(true);
            Object raw = parent.get(sound);
            // A missing field, or a value that is not a SoundInstance, falls back to returning the
            // input.
            if (!(raw instanceof SoundInstance parentSound)) {
                return sound;
            }
            return parentSound;
        } catch (ReflectiveOperationException ignored) {
            return sound;
        }
    }
}
