// Stand-in for TaCZ's DiscreteTrackArray: the animation tracks a state machine uses.
package com.tacz.guns.api.client.animation;

import java.util.Arrays;
import java.util.Iterator;

public class DiscreteTrackArray implements Iterable<Integer> {
    private final Integer[] tracks;

    public DiscreteTrackArray(Integer... tracks) {
        this.tracks = tracks;
    }

    @Override
    public Iterator<Integer> iterator() {
        return Arrays.asList(tracks).iterator();
    }
}
