/*
 * Calls the static pushHit method of the TACZ hitmarker state class through reflection, so this
 * mod needs no compile-time link to it. The lookup runs once and is guarded by the compat setting.
 */
package dev.solrovik.lrtacticaltweak.compat;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import java.lang.reflect.Method;

public final class TaczHitmarkerCompat {
    private static final String HITMARKER_STATE = "dev.solrovik.taczhitmarker.client.HitmarkerState";
    private static boolean resolved;
    private static Method pushHitMethod;

    private TaczHitmarkerCompat() {
    }

    public static void pushHit() {
        if (!TweakCommonConfig.ENABLE_HITMARKER_COMPAT.get()) {
            return;
        }

        // resolved is set before the lookup, so a missing class is never searched for again.
        resolveAccess();
        if (pushHitMethod == null) {
            return;
        }

        try {
            pushHitMethod.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // A failed call clears the method for good, because resolved stays true and no later
            // lookup runs.
            pushHitMethod = null;
        }
    }

    private static synchronized void resolveAccess() {
        if (resolved) {
            return;
        }
        resolved = true;

        try {
            // Passing false loads the class without running its static initialiser.
            Class<?> stateClass = Class.forName(HITMARKER_STATE, false, TaczHitmarkerCompat.class.getClassLoader());
            pushHitMethod = stateClass.getMethod("pushHit");
        } catch (ReflectiveOperationException | LinkageError ignored) {
            pushHitMethod = null;
        }
    }
}
