// Stand-in for LRTactical's CombatProperties: a player's melee attack state and cooldown.
package me.xjqsh.lrtactical.capability;

import me.xjqsh.lrtactical.api.item.IMeleeWeapon;
import me.xjqsh.lrtactical.api.melee.MeleeAction;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CombatProperties {
    private final Player entity;
    private int coolDownTick;
    private int lastMaxTick;

    public CombatProperties(Player entity) {
        this.entity = entity;
    }

    public int getCoolDownTick() {
        return coolDownTick;
    }

    public int getLastMaxTick() {
        return lastMaxTick;
    }

    /** Starts an attack with the held melee weapon unless it cools down; on the client the attack sound plays. */
    public boolean preAttack(MeleeAction action) {
        ItemStack stack = entity.m_21205_();
        if (coolDownTick > 0 || !(stack.m_41720_() instanceof IMeleeWeapon weapon)) {
            return false;
        }
        coolDownTick = weapon.getAttackCoolDown(stack, action, 0);
        lastMaxTick = coolDownTick;
        if (entity.m_9236_().m_5776_()) {
            entity.m_9236_().m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), action.sound(),
                    SoundSource.PLAYERS, 1.0F, 1.0F, false);
        }
        return true;
    }

    public void tick() {
        coolDownTick = Math.max(0, coolDownTick - 1);
    }
}
