// Stand-in for LRTactical's item registration: the throwables and a melee weapon, registered as lrtactical:<name>.
package me.xjqsh.lrtactical.item;

import me.xjqsh.lrtactical.item.index.MeleeWeaponIndex;
import me.xjqsh.lrtactical.item.index.ThrowableIndex;
import me.xjqsh.lrtactical.item.throwable.ThrowableData;
import me.xjqsh.lrtactical.item.throwable.explode.ExplodeThrowableData;
import me.xjqsh.lrtactical.item.throwable.flash.StunThrowableData;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class LrItems {
    public static final ThrowableItem M67 = throwable("m67", new ExplodeThrowableData(true, 10, 60, 3.0F));
    public static final ThrowableItem RGN = throwable("rgn", new ExplodeThrowableData(true, 10, 60, 4.0F));
    public static final ThrowableItem FLASH_GRENADE = throwable("flash_grenade", new StunThrowableData(true, 10, 40, 8.0F, 100));
    public static final ThrowableItem SMOKE_GRENADE = throwable("smoke_grenade", new ThrowableData(false, 10, 60));
    public static final ThrowableItem MOLOTOV = throwable("molotov", new ThrowableData(false, 10, 60));
    public static final MeleeItem KNIFE = register("knife", new MeleeItem(new MeleeWeaponIndex(new ResourceLocation("lrtactical", "knife"))));

    private LrItems() {
    }

    private static ThrowableItem throwable(String name, ThrowableData data) {
        return register(name, new ThrowableItem(new ThrowableIndex<>(new ResourceLocation("lrtactical", name), data)));
    }

    private static <T extends Item> T register(String name, T item) {
        // The stub registry records each id at once with no freeze check, while Minecraft's
        // built-in item registry throws on registration once frozen.
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("lrtactical", name), item);
    }
}
