package lanvidor.crosshairaddons.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.util.Iterator;
import java.util.List;

import main.walksy.lib.api.hud.HudPlacement;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.crosshairaddons.CrosshairAddons;
import lanvidor.crosshairaddons.config.CrosshairAddonsConfig;

/**
 * Shifts vanilla's crosshair attack indicator ({@code hud/crosshair_attack*})
 * down when visible addon spaces overlap it. The original blit is cancelled and
 * re-issued at a y just below the overlapping space, plus the configured gap.
 */
@Mixin(GuiGraphicsExtractor.class)
public abstract class GuiGraphicsExtractorMixin {

    @Shadow
    public abstract int guiWidth();

    @Shadow
    public abstract int guiHeight();

    @Shadow
    public abstract void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color);

    @Shadow
    public abstract void blitSprite(RenderPipeline pipeline, Identifier sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height, int color);

    /** Guards re-entry when we re-issue the blit at the shifted position. */
    @Unique
    private boolean crosshairaddons$moving;

    @Inject(method = "blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V", at = @At("HEAD"), cancellable = true)
    public void moveAttackIndicator(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color, CallbackInfo ci) {
        final int newY = crosshairaddons$movedY(sprite);
        if (newY == -1) return; // not the indicator, or no shift needed
        ci.cancel();
        this.crosshairaddons$moving = true;
        try {
            this.blitSprite(pipeline, sprite, x, newY, width, height, color);
        } finally {
            this.crosshairaddons$moving = false;
        }
    }

    @Inject(method = "blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIIIIIII)V", at = @At("HEAD"), cancellable = true)
    public void moveAttackIndicatorProgress(RenderPipeline pipeline, Identifier sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height, int color, CallbackInfo ci) {
        final int newY = crosshairaddons$movedY(sprite);
        if (newY == -1) return; // not the indicator, or no shift needed
        ci.cancel();
        this.crosshairaddons$moving = true;
        try {
            this.blitSprite(pipeline, sprite, textureWidth, textureHeight, u, v, x, newY, width, height, color);
        } finally {
            this.crosshairaddons$moving = false;
        }
    }

    /**
     * The indicator's new top y when {@code sprite} is the crosshair attack
     * indicator and an addon space overlaps it; {@code -1} for any other
     * blit, for the re-issued blit, or when no shift is needed.
     */
    @Unique
    private int crosshairaddons$movedY(Identifier sprite) {
        // The re-issued blit passes through this same injected method, so the moving flag keeps it
        // from being shifted again and recursing. The path match covers every sprite whose path
        // contains "hud/crosshair_attack".
        if (crosshairaddons$moving || !sprite.getPath().contains("hud/crosshair_attack")) return -1;
        return crosshairaddons$attackIndicatorY();
    }

    /**
     * The attack indicator's new top y: below the bottom edge of the overlapping
     * addon spaces plus the configured gap. Returns {@code -1} when nothing
     * overlaps the indicator's default position.
     */
    @Unique
    private int crosshairaddons$attackIndicatorY() {
        final int w = this.guiWidth();
        final int h = this.guiHeight();

        final int ix = w / 2 - 8;
        // The indicator sits 16 px below the crosshair's top. For a 320x240 GUI, ix = 152, iy =
        // 129 and the box spans x 152 to 168.
        final int iy = h / 2 - 7 + 16;
        final int iL = ix;
        final int iR = ix + 16;
        int band = iy;          // current top edge of the indicator
        int bottom = iy + 16;   // current bottom edge of the indicator

        final int gap = CrosshairAddonsConfig.attackIndicatorGap; // space between an addon space's bottom and the indicator
        final List<HudPlacement> spaces = CrosshairAddons.addonSpaces();
        for (Iterator<HudPlacement> it = spaces.iterator(); it.hasNext();) {
            final HudPlacement space = it.next();
            if (!space.visible()) continue;
            final int aL = (int) space.screenX();
            final int aR = (int) (space.screenX() + space.width());
            final int aT = (int) space.screenY();
            final int aB = (int) (space.screenY() + space.height());

            // Edges are half-open, so touching edges do not overlap. The test uses the current
            // band, which may already be shifted, so a later space can push the indicator further
            // down. After a shift the list is walked again, so an earlier space is checked too.
            final boolean overlap = aL < iR && aR > iL && aT < bottom && aB > band;
            if (overlap) {
                // If aB = 140 and gap = 2, the new band is 142 and the bottom is 158.
                final int candidateBand = aB + gap;
                // The indicator only ever moves down, never above its default.
                if (candidateBand > band) {
                    band = candidateBand;
                    bottom = candidateBand + 16;
                    it = spaces.iterator();
                }
            }
        }
        // An unchanged band returns the -1 sentinel.
        return band == iy ? -1 : band;
    }
}
