/*
 * Derives a background color and two text colors from a bitmap on a worker thread, then reports
 * them through a callback. extractAsync renders the drawable at about 22500 pixels of area and
 * takes the background from the dominant swatch of the left half. When that swatch is near black
 * or white, it prefers a non-neutral swatch of similar population. It then samples the right part,
 * filters out neutral colors and hues close to the background, and lets chooseSwatch pick a text
 * color. ColorContrastUtil adjusts that color against the background, and the results land in
 * public fields that the callback reads.
 */
package app.color.palette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Palette.Filter;
import androidx.palette.graphics.Palette.Swatch;

import java.util.Collections;
import java.util.List;

public class PaletteColorExtractor {

    /**
     * Background color chosen by extractAsync; set to white when the left half yields no dominant
     * swatch, and left unchanged when the image is empty.
     */
    public int dominantColor;

    public Context context;

    public Drawable backgroundDrawable;

    /**
     * HSL of the background color only when a non-neutral swatch was picked; null otherwise, which
     * keeps the hue filter from being added to the text palette.
     */
    public float[] dominantHsl = null;
    /**
     * Built with this instance during field initialization, so every palette that uses it asks
     * isNearBlackOrWhite of this extractor.
     */
    public Filter colorFilter = new NeutralColorFilter(this);

    // colors
    public int adjustedColor;
    /**
     * Heading text color comes from the last extraction; bodyTextColor is either derived from it
     * by a lightness shift or is the unshifted swatch color.
     */
    public int bodyTextColor;

    public PaletteColorExtractor(Context context){
        this.context = context;
    }

    /**
     * Static entry used by NeutralColorFilter; it needs a non-null extractor and an HSL array with
     * at least three entries.
     */
    public static boolean isNeutralColor(PaletteColorExtractor extractor , float[] hsl) {
        return extractor.isNearBlackOrWhite(hsl);
    }

    public interface ColorExtractCallback{
        void onGenerated(PaletteColorExtractor extractor);
    }

