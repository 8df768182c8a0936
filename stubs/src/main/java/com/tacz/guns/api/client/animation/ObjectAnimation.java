// Stand-in for TaCZ's ObjectAnimation: a named animation.
package com.tacz.guns.api.client.animation;

public class ObjectAnimation {
    public final String name;

    public ObjectAnimation(String name) {
        this.name = name;
    }
}
