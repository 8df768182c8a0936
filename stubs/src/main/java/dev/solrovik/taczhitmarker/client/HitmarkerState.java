// Stand-in for the hitmarker mod's HitmarkerState: counts the hits shown.
package dev.solrovik.taczhitmarker.client;

public final class HitmarkerState {
    public static int hits;

    private HitmarkerState() {
    }

    public static void pushHit() {
        hits++;
    }
}
