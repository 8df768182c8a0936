// Stand-in for TaCZ's AnimationStateContext: what a state machine's scripts act through (tracks, crosshair flag, animations).
package com.tacz.guns.api.client.animation.statemachine;

import com.tacz.guns.api.client.animation.DiscreteTrackArray;
import com.tacz.guns.api.client.animation.ObjectAnimationRunner;

public class AnimationStateContext {
    AnimationStateMachine<?> stateMachine;
    private final DiscreteTrackArray trackArray = new DiscreteTrackArray(0);
    private boolean hideCrossHair;

    public DiscreteTrackArray getTrackArray() {
        return trackArray;
    }

    public boolean shouldHideCrossHair() {
        return hideCrossHair;
    }

    public void setShouldHideCrossHair(boolean hideCrossHair) {
        this.hideCrossHair = hideCrossHair;
    }

    public void runAnimation(String animationName, int track, boolean blending, int playType, float transitionTime) {
        stateMachine.getAnimationController().runAnimation(track, animationName);
    }

    public void stopAnimation(int track) {
        stateMachine.getAnimationController().stopAnimation(track);
    }

    /** Whether the track holds the last frame of its animation. */
    public boolean isHolding(int track) {
        ObjectAnimationRunner runner = stateMachine.getAnimationController().getAnimation(track);
        return runner != null && runner.isHolding();
    }
}
