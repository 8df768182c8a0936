// Stand-in for LRTactical's throwable data: cooking, prepare time and the thrown entity's fuse.
package me.xjqsh.lrtactical.item.throwable;

public class ThrowableData {
    private final boolean cookable;
    private final int prepareTime;
    private final EntityData entityData;

    public ThrowableData(boolean cookable, int prepareTime, int lifeTime) {
        this.cookable = cookable;
        this.prepareTime = prepareTime;
        this.entityData = new EntityData(lifeTime);
    }

    public boolean isCookable() {
        return cookable;
    }

    public int getPrepareTime() {
        return prepareTime;
    }

    public EntityData getEntityData() {
        return entityData;
    }

    /** The thrown entity's data. */
    public static class EntityData {
        private final int lifeTime;

        public EntityData(int lifeTime) {
            this.lifeTime = lifeTime;
        }

        public int getLifeTime() {
            return lifeTime;
        }
    }
}
