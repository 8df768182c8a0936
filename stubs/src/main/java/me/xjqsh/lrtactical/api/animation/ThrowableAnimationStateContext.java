// Stand-in for LRTactical's ThrowableAnimationStateContext: a throwable's animation context, knowing the held stack count.
package me.xjqsh.lrtactical.api.animation;

import com.tacz.guns.api.client.animation.statemachine.AnimationStateContext;

public class ThrowableAnimationStateContext extends AnimationStateContext {
    private int stackCount;

    public int getStackCount() {
        return stackCount;
    }

    public void setStackCount(int stackCount) {
        this.stackCount = stackCount;
    }
}
