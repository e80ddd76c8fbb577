/*
 * Draws a row of five stars, with whole filled stars and a cropped partial star over a row of
 * empty ones, from a rating between 0 and 5. Both star bitmaps are decoded in field initializers
 * and scaled to starWidth in the constructor. Attaching runs an intro animation on a background
 * thread that steps the rating from 0 to 5 and back to 0. The thread uses setRating and
 * postInvalidate, and it stops at its next check once the detached flag is set. While the intro
 * runs, the flicker flag makes touch moves be ignored; otherwise a move sets a whole-star rating
 * from the finger's x.
 */
package com.box.music.jiemian.uiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.music.player.free.jp.R;

public class ViewStar extends View {
    public Paint paint = new Paint();
    /**
     * Each star is drawn as a starWidth square, and the measured height holds one star.
     */
    public int starWidth = getResources().getDimensionPixelOffset(R.dimen.dp_25);
    public int starSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_15);
    /**
     * May hold any value; onDraw clamps a copy to 0..5 and leaves the field unchanged.
     */
    public float rating;

    /**
     * Written on the UI thread and read by the animation thread between its steps, so the thread
     * can stop after a detach.
     */
    public boolean detached;
    /**
     * True while the intro animation runs; touch moves are ignored during that time.
     */
    public boolean flicker;

    public ViewStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both bitmaps are scaled by the filled star's factors. For example, a 100 px filled star
        // and starWidth 50 give a scale of 0.5. The empty star is scaled first because its crop
        // size reads the filled bitmap before that bitmap is replaced.
        if (starWidth != 0 && starWidth != filledStarBitmap.getWidth()) {
            float scaleWidth = starWidth * 1.0f / filledStarBitmap.getWidth();
            float scaleHeight = starWidth * 1.0f / filledStarBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            emptyStarBitmap = Bitmap.createBitmap(emptyStarBitmap, 0, 0, filledStarBitmap.getWidth(),
                    filledStarBitmap.getHeight(), matrix, true);
            filledStarBitmap = Bitmap.createBitmap(filledStarBitmap, 0, 0, filledStarBitmap.getWidth(),
                    filledStarBitmap.getHeight(), matrix, true);
        }
    }
    public void startAnimation() {
        flicker = true;
        // The first pause is 300 ms, then the ratings 0 through 5 are set 90 ms apart, then after
        // another 300 ms the rating returns to 0. Together that is about 1.1 s.
        new Thread(() -> {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (detached) {
                        return;
                    }
                    // Detachment is checked after each rating change and each sleep, so an early
                    // exit leaves flicker true.
                    for (int i = 0; i <= 5; i++) {
                        setRating(i);
                        if (detached) {
                            return;
                        }
                        try {
                            Thread.sleep(90);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (detached) {
                            return;
                        }
                    }
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (detached) {
                        return;
                    }
                    setRating(0);
                    flicker = false;
                }
        ).start();
    }


    public float getRating() {
        return rating;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared for a later attach, so its intro runs through and lets touches in again.
        detached = false;
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(0, getPaddingTop());
        float rating = this.rating;
        if (rating < 0) {
            rating = 0;
        }
        if (rating > 5) {
            rating = 5;
        }
        // Each star starts half a spacing in and the next one is starWidth + starSpacing further
        // right; the filled loop starts over from the same x so it covers the first starNum empty
        // stars.
        int starLeft = starSpacing / 2;
        int starNum = (int) rating;

        for (int i = 0; i < 5; i++) {
            canvas.drawBitmap(emptyStarBitmap, starLeft, 0, paint);
            starLeft += (starWidth + starSpacing);
        }
        starLeft = starSpacing / 2;
        for (int i = 0; i < starNum; i++) {
            canvas.drawBitmap(filledStarBitmap, starLeft, 0, paint);
            starLeft += (starWidth + starSpacing);
        }

        // The clamped rating, so the crop stays within one star; a crop under one pixel is skipped.
        float score = rating - starNum;
        if ((int) (score * starWidth) > 0) {
            // Crops the filled star from the left. For example, rating 3.5 with starWidth 50 shows
            // the left 25 px of the fourth star, over the empty star where the filled ones end.
            Bitmap newBitmap = Bitmap.createBitmap(this.filledStarBitmap, 0, 0, (int) (score * starWidth), filledStarBitmap.getHeight());
            canvas.drawBitmap(newBitmap, starLeft, 0, paint);
        }
        canvas.restore();
    }

    public int viewWidth;
    /**
     * Decoded when the field is initialized, which runs before the constructor body reads these
     * bitmaps.
     */
    public Bitmap filledStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ht);

    public Bitmap emptyStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hs);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width holds five stars and five spacings, matching the half-spacing margin on each
        // side that onDraw leaves.
        int width = getPaddingLeft() + starWidth * 5 + starSpacing * 5 + getPaddingRight();
        int height = getPaddingTop() + starWidth + getPaddingBottom();
        setMeasuredDimension(width, height);
        viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (flicker) {
                    return false;
                }
                // Splits the measured width into five equal integer buckets. For example,
                // viewWidth 200 gives 40 px buckets, so x 90 falls below 120 and sets rating 3. A
                // tap with no move leaves the rating unchanged.
                if (eventX < viewWidth / 5) {
                    setRating(1);
                } else if (eventX < viewWidth / 5 * 2) {
                    setRating(2);
                } else if (eventX < viewWidth / 5 * 3) {
                    setRating(3);
                } else if (eventX < viewWidth / 5 * 4) {
                    setRating(4);
                } else {
                    setRating(5);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Every event is consumed, including ACTION_DOWN, so the view keeps receiving the moves of
        // the gesture.
        return true;
    }

    public void setRating(float rating) {
        this.rating = rating;
        // postInvalidate may be called from a non-UI thread, which the intro animation thread
        // relies on.
        postInvalidate();
    }

    public void setmBgRating(float rating) {
        postInvalidate();
    }

}
