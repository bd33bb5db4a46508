package net.minecraft.client.gui;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's GUI drawing context, which can't be had here: records each blit as "<sprite path> <x> <y>". */
public class GuiGraphicsExtractor {
    public final List<String> blits = new ArrayList<>();
    private final int guiWidth;
    private final int guiHeight;

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    /**
     * Both overloads only record the sprite path and position and draw nothing, unlike the game's
     * blitSprite, which draws the sprite.
     */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        blits.add(sprite.getPath() + " " + x + " " + y);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height, int color) {
        blits.add(sprite.getPath() + " " + x + " " + y);
    }
}
