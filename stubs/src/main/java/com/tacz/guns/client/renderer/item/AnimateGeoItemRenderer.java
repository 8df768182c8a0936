// Stand-in for TaCZ's AnimateGeoItemRenderer: an animated item renderer with its state machine.
package com.tacz.guns.client.renderer.item;

import com.tacz.guns.api.client.animation.statemachine.AnimationStateContext;
import com.tacz.guns.api.client.animation.statemachine.LuaAnimationStateMachine;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AnimateGeoItemRenderer<T extends Item> extends BlockEntityWithoutLevelRenderer {
    private final LuaAnimationStateMachine<AnimationStateContext> stateMachine = new LuaAnimationStateMachine<>();

    public AnimateGeoItemRenderer(AnimationStateContext context) {
        stateMachine.setContext(context);
    }

    public LuaAnimationStateMachine<AnimationStateContext> getStateMachine(ItemStack stack) {
        return stateMachine;
    }

    /** Feeds an input to the state machine: its animation plays on track 0. */
    public void triggerAnimation(ItemStack stack, String input) {
        stateMachine.getContext().runAnimation(input, 0, false, 0, 0.0F);
    }

    /** Starts the state machine as the item is drawn. */
    public void tryInit(ItemStack stack, Player player, float partialTick) {
        triggerAnimation(stack, "draw");
    }

    /** Exits the state machine as the item is put away. */
    public void tryExit(ItemStack stack, long putAwayTime) {
        triggerAnimation(stack, "put_away");
    }
}
