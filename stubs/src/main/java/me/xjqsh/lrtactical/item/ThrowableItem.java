// Stand-in for LRTactical's throwable item: charged by use, with its throwable index and animated renderer.
package me.xjqsh.lrtactical.item;

import java.util.Optional;
import java.util.function.Consumer;

import me.xjqsh.lrtactical.api.animation.ThrowableAnimationStateContext;
import me.xjqsh.lrtactical.api.item.IThrowable;
import me.xjqsh.lrtactical.client.renderer.item.ThrowableItemRenderer;
import me.xjqsh.lrtactical.item.index.ThrowableIndex;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ThrowableItem extends Item implements IThrowable {
    private final ThrowableIndex<?, ?> index;

    /**
     * Minecraft's Item takes Item.Properties in its constructor, but this stub's Item takes none,
     * so no stack size or other property is set.
     */
    public ThrowableItem(ThrowableIndex<?, ?> index) {
        this.index = index;
    }

    @Override
    public Optional<ThrowableIndex<?, ?>> getThrowableIndex(ItemStack stack) {
        return Optional.of(index);
    }

    /** Ticks of use until the throw is fully charged. */
    public int getMaxUsingTick(ItemStack stack) {
        return 20;
    }

    /** Whether two stacks hold the same throwable. */
    public boolean isSame(ItemStack stackA, ItemStack stackB) {
        return stackA.m_41720_() == stackB.m_41720_();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        ThrowableItemRenderer renderer = new ThrowableItemRenderer(new ThrowableAnimationStateContext());
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        });
    }
}
