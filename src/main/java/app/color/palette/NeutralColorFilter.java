package app.color.palette;

import a.s.a.d_2.b_2;

public class NeutralColorFilter implements b_2 {

    public final PaletteColorExtractor extractor;

    public NeutralColorFilter(PaletteColorExtractor extractor){
        this.extractor = extractor;
    }

    /**
     * True only when hsl[2] lies strictly between 0.08 and 0.9; color is ignored.
     */
    @Override
    public boolean a(int color, float[] hsl) {
        boolean isNeutral = PaletteColorExtractor.isNeutralColor(this.extractor , hsl);
        return !isNeutral;
    }
}
