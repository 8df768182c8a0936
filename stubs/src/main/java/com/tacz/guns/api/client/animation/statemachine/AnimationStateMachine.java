// Stand-in for TaCZ's AnimationStateMachine: a context driving an animation controller.
package com.tacz.guns.api.client.animation.statemachine;

import com.tacz.guns.api.client.animation.AnimationController;

public class AnimationStateMachine<T extends AnimationStateContext> {
    private final AnimationController animationController = new AnimationController();
    private T context;

    public AnimationController getAnimationController() {
        return animationController;
    }

    public T getContext() {
        return context;
    }

    public void setContext(T context) {
        context.stateMachine = this;
        this.context = context;
    }
}
