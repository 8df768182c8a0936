/*
 * Checks what loading the mod registers on each physical side and how edited config files are read
 * back. The client test collects the mixins actually merged, found through @MixinMerged
 * annotations on the target classes. It compares them with the names listed in
 * lrtactical_tweak.mixins.json, so a listed mixin that was skipped fails the test; the hitmarker
 * mixins use require = 0, which would otherwise hide that. The other tests cover the dedicated
 * server, which skips the client config, and invalid edited values being corrected on reload.
 */
package dev.solrovik.lrtacticaltweak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.client.animation.statemachine.AnimationStateContext;
import com.tacz.guns.client.renderer.item.AnimateGeoItemRenderer;
import com.tacz.guns.client.sound.SoundPlayManager;

import dev.solrovik.lrtacticaltweak.config.TweakClientConfig;
import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;
import dev.solrovik.lrtacticaltweak.network.HitmarkerPacket;

import host.Loader;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import me.muksc.tacztweaks.network.NetworkHandler;
import me.xjqsh.lrtactical.capability.CombatProperties;
import me.xjqsh.lrtactical.capability.CustomItemCoolDowns;
import me.xjqsh.lrtactical.client.overlay.UsingProgressOverlay;
import me.xjqsh.lrtactical.entity.GrenadeEntity;
import me.xjqsh.lrtactical.entity.StunGrenadeEntity;
import me.xjqsh.lrtactical.entity.sp.SpEffectCloudEntity;
import me.xjqsh.lrtactical.item.MeleeItem;
import me.xjqsh.lrtactical.network.message.SCustomSound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class ModStartTest {
    @TempDir
    Path gameDir;

    private List<String> registeredConfigs() {
        // File names in the order the configs were registered with ModLoadingContext, so tests can
        // check order as well as content.
        return ModLoadingContext.get().configs.stream().map(ModConfig::fileName).toList();
    }

    @Test
    void physicalClientRegistersChannelBothConfigsAndEveryMixin() throws Exception {
        Loader.load(Dist.CLIENT, gameDir);

        assertTrue(ModList.get().isLoaded(LRTacticalTweak.MOD_ID));
        // The hitmarker packet must be entry 0 among the message ids of the lrtactical_tweak:main
        // channel.
        assertEquals(HitmarkerPacket.class,
                NetworkRegistry.CHANNELS.get(new ResourceLocation("lrtactical_tweak", "main")).messageIds.get(0));
        assertEquals(List.of("lrtactical_tweak-common.toml", "lrtactical_tweak-client.toml"), registeredConfigs());
        assertTrue(Files.exists(gameDir.resolve("config/lrtactical_tweak-client.toml")));

        Set<String> applied = new HashSet<>();
        // Each class that a listed mixin targets must be in this list; a mixin aimed at a class
        // left out would show up as missing from applied.
        for (Class<?> target : List.of(AnimationStateContext.class, CombatProperties.class, SCustomSound.class,
                CustomItemCoolDowns.class, GrenadeEntity.class, AnimateGeoItemRenderer.class, MeleeItem.class,
                SoundPlayManager.class, StunGrenadeEntity.class, NetworkHandler.class,
                me.xjqsh.lrtactical.entity.ThrowableItemEntity.class, UsingProgressOverlay.class,
                SpEffectCloudEntity.class, LivingEntity.class)) {
            for (Method method : target.getDeclaredMethods()) {
                if (method.isAnnotationPresent(MixinMerged.class)) {
                    String mixin = method.getAnnotation(MixinMerged.class).mixin();
                    // Keeps only the simple class name after the last dot, e.g. a.b.SomeMixin
                    // becomes SomeMixin, so it can be compared with the json entries; a name with
                    // no dot is kept whole because lastIndexOf returns -1 and the substring starts
                    // at 0.
                    applied.add(mixin.substring(mixin.lastIndexOf('.') + 1));
                }
            }
        }
        JsonObject config = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/lrtactical_tweak.mixins.json"))).getAsJsonObject();
        Set<String> listed = new HashSet<>();
        // The common "mixins" array and the "client" array are merged, so the equality fails on a
        // mixin missing from either side.
        Stream.of("mixins", "client").forEach(list -> config.getAsJsonArray(list).forEach(name -> listed.add(name.getAsString())));
        assertEquals(listed, applied);
    }

    @Test
    void dedicatedServerRegistersNoClientConfig() throws Exception {
        // On a dedicated server only the common config is registered, and no client toml file is
        // written.
        Loader.load(Dist.DEDICATED_SERVER, gameDir);

        assertEquals(List.of("lrtactical_tweak-common.toml"), registeredConfigs());
        assertFalse(Files.exists(gameDir.resolve("config/lrtactical_tweak-client.toml")));
    }

    @Test
    void editedValuesAreReadAndInvalidOnesCorrected() throws Exception {
        Loader.load(Dist.CLIENT, gameDir);
        Path common = gameDir.resolve("config/lrtactical_tweak-common.toml");
        Path client = gameDir.resolve("config/lrtactical_tweak-client.toml");
        // Edits the generated files on disk between two loads: one valid change, and an invalid
        // value in each of the other three entries.
        Files.writeString(common, Files.readString(common)
                .replace("enableGrenadeIndicator = true", "enableGrenadeIndicator = false")
                .replace("\"lrtactical:rgn\"", "\"Not Valid\""));
        Files.writeString(client, Files.readString(client)
                .replace("\"#FF3B30\"", "\"FF3B30\"")
                .replace("grenadeIndicatorInsetBottom = 48", "grenadeIndicatorInsetBottom = 5000"));

        // The second load reads the edited files; the valid edit is kept and each invalid value
        // comes back corrected.
        Loader.load(Dist.CLIENT, gameDir);

        assertFalse(TweakCommonConfig.ENABLE_GRENADE_INDICATOR.get());
        // 5000 is out of range and is read back as 4096, and the colour without its # is read back
        // as #FF3B30.
        assertEquals(4096, TweakClientConfig.GRENADE_INDICATOR_INSET_BOTTOM.get());
        assertEquals("#FF3B30", TweakClientConfig.GRENADE_INDICATOR_COLOR.get());
        // The list no longer holds the "Not Valid" entry, nor lrtactical:rgn.
        assertEquals(List.of("lrtactical:m67", "lrtactical:flash_grenade", "lrtactical:smoke_grenade"),
                TweakCommonConfig.GRENADE_INDICATOR_THROWABLE_IDS.get());
        // The corrected values are also written back to the client file, not only held in memory.
        assertTrue(Files.readString(client).contains("grenadeIndicatorColor = \"#FF3B30\""));
        assertTrue(Files.readString(client).contains("grenadeIndicatorInsetBottom = 4096"));
    }
}
