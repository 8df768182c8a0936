// Stand-in for TaCZ's ObjectAnimationRunner: plays one animation, which runs, pauses, holds its last frame or stops.
package com.tacz.guns.api.client.animation;

public class ObjectAnimationRunner {
    private final ObjectAnimation animation;
    private ObjectAnimationRunner transitionTo;
    private String state = "running";

    public ObjectAnimationRunner(ObjectAnimation animation) {
        this.animation = animation;
    }

    public ObjectAnimation getAnimation() {
        return animation;
    }

    public ObjectAnimationRunner getTransitionTo() {
        return transitionTo;
    }

    public void setTransitionTo(ObjectAnimationRunner transitionTo) {
        this.transitionTo = transitionTo;
    }

    /** Moves the runner to running, pausing, holding or stopped. */
    public void setState(String state) {
        this.state = state;
    }

    public boolean isRunning() {
        return state.equals("running");
    }

    public boolean isPausing() {
        return state.equals("pausing");
    }

    public boolean isHolding() {
        return state.equals("holding");
    }
}
