// Stand-in for TaCZ's AnimationController: one animation runner per track.
package com.tacz.guns.api.client.animation;

import java.util.HashMap;
import java.util.Map;

public class AnimationController {
    private final Map<Integer, ObjectAnimationRunner> tracks = new HashMap<>();

    public void runAnimation(int track, String name) {
        tracks.put(track, new ObjectAnimationRunner(new ObjectAnimation(name)));
    }

    public void stopAnimation(int track) {
        ObjectAnimationRunner runner = tracks.get(track);
        if (runner != null) {
            runner.setState("stopped");
        }
    }

    public ObjectAnimationRunner getAnimation(int track) {
        return tracks.get(track);
    }
}
