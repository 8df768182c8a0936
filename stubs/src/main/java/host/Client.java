// Host stand-in: the game client's loop, reduced to joining a level, one client tick and one rendered frame.
package host;

import com.mojang.blaze3d.vertex.PoseStack;

import me.xjqsh.lrtactical.capability.CombatProperties;
import me.xjqsh.lrtactical.capability.CombatPropertiesProvider;
import me.xjqsh.lrtactical.client.overlay.UsingProgressOverlay;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.joml.Matrix4f;

public final class Client {
    /** The vanilla GUI sheet the vanilla crosshair is drawn from. */
    public static final ResourceLocation GUI_ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");

    private Client() {
    }

    /** Joins a new client level as a local player at (0, 64, 0) looking along +Z, with LRTactical's combat capability. */
    public static LocalPlayer join() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91072_ = new MultiPlayerGameMode();
        LocalPlayer player = new LocalPlayer();
        player.setPos(0.0D, 64.0D, 0.0D);
        player.capabilities.put(CombatPropertiesProvider.CAPABILITY, new CombatProperties(player));
        minecraft.f_91073_.m_7967_(player);
        minecraft.f_91074_ = player;
        return player;
    }

    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Renders one frame: the level stage AFTER_WEATHER seen from the player's eyes, then the GUI pass (vignette,
     * crosshair, which draws the vanilla one unless cancelled, and LRTactical's using-progress overlay).
     */
    public static GuiGraphics frame() {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();
        PoseStack view = new PoseStack();
        view.m_85850_().m_252922_().rotateX((float) Math.toRadians(player.xRot)).rotateY((float) Math.toRadians(player.yRot + 180.0F));
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70.0D), (float) width / height, 0.05F, 1000.0F);
        Camera camera = new Camera(new Vec3(player.x, player.y + 1.62D, player.z));
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_WEATHER, view, projection, 1.0F, camera));

        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.VIGNETTE.type(), graphics));
        if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.CROSSHAIR.type(), graphics))) {
            graphics.m_280163_(GUI_ICONS, width / 2 - 7, height / 2 - 7, 0.0F, 0.0F, 15, 15, 256, 256);
        }
        new UsingProgressOverlay().render(new ForgeGui(), graphics, 1.0F, width, height);
        return graphics;
    }
}
