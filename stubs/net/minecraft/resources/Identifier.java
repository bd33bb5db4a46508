/*
 * Accepts any namespace and path, whereas the game's Identifier rejects invalid characters.
 */
package net.minecraft.resources;

/** Stand-in for the game's resource id, which can't be had here. */
public record Identifier(String namespace, String path) {
    public String getPath() {
        return path;
    }
}
