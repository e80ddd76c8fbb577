/*
 * Palette filter that rejects colors the extractor counts as near black or white by HSL lightness,
 * so only non-neutral colors form swatches.
 */
package app.color.palette;

import androidx.palette.graphics.Palette;

public class NeutralColorFilter implements Palette.Filter {

    public final PaletteColorExtractor extractor;

    public NeutralColorFilter(PaletteColorExtractor extractor){
        this.extractor = extractor;
    }

    @Override
    public boolean isAllowed(int color, float[] hsl) {
        boolean isNeutral = PaletteColorExtractor.isNeutralColor(this.extractor , hsl);
        return !isNeutral;
    }
}
