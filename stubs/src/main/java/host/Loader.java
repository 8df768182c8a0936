// Host stand-in: Forge's mod loader, reduced to what the mod needs: side, mod list, mod construction, subscribers and config files.
package host;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class Loader {
    private Loader() {
    }

    /**
     * Loads the mod found beside {@code META-INF/mods.toml} on the classpath as the given physical side: constructs its
     * {@code @Mod} class, registers its subscribers for that side, then loads each registered config from
     * {@code <gameDir>/config/<fileName>}. Extra mod ids join the mod list.
     */
    public static void load(Dist dist, Path gameDir, String... extraMods) throws Exception {
        FMLEnvironment.dist = dist;
        ModList.get().mods.clear();
        ModList.get().mods.addAll(List.of("minecraft", "forge", "tacz", "lrtactical"));
        ModList.get().mods.addAll(List.of(extraMods));
        ModLoadingContext.get().configs.clear();

        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            // Mixin classes are applied by the agent and may not be loaded themselves.
            names = files.map(file -> root.relativize(file).toString())
                    .filter(name -> name.endsWith(".class") && !name.contains("/mixin/"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .toList();
        }
        for (String name : names) {
            Class<?> type = Class.forName(name, false, loader);
            if (type.isAnnotationPresent(Mod.class)) {
                ModList.get().mods.add(type.getAnnotation(Mod.class).value());
                type.getConstructor().newInstance();
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }

        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = gameDir.resolve("config").resolve(config.fileName());
            Files.createDirectories(file.getParent());
            CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
            data.load();
            config.spec().correct(data);
            data.save();
            config.spec().setConfig(data);
        }
    }
}
