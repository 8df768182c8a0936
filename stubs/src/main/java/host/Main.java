// Host stand-in: the start. Loads the mod as the physical client in the working folder, prints the config files it wrote, then
// plays one client tick and one frame holding an m67 with a thrown m67 ahead, and prints the draw calls.
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import me.xjqsh.lrtactical.entity.GrenadeEntity;
import me.xjqsh.lrtactical.item.LrItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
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

        LocalPlayer player = Client.join();
        player.m_150109_().items[0] = new ItemStack(LrItems.M67);
        GrenadeEntity grenade = new GrenadeEntity(new ItemStack(LrItems.M67), 60);
        grenade.setPos(0.0D, 64.0D, 4.0D);
        Minecraft.m_91087_().f_91073_.m_7967_(grenade);
        Client.tick();
        System.out.println("== frame: player holding lrtactical:m67, a thrown m67 4 blocks ahead");
        for (GuiGraphics.Draw draw : Client.frame().draws) {
            System.out.printf("%s at (%.1f, %.1f) to (%.1f, %.1f), colour %08X, shader colour %s%n",
                    draw.texture() == null ? "fill" : "blit " + draw.texture(),
                    draw.x0(), draw.y0(), draw.x1(), draw.y1(), draw.color(), Arrays.toString(draw.shaderColor()));
        }
    }
}
