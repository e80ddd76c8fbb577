/*
 * Finds foreground and background color pairs that reach a contrast ratio, using ColorUtils
 * luminance, contrast and LAB/HSL conversions. Both search methods first test the pair as given
 * and return color unchanged when it already reaches minRatio. Otherwise they binary-search one
 * lightness channel of color, keep its other channels and leave other fixed.
 */
package app.color.palette;

import androidx.core.graphics.ColorUtils;

/**
 * Text-on-background contrast helpers for PaletteColorExtractor, built on ColorUtils.
 */
public class ColorContrastUtil {

    public static double calculateLuminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public static double calculateContrast(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, background);
    }

    /** True when fg on bg reaches the 4.5:1 text contrast. */
    public static boolean satisfiesTextContrast(int background, int foreground) {
        // Arguments arrive background first but are passed foreground first.
        // ColorUtils.calculateContrast throws when the background it receives is translucent.
        return calculateContrast(foreground, background) >= 4.5;
    }

    /**
     * Darkens color (the foreground if findFg, else the background) in LAB lightness until it
     * reaches minRatio against other.
     */
    public static int findContrastColor(int color, int other, boolean findFg, double minRatio) {
        int fg = findFg ? color : other;
        int bg = findFg ? other : color;
        if (calculateContrast(fg, bg) >= minRatio) {
            return color;
        }
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        // The range runs from L 0 up to the current lightness. low only ever takes a passing
        // lightness, or stays 0, so the result is the lightest passing shade found, or L 0 when
        // none passed.
        double low = 0, high = lab[0];
        // Fifteen halvings shrink the range to L/32768, for example about 0.0018 when the start is
        // L 60.
        for (int i = 0; i < 15 && high - low > 0.00001; i++) {
            double l = (low + high) / 2;
            int c = ColorUtils.LABToColor(l, lab[1], lab[2]);
            if (findFg ? calculateContrast(c, bg) > minRatio : calculateContrast(fg, c) > minRatio) {
                low = l;
            } else {
                high = l;
            }
        }
        return ColorUtils.LABToColor(low, lab[1], lab[2]);
    }

    /** As findContrastColor, but lightens color (HSL lightness) for a dark counterpart. */
    public static int findContrastColorAgainstDark(int color, int other, boolean findFg, double minRatio) {
        int fg = findFg ? color : other;
        int bg = findFg ? other : color;
        if (calculateContrast(fg, bg) >= minRatio) {
            return color;
        }
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        // high only ever takes a passing lightness, or stays 1, so the result is the darkest
        // passing shade at or above the original, or full lightness (white) when none passed.
        float low = hsl[2], high = 1;
        for (int i = 0; i < 15 && high - low > 0.00001; i++) {
            hsl[2] = (low + high) / 2;
            int c = ColorUtils.HSLToColor(hsl);
            if (findFg ? calculateContrast(c, bg) > minRatio : calculateContrast(fg, c) > minRatio) {
                high = hsl[2];
            } else {
                low = hsl[2];
            }
        }
        hsl[2] = high;
        return ColorUtils.HSLToColor(hsl);
    }

    /** Moves the LAB lightness (0..100) of color by amount. */
    public static int changeColorLightness(int color, int amount) {
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        // The result is clamped to 0..100, so L 95 with amount 10 gives 100. A negative amount
        // darkens.
        lab[0] = Math.max(Math.min(100, lab[0] + amount), 0);
        return ColorUtils.LABToColor(lab[0], lab[1], lab[2]);
    }

    /** Colors here are already resolved ARGB values. */
    public static int resolveColor(int color) {
        return color;
    }
}
