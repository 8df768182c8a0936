/*
 * Cancels outgoing ClientMessageBroadcastSound packets in tacztweaks' NetworkHandler.sendC2S when
 * the tacztweaks compat option is on and the local player's m_21205_() or m_21206_() stack holds
 * an item registered under "lrtactical". In every other case, including a null packet or a null
 * player, the packet is sent as usual.
 */
package dev.solrovik.lrtacticaltweak.client.mixin;

import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.muksc.tacztweaks.network.NetworkHandler", remap = false)
public abstract class TaczTweaksNetworkHandlerMixin {
    /**
     * This name is compared against the packet's runtime class name, so the mixin needs no
     * compile-time link to that packet class.
     */
    private static final String BROADCAST_SOUND_PACKET =
            "me.muksc.tacztweaks.network.message.ClientMessageBroadcastSound";

    @Inject(method = "sendC2S(Lme/muksc/tacztweaks/network/CustomPacketPayload;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 0)
    private void lrtacticalTweak$blockLrtacticalSharedSound(@Coerce Object packet, CallbackInfo ci) {
        if (!TweakCommonConfig.ENABLE_TACZ_TWEAKS_COMPAT.get() || packet == null) {
            return;
        }
        if (!BROADCAST_SOUND_PACKET.equals(packet.getClass().getName())) {
            return;
        }

        // When f_91074_ is null there is no stack to inspect, so the packet goes through.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        // Either stack alone is enough; for example, an lrtactical item in m_21206_() blocks the
        // packet even when m_21205_() holds something else.
        if (isLrtacticalItem(player.m_21205_()) || isLrtacticalItem(player.m_21206_())) {
            ci.cancel();
        }
    }

    private static boolean isLrtacticalItem(ItemStack stack) {
        // The null check covers items the registry has no key for; only a key whose m_135827_() is
        // exactly "lrtactical" counts.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && "lrtactical".equals(id.m_135827_());
    }
}
