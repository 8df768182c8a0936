// Stand-in for LRTactical's CustomItemCoolDowns: a player's cooldowns by category, counting down each tick.
package me.xjqsh.lrtactical.capability;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class CustomItemCoolDowns {
    private final Player player;
    private final Map<ResourceLocation, Integer> cooldowns = new HashMap<>();

    public CustomItemCoolDowns(Player player) {
        this.player = player;
    }

    public void addCooldown(ResourceLocation category, int duration) {
        cooldowns.put(category, duration);
    }

    public boolean isOnCooldown(ResourceLocation category) {
        return cooldowns.getOrDefault(category, 0) > 0;
    }

    public void tick() {
        cooldowns.replaceAll((category, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