    /**
     * The Handler binds to the calling thread's Looper, so the caller needs one; the work runs on
     * a new thread and the callback is posted back after all fields are written. Overlapping calls
     * share these fields and overwrite each other's results.
     */
    public void extractAsync(ColorExtractCallback callback , Bitmap bitmap){
        backgroundDrawable = new BitmapDrawable(context.getResources(), bitmap);
        Handler handler = new Handler();
        new Thread(()->{
            if (backgroundDrawable != null) {
                final int BITMAP_MAX_AREA = 22500;
                int width = backgroundDrawable.getIntrinsicWidth();
                int height = backgroundDrawable.getIntrinsicHeight();
                int area = width * height;

                // Every non-empty image is processed; an empty one leaves the color fields
                // unchanged, yet the callback still fires.
                if (area > 0) {
                    // Scales both sides by one factor so the area lands near 22500; e.g. 300x300
                    // gives sqrt(0.25) = 0.5, so 150x150, and 64x64 is scaled up to about 150x150.
                    double scale = Math.sqrt((float) BITMAP_MAX_AREA / area);
                    // Truncation can leave a side a pixel short: 301x301 gives a scale of about
                    // 0.4983 and 149.99, truncated to 149.
                    Bitmap bitmapOriginal = Bitmap.createBitmap(
                            (int) (scale * width),
                            (int) (scale * height),
                            Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmapOriginal);
                    backgroundDrawable.setBounds(0, 0, (int) (scale * width), (int) (scale * height));
                    backgroundDrawable.draw(canvas);

                    // The region covers only the left half of the width, e.g. 0 to 75 on a
                    // 150-pixel-wide bitmap; this builder is reused later for the right side.
                    Palette.Builder builder = Palette.from(bitmapOriginal);
                    builder.setRegion(0, 0,
                            bitmapOriginal.getWidth() / 2,
                            bitmapOriginal.getHeight());

                    // Removing the default filters lets near-black and near-white colors count
                    // toward swatches in this pass.
                    builder.clearFilters();
                    builder.resizeBitmapArea(BITMAP_MAX_AREA);
                    Palette palette = builder.generate();

                    int width2 = backgroundDrawable.getIntrinsicWidth();
                    int height2 = backgroundDrawable.getIntrinsicHeight();
                    int area2 = width2 * height2;

                    scale = Math.sqrt((float) BITMAP_MAX_AREA / area2);

                    // A second rendering at the same scale feeds the background palette, so the
                    // dominant swatch comes from the left half of scaledBitmap.
                    Bitmap scaledBitmap = Bitmap.createBitmap(
                            (int) (scale * width2),
                            (int) (scale * height2),
                            Bitmap.Config.ARGB_8888);

                    final Canvas bitmapCanvas = new Canvas(scaledBitmap);
                    backgroundDrawable.setBounds(0, 0, (int) (scale * width2), (int) (scale * height2));
                    backgroundDrawable.draw(bitmapCanvas);

                    Palette.Builder backgroundBuilder = Palette.from(scaledBitmap);
                    backgroundBuilder.setRegion(0, 0, scaledBitmap.getWidth() / 2, scaledBitmap.getHeight());

                    backgroundBuilder.clearFilters();
                    backgroundBuilder.resizeBitmapArea(BITMAP_MAX_AREA);

                    final Palette backgroundPalette = backgroundBuilder.generate();
                    final Swatch dominantSwatch = backgroundPalette.getDominantSwatch();

                    // Use the dominant swatch as background color
                    if(dominantSwatch == null) {
                        dominantHsl = null;
                        // With no swatch the background falls back to white, and a null HSL skips
                        // the hue filter later.
                        dominantColor = Color.WHITE;
                    }
                    else{
                        // if the swatch is too neutral, see if we can find another non-neutral swatch
                        // with similar population. If we can't, just send back the initial swatch
                        if(!isNearBlackOrWhite(dominantSwatch.getHsl())) {
                            dominantHsl = dominantSwatch.getHsl();
                            dominantColor = dominantSwatch.getRgb();
                        }
                        else{
                            // Starting at -1 lets any non-neutral candidate win; the one kept has
                            // the largest population, excluding the dominant swatch itself.
                            float bestScore = -1.0f;
                            Swatch secondarySwatch = null;
                            List<Swatch> swatches = backgroundPalette.getSwatches();
                            for(Swatch secondarySwatchCandidate : swatches){
                                // Identity comparison works because the dominant swatch is taken
                                // from this same palette's swatch list.
                                if(secondarySwatchCandidate != dominantSwatch &&
                                        secondarySwatchCandidate.getPopulation() > bestScore &&
                                        !isNearBlackOrWhite(secondarySwatchCandidate.getHsl())){
                                    bestScore = secondarySwatchCandidate.getPopulation();
                                    secondarySwatch = secondarySwatchCandidate;
                                }
                            }

                            // When only neutral swatches exist, the dominant color is kept but HSL
                            // stays null, so the text palette gets no hue filter.
                            if(secondarySwatch == null){
                                dominantHsl = null;
                                dominantColor = dominantSwatch.getRgb();
                            }
                            else{
                                // Keeps the neutral dominant swatch when its population exceeds 2.5 times
                                // the candidate's: 300 vs 100 gives 3.0 and keeps it, 200 vs 100
                                // gives 2.0 and switches.
                                float bestSwatchPopulation = (float)dominantSwatch.getPopulation()/bestScore;
                                if(bestSwatchPopulation > 2.5f){
                                    dominantHsl = null;
                                    dominantColor = dominantSwatch.getRgb();
                                }
                                else{
                                    dominantHsl = secondarySwatch.getHsl();
                                    dominantColor = secondarySwatch.getRgb();
                                }
                            }
                        }
                    }

                    // sample the right side of the bitmap
                    builder.setRegion((int) (bitmapOriginal.getWidth() * 0.4f), 0, bitmapOriginal.getWidth(), bitmapOriginal.getHeight());
                    // The right-side region starts at 40% of the width, so it overlaps the left
                    // half; a 150-wide bitmap is sampled from x 60 to 150.
                    if(dominantHsl != null && dominantHsl.length > 0){
                        builder.addFilter((rgb, hsl) -> {
                            // Hue is in degrees, so this drops text candidates within 10 degrees
                            // of the background hue across the 0/360 wrap: background 5 and
                            // candidate 358 give 353 and are rejected, while 5 and 40 give 35 and
                            // pass.
                            float hueDiff = Math.abs(hsl[0] - dominantHsl[0]);
                            return (hueDiff > 10 && hueDiff < 350);
                        });
                    }

                    // apply non neutral color filter
                    builder.addFilter(colorFilter);
                    // The builder still has its defaults cleared, so only the hue filter (when
                    // added) and the neutral filter apply to this right-side pass.
                    palette = builder.generate();

                    // High contrast means a luminance above 0.5; it selects the first chooseSwatch set
                    // with a Black fallback, otherwise the second set with White.
                    final boolean colorDrawHighContrast = ColorUtils.calculateLuminance(dominantColor) > 0.5;

                    int textColor;
                    // Bright backgrounds ask for dark or medium swatches and dull ones for light
                    // or medium swatches; the last argument is used only when neither the
                    // candidates nor the dominant swatch are significant.
                    if(colorDrawHighContrast) {
                        textColor = chooseSwatch(palette.getDarkVibrantSwatch(),
                                palette.getVibrantSwatch(),
                                palette.getDarkMutedSwatch(),
                                palette.getMutedSwatch(),
                                palette.getDominantSwatch(),
                                Color.BLACK);
                    }
                    else{
                        textColor = chooseSwatch(palette.getLightVibrantSwatch(),
                                palette.getVibrantSwatch(),
                                palette.getLightMutedSwatch(),
                                palette.getMutedSwatch(),
                                palette.getDominantSwatch(),
                                Color.WHITE);
                    }

                    // define text colors
                    double backgroundLuminance = ColorContrastUtil.calculateLuminance(dominantColor);
                    double textLuminance = ColorContrastUtil.calculateLuminance(textColor);
                    double colorDiff = ColorContrastUtil.calculateContrast(textColor, dominantColor);
                    // True when the background is brighter than the text and black passes the
                    // text-contrast check against it, or when it is not brighter and white fails
                    // that check; it decides which contrast search runs and which way the body
                    // lightness shifts.
                    boolean textColorIsLight = (backgroundLuminance > textLuminance && ColorContrastUtil.satisfiesTextContrast(dominantColor, Color.BLACK)) ||
                            (backgroundLuminance <= textLuminance && !ColorContrastUtil.satisfiesTextContrast(dominantColor, Color.WHITE));

                    // Below a 4.5 contrast ratio, the heading is searched for a contrasting color,
                    // then the body is shifted by -20 in the light case or +10 otherwise.
                    if(colorDiff < 4.5){
                        if(textColorIsLight){
                            textColor = ColorContrastUtil.findContrastColor(textColor, dominantColor, true, 4.5);
                            bodyTextColor = ColorContrastUtil.changeColorLightness(textColor, -20);
                        }
                        else{
                            textColor = ColorContrastUtil.findContrastColorAgainstDark(textColor, dominantColor, true, 4.5);
                            bodyTextColor =  ColorContrastUtil.changeColorLightness(textColor, 10);
                        }
                    }
                    else{
                        // With enough contrast, the swatch color becomes the body text and a
                        // shifted copy becomes the heading; the heading is checked again because
                        // the shift changes its contrast.
                        bodyTextColor = textColor;
                        textColor = ColorContrastUtil.changeColorLightness(bodyTextColor, textColorIsLight?20:-10);
                        if(ColorContrastUtil.calculateContrast(textColor, dominantColor) < 4.5){
                            if(textColorIsLight){
                                textColor = ColorContrastUtil.findContrastColor(textColor, dominantColor, true, 4.5);
                            }
                            else{
                                textColor = ColorContrastUtil.findContrastColorAgainstDark(textColor, dominantColor, true, 4.5);
                            }

                            // Same offsets as the low-contrast branch, -20 when light and +10
                            // otherwise, applied to the adjusted heading.
                            bodyTextColor = ColorContrastUtil.changeColorLightness(textColor, !textColorIsLight?10:-20);
                        }
                    }

                    adjustedColor = textColor;

                    ColorContrastUtil.resolveColor(dominantColor);
                }
            }

            // Fires even when the image had no area, so the fields may still hold values from an
            // earlier run or their defaults.
            if(callback != null){
                handler.post(() -> callback.onGenerated(this));
            }

        }).start();
    }

