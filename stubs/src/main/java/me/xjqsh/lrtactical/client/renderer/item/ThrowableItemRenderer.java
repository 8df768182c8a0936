// Stand-in for LRTactical's throwable item renderer: an animated renderer in LRTactical's renderer package.
package me.xjqsh.lrtactical.client.renderer.item;

import com.tacz.guns.api.client.animation.statemachine.AnimationStateContext;
import com.tacz.guns.client.renderer.item.AnimateGeoItemRenderer;

import me.xjqsh.lrtactical.item.ThrowableItem;

public class ThrowableItemRenderer extends AnimateGeoItemRenderer<ThrowableItem> {
    public ThrowableItemRenderer(AnimationStateContext context) {
        super(context);
    }
}
