/*
 * Keeps one static, mutable list of the screen spaces that crosshair addons claim; entries stay
 * until a caller clears the list.
 */
package lanvidor.crosshairaddons;

import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.api.hud.HudPlacement;

public final class CrosshairAddons {
    private static final List<HudPlacement> ADDON_SPACES = new ArrayList<>();

    /** The live list of the screen spaces that crosshair addons take; an addon adds its placement to it. */
    public static List<HudPlacement> addonSpaces() {
        return ADDON_SPACES;
    }
}
