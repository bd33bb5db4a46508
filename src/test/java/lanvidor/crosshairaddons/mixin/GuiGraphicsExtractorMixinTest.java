/*
 * Checks where attack-indicator sprites land once addon spaces are registered, by drawing through
 * Game and comparing the recorded blit strings. An overlapped indicator is expected to drop to the
 * space's bottom plus the gap, and every other blit stays where it was issued.
 */
package lanvidor.crosshairaddons.mixin;

import static org.junit.Assert.assertEquals;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import host.Game;

import java.util.List;

import lanvidor.crosshairaddons.CrosshairAddons;
import lanvidor.crosshairaddons.config.CrosshairAddonsConfig;

import main.walksy.lib.api.hud.HudPlacement;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.junit.After;
import org.junit.Test;

public class GuiGraphicsExtractorMixinTest {
    private static final RenderPipeline PIPELINE = new RenderPipeline();
    private static final String FULL = "hud/crosshair_attack_indicator_full";

    private final Game game = new Game(new GuiGraphicsExtractor(320, 240));

    /**
     * The space list and the gap are static, so without this reset one test's spaces and gap would
     * carry into the next test.
     */
    @After
    public void reset() {
        CrosshairAddons.addonSpaces().clear();
        CrosshairAddonsConfig.attackIndicatorGap = 2;
    }

    private static void space(float x, float y, int width, int height) {
        CrosshairAddons.addonSpaces().add(new HudPlacement(x, y, width, height, true));
    }

    private List<String> draw(String sprite) {
        game.blitSprite(PIPELINE, new Identifier("minecraft", sprite), 152, 129, 16, 16, -1);
        return game.gui.blits;
    }

    @Test
    public void fullIndicatorMovesBelowOverlappingSpace() {
        // The indicator spans y 129 to 145 and the space spans y 125 to 140, so they overlap; 140
        // plus the gap of 2 gives 142.
        space(150, 125, 20, 15);
        assertEquals(List.of(FULL + " 152 142"), draw(FULL));
    }

    @Test
    public void barIndicatorMovesWithOtherArgumentsKept() {
        final Game bar = new Game(new GuiGraphicsExtractor(320, 240) {
            @Override
            public void blitSprite(RenderPipeline pipeline, Identifier sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height, int color) {
                blits.add(List.of(textureWidth, textureHeight, u, v, width, height, color).toString());
                super.blitSprite(pipeline, sprite, textureWidth, textureHeight, u, v, x, y, width, height, color);
            }
        });
        space(150, 125, 20, 15);
        bar.blitSprite(PIPELINE, new Identifier("minecraft", "hud/crosshair_attack_indicator_background"), 152, 129, 16, 4, -1);
        // Only x and y may change: the 4-high bar at y 129 overlaps the space and moves to 142,
        // while texture size, u, v, width, height and colour pass through unchanged.
        bar.blitSprite(PIPELINE, new Identifier("minecraft", "hud/crosshair_attack_indicator_progress"), 16, 4, 1, 2, 152, 129, 9, 4, 7);
        assertEquals(List.of("hud/crosshair_attack_indicator_background 152 142", "[16, 4, 1, 2, 9, 4, 7]",
                "hud/crosshair_attack_indicator_progress 152 142"), bar.gui.blits);
    }

    @Test
    public void spaceOverlappingOnlyTheMovedIndicatorPushesItFurther() {
        // The first space does not overlap at y 129, but the indicator still lands on it. After
        // moving to 142, the indicator overlaps the space at y 150 to 155 and goes to 157, then
        // overlaps the first space (160 to 165) and goes to 167, so the order of the list does not
        // limit these pushes.
        space(160, 160, 10, 5);
        space(150, 125, 20, 15);
        space(160, 150, 10, 5);
        assertEquals(List.of(FULL + " 152 167"), draw(FULL));
    }

    @Test
    public void blitLeftAsIssuedWithoutVisibleOverlap() {
        draw(FULL);
        CrosshairAddons.addonSpaces().add(new HudPlacement(150, 125, 20, 15, false));
        // Each of these spaces only touches an edge of the indicator (ending at y 129, starting at
        // x 168, starting at y 145, ending at x 152), and touching must not count as overlap.
        space(140, 120, 20, 9);
        space(168, 130, 10, 10);
        space(140, 145, 30, 10);
        space(136, 130, 16, 10);
        draw(FULL);
        space(150, 125, 20, 15);
        // draw returns every blit so far, so the list also holds the two earlier unmoved draws;
        // the plain crosshair sprite stays put even with an overlapping space.
        assertEquals(List.of(FULL + " 152 129", FULL + " 152 129", "hud/crosshair 152 129"), draw("hud/crosshair"));
    }

    @Test
    public void gapSettingChangesWhereItLands() {
        CrosshairAddonsConfig.attackIndicatorGap = 5;
        space(150, 125, 20, 15);
        assertEquals(List.of(FULL + " 152 145"), draw(FULL));
    }
}
