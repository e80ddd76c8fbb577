package app.color.palette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import a.i.c.a_2;
import a.s.a.d_2;
import a.s.a.d_2.b_2;
import a.s.a.d_2.c_2;
import a.s.a.e_2;

import java.util.Collections;
import java.util.List;

public class PaletteColorExtractor {

    public int dominantColor;

    /**
     * Per-thread scratch array of three doubles, created on first use on each thread and then
     * reused.
     */
    public static final ThreadLocal<double[]> hslCache = new ThreadLocal<>();

    public Context context;

    public Drawable backgroundDrawable;

    public float[] dominantHsl = null;
    public b_2 colorFilter = new NeutralColorFilter(this);

    // colors
    public int adjustedColor;
    public int bodyTextColor;

    public PaletteColorExtractor(Context context){
        this.context = context;
    }

    public static boolean isNeutralColor(PaletteColorExtractor extractor , float[] hsl) {
        return extractor.isNearBlackOrWhite(hsl);
    }

    public interface ColorExtractCallback{
        void onGenerated(PaletteColorExtractor extractor);
    }

    /**
     * Must be called on a thread with a Looper: the Handler binds to it, and the callback is
     * posted back there after the worker thread writes the color fields.
     */
    public void extractAsync(ColorExtractCallback callback , Bitmap bitmap){
        backgroundDrawable = new BitmapDrawable(context.getResources(), bitmap);
        this.backgroundDrawable = backgroundDrawable;
        Handler handler = new Handler();
        new Thread(()->{
            if (backgroundDrawable != null) {
                final int BITMAP_MAX_AREA = 22500;
                int width = backgroundDrawable.getIntrinsicWidth();
                int height = backgroundDrawable.getIntrinsicHeight();
                int area = width * height;

                // Only images larger than 22500 pixels are processed; smaller ones leave the color
                // fields unchanged, yet the callback still fires.
                if (area > BITMAP_MAX_AREA) {
                    // Scales both sides by one factor so the area lands near 22500; e.g. 300x300
                    // gives sqrt(0.25) = 0.5, so 150x150.
                    double scale = Math.sqrt((float) BITMAP_MAX_AREA / area);
                    Bitmap bitmapOriginal = Bitmap.createBitmap(
                            (int) (scale * width),
                            (int) (scale * height),
                            Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmapOriginal);
                    backgroundDrawable.setBounds(0, 0, (int) (scale * width), (int) (scale * height));
                    backgroundDrawable.draw(canvas);

                    d_2.a_2 builder = d_2.a(bitmapOriginal);
                    // The region passed here is x 0 to width/2; a different region is passed
                    // before palette is rebuilt below.
                    builder.a(0, 0,
                            bitmapOriginal.getWidth() / 2,
                            bitmapOriginal.getHeight());

                    builder.a();
                    builder.a(BITMAP_MAX_AREA);
                    d_2 palette = builder.b();

                    int width2 = backgroundDrawable.getIntrinsicWidth();
                    int height2 = backgroundDrawable.getIntrinsicHeight();
                    int area2 = width2 * height2;

                    scale = Math.sqrt((float) BITMAP_MAX_AREA / area2);

                    Bitmap scaledBitmap = Bitmap.createBitmap(
                            (int) (scale * width2),
                            (int) (scale * height2),
                            Bitmap.Config.ARGB_8888);

                    final Canvas bitmapCanvas = new Canvas(scaledBitmap);
                    backgroundDrawable.setBounds(0, 0, (int) (scale * width2), (int) (scale * height2));
                    backgroundDrawable.draw(bitmapCanvas);

                    d_2.a_2 backgroundBuilder = d_2.a(scaledBitmap);
                    backgroundBuilder.a(0, 0, scaledBitmap.getWidth() / 2, scaledBitmap.getHeight());

                    backgroundBuilder.a();
                    backgroundBuilder.a(BITMAP_MAX_AREA);

                    final d_2 backgroundPalette = backgroundBuilder.b();
                    final c_2 dominantSwatch = backgroundPalette.f;

                    // Use the dominant swatch as background color
                    if(dominantSwatch == null) {
                        dominantHsl = null;
                        dominantColor = Color.WHITE;
                    }
                    else{
                        // if the swatch is too neutral, see if we can find another non-neutral swatch
                        // with similar population. If we can't, just send back the initial swatch
                        if(!isNearBlackOrWhite(dominantSwatch.b())) {
                            dominantHsl = dominantSwatch.b();
                            dominantColor = dominantSwatch.d;
                        }
                        else{
                            // Starting at -1 lets any non-neutral candidate win; the one kept has
                            // the largest e, excluding the dominant swatch itself.
                            float bestScore = -1.0f;
                            c_2 secondarySwatch = null;
                            List<c_2> swatches = Collections.unmodifiableList(backgroundPalette.b);
                            for(c_2 secondarySwatchCandidate : swatches){
                                if(secondarySwatchCandidate != dominantSwatch &&
                                        secondarySwatchCandidate.e > bestScore &&
                                        !isNearBlackOrWhite(secondarySwatchCandidate.b())){
                                    bestScore = secondarySwatchCandidate.e;
                                    secondarySwatch = secondarySwatchCandidate;
                                }
                            }

                            if(secondarySwatch == null){
                                // dominantHsl stays null so the hue filter below is not added.
                                dominantHsl = null;
                                dominantColor = dominantSwatch.d;
                            }
                            else{
                                // Keeps the neutral dominant swatch when its e exceeds 2.5 times
                                // the candidate's: 300 vs 100 gives 3.0 and keeps it, 200 vs 100
                                // gives 2.0 and switches.
                                float bestSwatchPopulation = (float)dominantSwatch.e/(float)bestScore;
                                if(bestSwatchPopulation > 2.5f){
                                    dominantHsl = null;
                                    dominantColor = dominantSwatch.d;
                                }
                                else{
                                    dominantHsl = secondarySwatch.b();
                                    dominantColor = secondarySwatch.d;
                                }
                            }
                        }
                    }

                    // sample the right side of the bitmap
                    builder.a((int) (bitmapOriginal.getWidth() * 0.4f), 0, bitmapOriginal.getWidth(), bitmapOriginal.getHeight());
                    // With no dominant hue, only the neutral filter is added.
                    if(dominantHsl != null && dominantHsl.length > 0){
                        // Passes only hues more than 10 degrees from the dominant hue either way
                        // round the 360 circle; 5 against 355 gives 350, so it is rejected.
                        builder.a((rgb, hsl) -> {
                            float hueDiff = Math.abs(hsl[0] - dominantHsl[0]);
                            return (hueDiff > 10 && hueDiff < 350);
                        });
                    }

                    // apply non neutral color filter
                    builder.a(colorFilter);
                    palette = builder.b();

                    double[] hsl = PaletteColorExtractor.hslCache.get();
                    if(hsl == null) {
                        ThreadLocal<double[]> hslLocal = PaletteColorExtractor.hslCache;
                        hsl = new double[3];
                        hslLocal.set(hsl);
                    }

                    a_2.a(Color.red(dominantColor), Color.green(dominantColor), Color.blue(dominantColor), hsl);
                    // High contrast means hsl[1] above 50; it selects the first chooseSwatch set
                    // with a Black fallback, otherwise the second set with White.
                    final boolean colorDrawHighContrast = (hsl[1] / 100) > 0.5;

                    int textColor;
                    if(colorDrawHighContrast) {
                        textColor = chooseSwatch(palette.a(),
                                palette.d(),
                                palette.a(e_2.f),
                                palette.c(),
                                palette.f,
                                Color.BLACK);
                    }
                    else{
                        textColor = chooseSwatch(palette.b(),
                                palette.d(),
                                palette.a(e_2.d),
                                palette.c(),
                                palette.f,
                                Color.WHITE);
                    }

                    // define text colors
                    double backgroundLuminance = ColorContrastUtil.calculateLuminance(dominantColor);
                    double textLuminance = ColorContrastUtil.calculateLuminance(textColor);
                    double colorDiff = ColorContrastUtil.calculateContrast(textColor, dominantColor);
                    // Sets the adjustment direction from which side of the background the text's
                    // luminance falls and whether black or white alone passes the contrast check.
                    boolean textColorIsLight = (backgroundLuminance > textLuminance && ColorContrastUtil.satisfiesTextContrast(dominantColor, Color.BLACK)) ||
                            (backgroundLuminance <= textLuminance && !ColorContrastUtil.satisfiesTextContrast(dominantColor, Color.WHITE));

                    // 4.5 is the target contrast ratio throughout; below it the title color is
                    // pushed to 4.5 and the body color is derived from it by a lightness step of
                    // -20 or +10.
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
                        // Enough contrast already: the chosen color becomes the body text, and the
                        // title is shifted by 20 or -10, then pushed back to 4.5 if that shift
                        // lost contrast.
                        bodyTextColor = textColor;
                        textColor = ColorContrastUtil.changeColorLightness(bodyTextColor, textColorIsLight?20:-10);
                        if(ColorContrastUtil.calculateContrast(textColor, dominantColor) < 4.5){
                            if(textColorIsLight){
                                textColor = ColorContrastUtil.findContrastColor(textColor, dominantColor, true, 4.5);
                            }
                            else{
                                textColor = ColorContrastUtil.findContrastColorAgainstDark(textColor, dominantColor, true, 4.5);
                            }

                            bodyTextColor = ColorContrastUtil.changeColorLightness(textColor, !textColorIsLight?10:-20);
                        }
                    }

                    adjustedColor = textColor;

                    ColorContrastUtil.resolveColor(dominantColor);
                }
            }

            if(callback != null){
                handler.post(() -> callback.onGenerated(this));
            }

        }).start();
    }

    /**
     * Preference order: the vibrant pair, then the muted pair, then allSwatch if significant, else
     * likelyTextColor. Null swatches count as not significant.
     */
    public final int chooseSwatch(c_2 vibrantSwatch, c_2 vibrantDarkSwatch, c_2 mutedSwatch ,
                             c_2 mutedDarkSwatch , c_2 allSwatch , int likelyTextColor)
    {
        c_2 primary = null;
        boolean vibrantIsSignificant = isSignificant(vibrantSwatch);
        boolean vibrantDarkIsSignificant = isSignificant(vibrantDarkSwatch);

        if(vibrantIsSignificant && vibrantDarkIsSignificant){
            // if both swatches are significant (over 0.2% of the area, see isSignificant() ),
            // take vibrantDarkSwatch only when it is the more populous one
            float threshold = 1.0f;
            float diff = (float)vibrantSwatch.e/(float) vibrantDarkSwatch.e;
            // A ratio under 1.0 means vibrantDark has the larger e; ties go to vibrant.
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
                float mutedDarkSaturation = mutedDarkSwatch.b()[1];
                float mutedSaturation = mutedSwatch.b()[1];
                // use mutedDark if its saturation, weighted by the population ratio of
                // mutedDark and muted, is greater than the saturation of muted
                if((((float)mutedDarkSwatch.e/(float)
                        mutedSwatch.e)*mutedDarkSaturation) > mutedSaturation){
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
                primaryRGB = primary.d;
            }
            else{

                float threshold = 0.01f;
                float primaryPopulationRatio = (float)primary.e/(float)allSwatch.e;
                // If primary's e is under 1% of allSwatch's (e.g. 50 against 10000), allSwatch is
                // used instead when its saturation exceeds 0.19.
                if(primaryPopulationRatio < threshold){

                    float[] otherHSL = allSwatch.b();
                    float otherSaturation = otherHSL[1];

                    if(otherSaturation > 0.19f){
                        primaryRGB = allSwatch.d;
                    }
                    else{
                        primaryRGB = primary.d;
                    }
                }
                else{
                    primaryRGB = primary.d;
                }
            }

            return primaryRGB;
        }

        if(isSignificant(allSwatch)){
            return allSwatch.d;
        }
        return likelyTextColor;
    }

    /**
     * Bounds are inclusive: index 2 at exactly 0.08 or 0.9 counts as near black or white.
     */
    public final boolean isNearBlackOrWhite(float[] hsl){
        boolean isNearBlack = hsl[2] <= 0.08f;
        boolean isNearWhite = hsl[2] >= 0.9f;
        return isNearBlack || isNearWhite;
    }

    public final boolean isSignificant(c_2 swatch){
        // Same 22500 as in extractAsync; the test passes only for e above 45, and 45/22500 = 0.002
        // exactly fails.
        final float BITMAP_MAX_AREA = 22500;
        if(swatch == null){
            return false;
        }
        double ratio = swatch.e/BITMAP_MAX_AREA;
        return ratio > 0.002;
    }
}
