// Stand-in for TaCZ's LuaAnimationStateMachine: the scripted state machine of an item.
package com.tacz.guns.api.client.animation.statemachine;

public class LuaAnimationStateMachine<T extends AnimationStateContext> extends AnimationStateMachine<T> {
}
