package main.walksy.lib.api.hud;

/** Stand-in for the HUD library's placement of an element on screen; no registry serves that library. */
public record HudPlacement(float screenX, float screenY, int width, int height, boolean visible) {
}
