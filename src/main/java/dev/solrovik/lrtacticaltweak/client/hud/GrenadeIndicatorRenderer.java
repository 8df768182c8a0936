/*
 * Draws HUD markers for nearby throwables and effect clouds, in two passes each frame. During the
 * level render stage, onRenderLevel walks the client's entity list and keeps the entities that are
 * configured, within range and not caught by the owner check. It projects their world points to
 * screen coordinates with that frame's matrices and stores the results in the static indicators
 * list. The GUI overlay pass then reads that list. It draws each marker in place when it lies
 * inside the safe zone, or otherwise as an arrow and an icon pinned to the safe zone border.
 */
package dev.solrovik.lrtacticaltweak.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.solrovik.lrtacticaltweak.LRTacticalTweak;
import dev.solrovik.lrtacticaltweak.config.TweakClientConfig;
import dev.solrovik.lrtacticaltweak.config.TweakCommonConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import me.xjqsh.lrtactical.api.item.IThrowable;
import me.xjqsh.lrtactical.entity.GrenadeEntity;
import me.xjqsh.lrtactical.entity.SmokeGrenadeEntity;
import me.xjqsh.lrtactical.entity.StunGrenadeEntity;
import me.xjqsh.lrtactical.entity.ThrowableItemEntity;
import me.xjqsh.lrtactical.entity.sp.SpEffectCloudEntity;
import me.xjqsh.lrtactical.item.index.ThrowableIndex;
import me.xjqsh.lrtactical.item.throwable.explode.ExplodeThrowableData;
import me.xjqsh.lrtactical.item.throwable.flash.StunThrowableData;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Holds only static state and handlers, which Forge registers on the client event bus through this
 * annotation.
 */
@Mod.EventBusSubscriber(modid = LRTacticalTweak.MOD_ID, value = Dist.CLIENT)
public final class GrenadeIndicatorRenderer {
	private static final ResourceLocation GRENADE_TEXTURE =
			new ResourceLocation(LRTacticalTweak.MOD_ID, "textures/gui/grenade_indicator.png");
	private static final ResourceLocation SMOKE_GRENADE_TEXTURE =
			new ResourceLocation(LRTacticalTweak.MOD_ID, "textures/gui/smoke_grenade_indicator.png");
	private static final ResourceLocation MOLOTOV_TEXTURE =
			new ResourceLocation(LRTacticalTweak.MOD_ID, "textures/gui/molotov_indicator.png");
	private static final ResourceLocation ARROW_TEXTURE =
			new ResourceLocation(LRTacticalTweak.MOD_ID, "textures/gui/direction_arrow.png");

	/**
	 * Compared against ThrowableIndex ids in getIndicatorSpec.
	 */
	private static final ResourceLocation MOLOTOV_ID =
			new ResourceLocation("lrtactical", "molotov");
	private static final ResourceLocation SMOKE_GRENADE_ID =
			new ResourceLocation("lrtactical", "smoke_grenade");

	/**
	 * Indicator textures are sampled as 32x32, and drawIcon halves the scale, so a full-size icon
	 * covers GRENADE_BASE_SIZE (16) pixels.
	 */
	private static final int INDICATOR_TEXTURE_SIZE = 32;
	private static final float GRENADE_BASE_SIZE = 16.0F;
	private static final int ARROW_SIZE = 10;
	private static final float SCREEN_ICON_MARGIN = 8.0F;
	private static final float EDGE_MARGIN = 12.0F;
	/**
	 * Distance the off-screen icon is pulled back from its arrow toward the screen centre.
	 */
	private static final float EDGE_ICON_OFFSET = GRENADE_BASE_SIZE;
	private static final double MOLOTOV_INDICATOR_RANGE = 2.0D;
	private static final double SMOKE_INDICATOR_RANGE = 5.5D;
	/**
	 * Range used by getEffectRange when neither the data nor the entity type is recognised.
	 */
	private static final double UNKNOWN_THROWABLE_RANGE = 10.0D;

