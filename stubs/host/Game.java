/*
 * The mixin is a superclass here, and drawing is forwarded to a separate gui object, whereas Mixin
 * weaves the handler into GuiGraphicsExtractor's own blitSprite. When cancelled, the forwarded
 * call is skipped, much as a cancellable injection returns early.
 */
package host;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import lanvidor.crosshairaddons.CrosshairAddons;
import lanvidor.crosshairaddons.mixin.GuiGraphicsExtractorMixin;

import main.walksy.lib.api.hud.HudPlacement;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stand-in for the game with its mod loader, which can't be had here: GuiGraphicsExtractor with the
 * mixin woven in. Each blitSprite runs the mixin's HEAD handler, then blits on {@code gui} unless cancelled.
 */
public class Game extends GuiGraphicsExtractorMixin {
    public final GuiGraphicsExtractor gui;

    public Game(GuiGraphicsExtractor gui) {
        this.gui = gui;
    }

    @Override
    public int guiWidth() {
        return gui.guiWidth();
    }

    @Override
    public int guiHeight() {
        return gui.guiHeight();
    }

    @Override
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        final CallbackInfo ci = new CallbackInfo("blitSprite", true);
        moveAttackIndicator(pipeline, sprite, x, y, width, height, color, ci);
        if (!ci.isCancelled()) gui.blitSprite(pipeline, sprite, x, y, width, height, color);
    }

    @Override
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height, int color) {
        final CallbackInfo ci = new CallbackInfo("blitSprite", true);
        moveAttackIndicatorProgress(pipeline, sprite, textureWidth, textureHeight, u, v, x, y, width, height, color, ci);
        if (!ci.isCancelled()) gui.blitSprite(pipeline, sprite, textureWidth, textureHeight, u, v, x, y, width, height, color);
    }

    /** Each argument x,y,width,height is a visible addon space; draws the bar-style indicator, prints each blit. */
    public static void main(String[] args) {
        for (final String arg : args) {
            final String[] v = arg.split(",");
            CrosshairAddons.addonSpaces().add(new HudPlacement(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]), true));
        }
        final Game game = new Game(new GuiGraphicsExtractor(320, 240));
        game.blitSprite(new RenderPipeline(), new Identifier("minecraft", "hud/crosshair_attack_indicator_background"), 152, 129, 16, 4, -1);
        game.blitSprite(new RenderPipeline(), new Identifier("minecraft", "hud/crosshair_attack_indicator_progress"), 16, 4, 0, 0, 152, 129, 8, 4, -1);
        game.gui.blits.forEach(System.out::println);
    }
}
