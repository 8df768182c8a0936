// Host stand-in: the start. Loads the mod as the physical client in the working folder and prints the config files it wrote.
package host;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("").toAbsolutePath();
        Loader.load(Dist.CLIENT, gameDir);
        for (ModConfig config : ModLoadingContext.get().configs) {
            System.out.println("== config/" + config.fileName());
            System.out.println(Files.readString(gameDir.resolve("config").resolve(config.fileName())));
        }
    }
}