	/**
	 * Written once per frame by onRenderLevel and read by onRenderGui. It is replaced with a new
	 * immutable list rather than mutated, and reset to empty when the feature is off or no world
	 * is loaded.
	 */
	private static List<IndicatorView> indicators = List.of();

	private GrenadeIndicatorRenderer() {
	}

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		// Matrices and camera are captured at this single stage, so each frame's projection is
		// computed once.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_WEATHER) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		if (!TweakCommonConfig.ENABLE_GRENADE_INDICATOR.get() || minecraft.f_91074_ == null
				|| minecraft.f_91073_ == null) {
			indicators = List.of();
			return;
		}

		float partialTick = event.getPartialTick();
		Vec3 playerPosition = minecraft.f_91074_.m_20318_(partialTick);
		Camera camera = event.getCamera();
		Matrix4f modelView = event.getPoseStack().m_85850_().m_252922_();
		Matrix4f projection = event.getProjectionMatrix();
		int screenWidth = minecraft.m_91268_().m_85445_();
		int screenHeight = minecraft.m_91268_().m_85446_();
		List<IndicatorView> nextIndicators = new ArrayList<>();
		Set<ResourceLocation> configuredIds = getConfiguredThrowableIds();

		// Candidates are skipped if m_213877_() is true, if the owner check matches, if they have
		// no spec, if they are beyond the spec's range, or if projection fails.
		for (Entity entity : minecraft.f_91073_.m_104735_()) {
			if (entity.m_213877_() || isOwnedByTeammate(minecraft.f_91074_, entity)) {
				continue;
			}

			IndicatorSpec indicatorSpec = getIndicatorSpec(entity, configuredIds);
			if (indicatorSpec == null) {
				continue;
			}

			Vec3 indicatorPosition = getIndicatorPosition(entity, partialTick);
			double distance = getIndicatorDistance(playerPosition, entity, indicatorPosition);
			if (distance > indicatorSpec.effectRange()) {
				continue;
			}

			ScreenPosition screenPosition = worldToScreen(indicatorPosition, camera, modelView,
					projection, screenWidth, screenHeight);
			if (screenPosition != null) {
				nextIndicators.add(new IndicatorView(
						screenPosition,
						iconScale(distance),
						indicatorSpec.texture()));
			}
		}

		// Publishing a copy means the GUI pass never sees a half-built list.
		indicators = List.copyOf(nextIndicators);
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiOverlayEvent.Pre event) {
		// Hooks the pre-render of the vignette overlay, so markers are drawn once per frame at
		// that point in the GUI order.
		if (event.getOverlay() != VanillaGuiOverlay.VIGNETTE.type()) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		if (!TweakCommonConfig.ENABLE_GRENADE_INDICATOR.get() || minecraft.f_91074_ == null
				|| minecraft.f_91066_.f_92062_ || indicators.isEmpty()) {
			return;
		}

		GuiGraphics graphics = event.getGuiGraphics();
		int screenWidth = minecraft.m_91268_().m_85445_();
		int screenHeight = minecraft.m_91268_().m_85446_();
		SafeZone safeZone = getSafeZone(screenWidth, screenHeight);
		IndicatorColor color = getIndicatorColor();

		PoseStack pose = graphics.m_280168_();
		pose.m_85836_();
		// Lifts every marker to z 250 so it sits above GUI content drawn at lower depth; the
		// matching pop at the end keeps the pose stack balanced.
		pose.m_252880_(0.0F, 0.0F, 250.0F);
		for (IndicatorView indicator : indicators) {
			ScreenPosition screenPosition = indicator.screenPosition();
			if (screenPosition.isInside(safeZone, SCREEN_ICON_MARGIN)) {
				drawIcon(graphics, indicator.texture(), screenPosition.x(), screenPosition.y(),
						indicator.scale(), color);
			} else {
				drawOffScreenIndicator(graphics, screenPosition, indicator.scale(),
						indicator.texture(), color, screenWidth, screenHeight, safeZone);
			}
		}
		pose.m_85849_();
		// Guarantees a neutral shader tint is left for later overlays.
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Rebuilt every frame from config. Entries whose parse yields null are dropped, and duplicates
	 * collapse in the set.
	 */
	private static Set<ResourceLocation> getConfiguredThrowableIds() {
		Set<ResourceLocation> result = new HashSet<>();
		for (String configuredId : TweakCommonConfig.GRENADE_INDICATOR_THROWABLE_IDS.get()) {
			ResourceLocation id = ResourceLocation.m_135820_(configuredId);
			if (id != null) {
				result.add(id);
			}
		}
		return result;
	}

	private static boolean isOwnedByTeammate(Entity viewer, Entity indicatorEntity) {
		Entity owner;
		if (indicatorEntity instanceof ThrowableItemEntity throwableEntity) {
			owner = throwableEntity.m_19749_();
		} else if (indicatorEntity instanceof SpEffectCloudEntity effectCloudEntity) {
			owner = effectCloudEntity.m_19749_();
		} else {
			return false;
		}
		// A null owner never counts as a teammate, so ownerless throwables are always shown.
		return owner != null && viewer.m_7307_(owner);
	}

	/**
	 * Effect clouds always get the molotov texture with a fixed range of 2. Throwable items need
	 * an index, a non-molotov id and membership in the configured set, so molotov items only ever
	 * appear through their cloud entity. Anything else returns null and is skipped.
	 */
	private static IndicatorSpec getIndicatorSpec(Entity entity, Set<ResourceLocation> configuredIds) {
		if (entity instanceof SpEffectCloudEntity) {
			return new IndicatorSpec(MOLOTOV_INDICATOR_RANGE, MOLOTOV_TEXTURE);
		}
		if (entity instanceof ThrowableItemEntity throwableEntity) {
			ItemStack stack = throwableEntity.getItem();
			if (stack.m_41720_() instanceof IThrowable throwable) {
				Optional<ThrowableIndex<?, ?>> index = throwable.getThrowableIndex(stack);
				if (index.isEmpty()) {
					return null;
				}

				ResourceLocation throwableId = index.get().getId();
				if (MOLOTOV_ID.equals(throwableId)) {
					return null;
				}
				if (!configuredIds.contains(throwableId)) {
					return null;
				}

				ResourceLocation texture = SMOKE_GRENADE_ID.equals(throwableId)
						? SMOKE_GRENADE_TEXTURE
						: GRENADE_TEXTURE;
				return new IndicatorSpec(getEffectRange(entity, index.get().getData()), texture);
			}
		}
		return null;
	}

	/**
	 * Clouds use a point taken from their bounding box. Other entities use the partial-tick
	 * position raised on the y axis by half of m_20206_().
	 */
	private static Vec3 getIndicatorPosition(Entity entity, float partialTick) {
		if (entity instanceof SpEffectCloudEntity) {
			return entity.m_20191_().m_82399_();
		}
		return entity.m_20318_(partialTick).m_82520_(0.0D, entity.m_20206_() * 0.5D, 0.0D);
	}

	/**
	 * Clouds measure from the player to the nearest point of their box, so standing inside the
	 * fire gives 0. Everything else uses the straight distance to the indicator point.
	 */
	private static double getIndicatorDistance(Vec3 playerPosition, Entity entity,
			Vec3 indicatorPosition) {
		if (!(entity instanceof SpEffectCloudEntity)) {
			return playerPosition.m_82554_(indicatorPosition);
		}

		AABB fireHitbox = entity.m_20191_();
		double xDistance = axisDistance(playerPosition.f_82479_, fireHitbox.f_82288_, fireHitbox.f_82291_);
		double yDistance = axisDistance(playerPosition.f_82480_, fireHitbox.f_82289_, fireHitbox.f_82292_);
		double zDistance = axisDistance(playerPosition.f_82481_, fireHitbox.f_82290_, fireHitbox.f_82293_);
		return Math.sqrt(xDistance * xDistance
				+ yDistance * yDistance
				+ zDistance * zDistance);
	}

	/**
	 * Gap from a coordinate to the [minimum, maximum] interval, or 0 inside it. For example,
	 * position 5 against 2..4 gives 1.
	 */
	private static double axisDistance(double position, double minimum, double maximum) {
		if (position < minimum) {
			return minimum - position;
		}
		if (position > maximum) {
			return position - maximum;
		}
		return 0.0D;
	}

	/**
	 * Data from the throwable index is checked first, then the entity type. Explosive radii are
	 * doubled, so an explode radius of 3 gives a warning range of 6, while stun radii are used as
	 * they are.
	 */
	private static double getEffectRange(Entity entity, Object throwableData) {
		if (throwableData instanceof ExplodeThrowableData data) {
			return data.getExplode().getRadius() * 2.0D;
		}
		if (throwableData instanceof StunThrowableData data) {
			return data.getStunData().getRadius();
		}
		if (entity instanceof SmokeGrenadeEntity) {
			return SMOKE_INDICATOR_RANGE;
		}
		if (entity instanceof GrenadeEntity grenade) {
			return grenade.getRadius() * 2.0D;
		}
		if (entity instanceof StunGrenadeEntity grenade) {
			return grenade.getData().getRadius();
		}
		return UNKNOWN_THROWABLE_RANGE;
	}

	private static IndicatorColor getIndicatorColor() {
		String configuredColor = TweakClientConfig.GRENADE_INDICATOR_COLOR.get();
		int rgb;
		try {
			// The first character is skipped before the rest is parsed as hex, so "#00FF00" gives
			// 0x00FF00. Null, empty or non-hex values throw and fall back to red 0xFF3B30, and
			// only the low 24 bits are kept below.
			rgb = Integer.parseInt(configuredColor.substring(1), 16);
		} catch (RuntimeException ignored) {
			rgb = 0xFF3B30;
		}

		return new IndicatorColor(
				(rgb >> 16 & 0xFF) / 255.0F,
				(rgb >> 8 & 0xFF) / 255.0F,
				(rgb & 0xFF) / 255.0F);
	}

	private static SafeZone getSafeZone(int screenWidth, int screenHeight) {
		// Each inset is capped so the zone's left edge stays at least one pixel left of centre,
		// and likewise for the other sides. The zone never inverts and the extents in
		// calculateScreenEdge stay positive. On a 400-wide screen the cap is 200 - 12 - 1 = 187.
		float maxHorizontalInset = Math.max(0.0F, screenWidth * 0.5F - EDGE_MARGIN - 1.0F);
		float maxVerticalInset = Math.max(0.0F, screenHeight * 0.5F - EDGE_MARGIN - 1.0F);
		float leftInset = Math.min(TweakClientConfig.GRENADE_INDICATOR_INSET_LEFT.get(),
				maxHorizontalInset);
		float topInset = Math.min(TweakClientConfig.GRENADE_INDICATOR_INSET_TOP.get(),
				maxVerticalInset);
		float rightInset = Math.min(TweakClientConfig.GRENADE_INDICATOR_INSET_RIGHT.get(),
				maxHorizontalInset);
		float bottomInset = Math.min(TweakClientConfig.GRENADE_INDICATOR_INSET_BOTTOM.get(),
				maxVerticalInset);

		return new SafeZone(
				EDGE_MARGIN + leftInset,
				EDGE_MARGIN + topInset,
				screenWidth - EDGE_MARGIN - rightInset,
				screenHeight - EDGE_MARGIN - bottomInset);
	}

	/**
	 * Scale is linear between 5 and 10 blocks. At 7.5 it is 1 - 2.5 * 0.1 = 0.75, and it is
	 * clamped to 1.0 closer in and 0.5 further out.
	 */
	private static float iconScale(double distance) {
		if (distance <= 5.0D) {
			return 1.0F;
		}
		if (distance >= 10.0D) {
			return 0.5F;
		}
		return (float) (1.0D - (distance - 5.0D) * 0.1D);
	}

	private static ScreenPosition worldToScreen(Vec3 worldPosition, Camera camera,
			Matrix4f modelView, Matrix4f projection, int screenWidth, int screenHeight) {
		// Positions are taken relative to the camera point before the model-view and projection
		// transforms, giving clip coordinates.
		Vec3 relative = worldPosition.m_82546_(camera.m_90583_());
		Vector4f clipPosition = new Vector4f((float) relative.f_82479_, (float) relative.f_82480_,
				(float) relative.f_82481_, 1.0F);
		clipPosition.mul(modelView);
		clipPosition.mul(projection);

		float depth = clipPosition.w;
		// A near-zero clip w cannot be divided safely, so the point is dropped. Negative w is kept
		// and later marks the point as behind the camera.
		if (Math.abs(depth) < 0.00001F) {
			return null;
		}
		clipPosition.div(depth);

		// Maps normalised device coordinates from -1..1 to pixels, with y flipped. On a 400x300
		// screen, ndc (0.5, 0.5) gives x = 400 * 0.75 = 300 and y = 300 * 0.25 = 75.
		float x = screenWidth * (0.5F + clipPosition.x * 0.5F);
		float y = screenHeight * (0.5F - clipPosition.y * 0.5F);
		if (!Float.isFinite(x) || !Float.isFinite(y)) {
			return null;
		}
		return new ScreenPosition(x, y, depth);
	}

	private static void drawOffScreenIndicator(GuiGraphics graphics, ScreenPosition screenPosition,
			float iconScale, ResourceLocation texture, IndicatorColor color, int screenWidth,
			int screenHeight, SafeZone safeZone) {
		float centerX = screenWidth * 0.5F;
		float centerY = screenHeight * 0.5F;
		float directionX = screenPosition.x() - centerX;
		float directionY = screenPosition.y() - centerY;

		// Projection mirrors points behind the camera through the centre, so the direction is
		// flipped to point toward where the entity really is.
		if (screenPosition.isBehindCamera()) {
			directionX = -directionX;
			directionY = -directionY;
		}

		float length = (float) Math.sqrt(directionX * directionX + directionY * directionY);
		// A marker exactly at the centre has no direction, so it points straight down.
		if (length < 0.0001F) {
			directionX = 0.0F;
			directionY = 1.0F;
		} else {
			directionX /= length;
			directionY /= length;
		}

		Vec2 edge = calculateScreenEdge(directionX, directionY, screenWidth, screenHeight,
				safeZone);
		float angle = (float) Math.atan2(directionY, directionX);
		drawArrow(graphics, edge.f_82470_, edge.f_82471_, angle, color);
		drawIcon(graphics, texture, edge.f_82470_ - directionX * EDGE_ICON_OFFSET,
				edge.f_82471_ - directionY * EDGE_ICON_OFFSET, iconScale, color);
	}

	/**
	 * Walks the ray from the screen centre until it first meets the safe-zone border, taking the
	 * smaller of the times to reach the vertical and horizontal sides. On a 400x300 screen with
	 * zone 12..388 by 12..288, direction (0.6, 0.8) gives xTime = 188 / 0.6 ≈ 313.3 and yTime =
	 * 138 / 0.8 = 172.5, so the edge is (303.5, 288).
	 */
	private static Vec2 calculateScreenEdge(float directionX, float directionY, int screenWidth,
			int screenHeight, SafeZone safeZone) {
		float centerX = screenWidth * 0.5F;
		float centerY = screenHeight * 0.5F;
		float horizontalExtent = directionX >= 0.0F
				? safeZone.right() - centerX
				: centerX - safeZone.left();
		float verticalExtent = directionY >= 0.0F
				? safeZone.bottom() - centerY
				: centerY - safeZone.top();
		float xTime = Math.abs(directionX) > 0.00001F
				? horizontalExtent / Math.abs(directionX)
				: Float.POSITIVE_INFINITY;
		float yTime = Math.abs(directionY) > 0.00001F
				? verticalExtent / Math.abs(directionY)
				: Float.POSITIVE_INFINITY;
		float time = Math.min(xTime, yTime);

		return new Vec2(centerX + directionX * time, centerY + directionY * time);
	}

	/**
	 * Draws the texture centred on (x, y). At scale 1 the 32px texture covers 16px, and the tint
	 * is reset afterwards so it does not leak into later draws.
	 */
	private static void drawIcon(GuiGraphics graphics, ResourceLocation texture, float x, float y,
			float scale, IndicatorColor color) {
		PoseStack pose = graphics.m_280168_();
		float renderScale = scale * 0.5F;
		pose.m_85836_();
		pose.m_252880_(x, y, 0.0F);
		pose.m_85841_(renderScale, renderScale, 1.0F);
		RenderSystem.enableBlend();
		RenderSystem.setShaderColor(color.red(), color.green(), color.blue(), 1.0F);
		int iconHalfSize = INDICATOR_TEXTURE_SIZE / 2;
		graphics.m_280398_(texture, -iconHalfSize, -iconHalfSize, 0, 0.0F, 0.0F,
				INDICATOR_TEXTURE_SIZE, INDICATOR_TEXTURE_SIZE,
				INDICATOR_TEXTURE_SIZE, INDICATOR_TEXTURE_SIZE);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.disableBlend();
		pose.m_85849_();
	}

	private static void drawArrow(GuiGraphics graphics, float x, float y, float angle,
			IndicatorColor color) {
		PoseStack pose = graphics.m_280168_();
		pose.m_85836_();
		pose.m_252880_(x, y, 0.0F);
		// The arrow texture is turned by the atan2 angle, in radians, so it faces along the
		// direction vector.
		pose.m_252781_(Axis.f_252403_.m_252961_(angle));
		RenderSystem.enableBlend();
		RenderSystem.setShaderColor(color.red(), color.green(), color.blue(), 1.0F);
		int arrowHalfSize = ARROW_SIZE / 2;
		graphics.m_280398_(ARROW_TEXTURE, -arrowHalfSize, -arrowHalfSize, 0, 0.0F, 0.0F, ARROW_SIZE,
				ARROW_SIZE, ARROW_SIZE, ARROW_SIZE);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.disableBlend();
		pose.m_85849_();
	}

	private record IndicatorSpec(double effectRange, ResourceLocation texture) {
	}

	/**
	 * Per-frame snapshot handed from the level pass to the GUI pass.
	 */
	private record IndicatorView(ScreenPosition screenPosition, float scale,
			ResourceLocation texture) {
	}

	private record IndicatorColor(float red, float green, float blue) {
	}

	private record SafeZone(float left, float top, float right, float bottom) {
	}

	/**
	 * depth holds the clip-space w from worldToScreen, so a value of 0 or less means the point is
	 * behind the camera.
	 */
	private record ScreenPosition(float x, float y, float depth) {
		private boolean isBehindCamera() {
			return depth <= 0.0F;
		}

		/**
		 * Points behind the camera are never inside. The margin shrinks the zone so that icons
		 * near the border switch to the edge arrow instead.
		 */
		private boolean isInside(SafeZone safeZone, float margin) {
			return !isBehindCamera()
					&& x >= safeZone.left() + margin
					&& x <= safeZone.right() - margin
					&& y >= safeZone.top() + margin
					&& y <= safeZone.bottom() - margin;
		}
	}
}
