/*
 * A static setting that is read live, so changing it moves every later indicator placement.
 */
package lanvidor.crosshairaddons.config;

public final class CrosshairAddonsConfig {
    /** Pixels between an overlapping addon space's bottom and the moved attack indicator. */
    public static int attackIndicatorGap = 2;
}