    /**
     * The first two swatches compete by population; only when neither is significant do the fourth
     * and third compete by weighted saturation. The winner is replaced by allSwatch when it holds
     * under 1% of allSwatch's population and allSwatch is saturated. With no winner, allSwatch is
     * used if significant, else likelyTextColor.
     */
    public final int chooseSwatch(Swatch vibrantSwatch, Swatch vibrantDarkSwatch, Swatch mutedSwatch ,
                             Swatch mutedDarkSwatch , Swatch allSwatch , int likelyTextColor)
    {
        Swatch primary = null;
        boolean vibrantIsSignificant = isSignificant(vibrantSwatch);
        boolean vibrantDarkIsSignificant = isSignificant(vibrantDarkSwatch);

        if(vibrantIsSignificant && vibrantDarkIsSignificant){
            // if both swatches are significant (over 0.2% of the area, see isSignificant() ),
            // take vibrantDarkSwatch only when it is the more populous one
            float threshold = 1.0f;
            float diff = (float)vibrantSwatch.getPopulation()/(float) vibrantDarkSwatch.getPopulation();
            // A ratio under 1.0 means vibrantDark has the larger population; ties go to vibrant.
            if(diff < threshold){
                primary = vibrantDarkSwatch;
            }
            else{
                primary = vibrantSwatch;
            }
        }
        else if(vibrantIsSignificant){
            primary = vibrantSwatch;
        }
        else if(vibrantDarkIsSignificant){
            primary = vibrantDarkSwatch;
        }

        if(primary == null){
            boolean mutedDarkIsSignificant = isSignificant(mutedDarkSwatch);
            boolean mutedIsSignificant = isSignificant(mutedSwatch);
            if(mutedDarkIsSignificant && mutedIsSignificant){
                // Index 1 of HSL is saturation. E.g. a mutedDark population of 200 against a muted
                // one of 100, with a mutedDark saturation of 0.3, gives 2 x 0.3 = 0.6, which beats
                // a muted saturation of 0.5.
                float mutedDarkSaturation = mutedDarkSwatch.getHsl()[1];
                float mutedSaturation = mutedSwatch.getHsl()[1];
                // use mutedDark if its saturation, weighted by the population ratio of
                // mutedDark and muted, is greater than the saturation of muted
                if((((float)mutedDarkSwatch.getPopulation()/(float)
                        mutedSwatch.getPopulation())*mutedDarkSaturation) > mutedSaturation){
                    primary = mutedDarkSwatch;
                }
                else{
                    primary = mutedSwatch;
                }

            }
            else if(mutedDarkIsSignificant){
                primary = mutedDarkSwatch;
            }
            else if(mutedIsSignificant){
                primary = mutedSwatch;
            }
        }

        int primaryRGB =  likelyTextColor;

        if(primary != null){
            if(allSwatch == primary){
                primaryRGB = primary.getRgb();
            }
            else{

                float threshold = 0.01f;
                float primaryPopulationRatio = (float)primary.getPopulation()/(float)allSwatch.getPopulation();
                // If primary's population is under 1% of allSwatch's (e.g. 50 against 10000), allSwatch is
                // used instead when its saturation exceeds 0.19.
                if(primaryPopulationRatio < threshold){

                    float[] otherHSL = allSwatch.getHsl();
                    float otherSaturation = otherHSL[1];

                    if(otherSaturation > 0.19f){
                        primaryRGB = allSwatch.getRgb();
                    }
                    else{
                        primaryRGB = primary.getRgb();
                    }
                }
                else{
                    primaryRGB = primary.getRgb();
                }
            }

            return primaryRGB;
        }

        if(isSignificant(allSwatch)){
            return allSwatch.getRgb();
        }
        return likelyTextColor;
    }

    /**
     * Only lightness (index 2) matters, while hue and saturation are ignored: lightness 0.05 or
     * 0.95 counts as neutral, and 0.5 does not.
     */
    public final boolean isNearBlackOrWhite(float[] hsl){
        boolean isNearBlack = hsl[2] <= 0.08f;
        boolean isNearWhite = hsl[2] >= 0.9f;
        return isNearBlack || isNearWhite;
    }

    public final boolean isSignificant(Swatch swatch){
        // Same 22500 as in extractAsync; the test passes only for a population above 45, and 45/22500 = 0.002
        // exactly fails.
        final float BITMAP_MAX_AREA = 22500;
        if(swatch == null){
            return false;
        }
        double ratio = swatch.getPopulation()/BITMAP_MAX_AREA;
        return ratio > 0.002;
    }
}
