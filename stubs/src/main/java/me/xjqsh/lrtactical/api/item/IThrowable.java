// Stand-in for LRTactical's IThrowable: an item that is thrown.
package me.xjqsh.lrtactical.api.item;

import java.util.Optional;

import me.xjqsh.lrtactical.item.index.ThrowableIndex;

import net.minecraft.world.item.ItemStack;

public interface IThrowable {
    Optional<ThrowableIndex<?, ?>> getThrowableIndex(ItemStack stack);
}
