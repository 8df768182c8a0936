/*
 * Reads the audibleFirstPersonGunSounds option from TACZ Tweaks' config singleton through
 * reflection. The class, its INSTANCE field and the getter are looked up once.
 * isSharedGunSoundsEnabled then invokes the getter on every call and treats any failure as false.
 */
package dev.solrovik.lrtacticaltweak.compat;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class TaczTweaksCompat {
    private static final String TWEAKS_CONFIG = "me.muksc.tacztweaks.config.Config$Tweaks";
    private static boolean resolved;
    private static Object configInstance;
    private static Method sharedGunSoundsGetter;

    private TaczTweaksCompat() {
    }

    public static boolean isSharedGunSoundsEnabled() {
        if (!TweakCommonConfig.ENABLE_TACZ_TWEAKS_COMPAT.get()) {
            return false;
        }

        resolveConfigAccess();
        if (configInstance == null || sharedGunSoundsGetter == null) {
            return false;
        }

        try {
            // Only a Boolean TRUE result counts; null or any other value gives false.
            return Boolean.TRUE.equals(sharedGunSoundsGetter.invoke(configInstance));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Unlike the hitmarker bridge, a failed call keeps the getter, so the next call tries
            // again.
            return false;
        }
    }

    private static synchronized void resolveConfigAccess() {
        if (resolved) {
            return;
        }
        // The flag is set before the lookup, so a failed lookup leaves both fields null and is
        // never retried.
        resolved = true;

        try {
            Class<?> tweaksClass = Class.forName(TWEAKS_CONFIG, false, TaczTweaksCompat.class.getClassLoader());
            Field instanceField = tweaksClass.getField("INSTANCE");
            configInstance = instanceField.get(null);
            sharedGunSoundsGetter = tweaksClass.getMethod("audibleFirstPersonGunSounds");
        } catch (ReflectiveOperationException | LinkageError ignored) {
            configInstance = null;
            sharedGunSoundsGetter = null;
        }
    }
}
