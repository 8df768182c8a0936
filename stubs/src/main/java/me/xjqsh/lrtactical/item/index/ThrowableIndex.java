// Stand-in for LRTactical's ThrowableIndex: a throwable's id and data (D), for its entity type (E).
package me.xjqsh.lrtactical.item.index;

import net.minecraft.resources.ResourceLocation;

public class ThrowableIndex<D, E> {
    private final ResourceLocation id;
    private final D data;

    public ThrowableIndex(ResourceLocation id, D data) {
        this.id = id;
        this.data = data;
    }

    public ResourceLocation getId() {
        return id;
    }

    public D getData() {
        return data;
    }
}
