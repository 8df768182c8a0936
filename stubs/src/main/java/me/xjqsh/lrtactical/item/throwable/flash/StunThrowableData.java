// Stand-in for LRTactical's StunThrowableData: a flashbang's stun.
package me.xjqsh.lrtactical.item.throwable.flash;

import me.xjqsh.lrtactical.item.throwable.ThrowableData;

public class StunThrowableData extends ThrowableData {
    private final StunData stunData;

    public StunThrowableData(boolean cookable, int prepareTime, int lifeTime, float radius, int duration) {
        super(cookable, prepareTime, lifeTime);
        this.stunData = new StunData(radius, duration);
    }

    public StunData getStunData() {
        return stunData;
    }

    /** The stun's radius and duration in ticks. */
    public record StunData(float getRadius, int getDuration) {
    }
}
