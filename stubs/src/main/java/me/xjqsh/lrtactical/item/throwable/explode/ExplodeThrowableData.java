// Stand-in for LRTactical's ExplodeThrowableData: a grenade's explosion.
package me.xjqsh.lrtactical.item.throwable.explode;

import me.xjqsh.lrtactical.item.throwable.ThrowableData;

public class ExplodeThrowableData extends ThrowableData {
    private final ExplodeData explode;

    public ExplodeThrowableData(boolean cookable, int prepareTime, int lifeTime, float radius) {
        super(cookable, prepareTime, lifeTime);
        this.explode = new ExplodeData(radius);
    }

    public ExplodeData getExplode() {
        return explode;
    }

    /** The explosion's radius. */
    public record ExplodeData(float getRadius) {
    }
}
