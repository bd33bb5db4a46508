package com.mojang.renderpearl.api.pipeline;

/** Stand-in for the game's render pipeline, which can't be had here; only passed through. */
public final class RenderPipeline {
}
