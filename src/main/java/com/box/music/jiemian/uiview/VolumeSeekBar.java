/*
 * Draws a horizontal seek bar with an icon at the left, a track and a round thumb, and lets the
 * user drag the thumb to pick a float value between a minimum and a maximum. onMeasure sets the
 * shared geometry (track ends startX and endX, vertical centre, thumb position, gradient), and
 * onDraw and onTouchEvent then read it. Dragging maps the thumb's x back to a value, vibrates when
 * the value lands on an end, and reports changes to a ProgressListener. Values can also be pushed
 * in through setProgress, or through a Config snapshot, which triggers a new layout.
 */
package com.box.music.jiemian.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.music.player.free.jp.R;

public class VolumeSeekBar extends View {
    public int drawMode;//0:纯色，1：渐变
    public int thumbRadius;//拖动球的半径
    public int thumbColor;//拖动球的颜色

    public float minValue;//最小值
    public float maxValue;//最大值
    public float progressValue;//当前值

    public float secondaryProgress;//第二段线条的起始值
    public int secondColor;//第二段线条的颜色
    public int strokeWidth;//progress的高度
    public int secondStrokeWidth;//第二段线条的高度
    public int firstColor;//底部线条的颜色

    public int textSize;//文字的字体大小
    public Paint paint;
    public PaintFlagsDrawFilter drawFilter;
    public ProgressListener progressListener;
    public boolean dragging;//正在拖动
    /**
     * Pixel x of the track's left end, where minValue sits; set in onMeasure.
     */
    public float startX;
    /**
     * Pixel x of the track's right end, where maxValue sits.
     */
    public float endX;
    /**
     * Pixel x of the thumb centre: derived from progressValue, except while dragging, when the
     * touch position drives it.
     */
    public float thumbX;
    /**
     * Distance from the finger to the thumb centre at touch-down, added to each later touch x so
     * the thumb does not jump under the finger.
     */
    public float touchOffset;
    public int viewHeight;
    public Vibrator vibrator;

    public LinearGradient gradientShader;
    public Config config;

    /**
     * Extra gap kept at the right end of the track, subtracted from endX in onMeasure.
     */
    public float endMargin;
    public Bitmap leftBitmap;
    public float startPadding;//和左边的view的margin
    public int bitmapSize;
    /**
     * Destination rectangle for the left icon, created on the first draw and reused afterwards.
     */
    public RectF leftBitmapBounds;

    public VolumeSeekBar(Context context) {
        this(context, null);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public VolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to a default: a range of 0 to 100, progress at the minimum,
        // and secondary progress at the progress value.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar, defStyleAttr, 0);
        thumbRadius = ta.getDimensionPixelSize(R.styleable.MySeekBar_msb14ThumbRadius, getResources().getDimensionPixelSize(R.dimen.dp_6));
        minValue = ta.getFloat(R.styleable.MySeekBar_msb06Min, 0);
        maxValue = ta.getFloat(R.styleable.MySeekBar_msb05Max, 100);
        progressValue = ta.getFloat(R.styleable.MySeekBar_msb07Progress, minValue);
        secondaryProgress = ta.getFloat(R.styleable.MySeekBar_msb02SecondProgress, progressValue);

        textSize = ta.getDimensionPixelSize(R.styleable.MySeekBar_msb09TextSize, getResources().getDimensionPixelSize(R.dimen.sp_12));
        firstColor = ta.getColor(R.styleable.MySeekBar_msb03ProgressColor, ContextCompat.getColor(context, R.color.white_20));
        strokeWidth = ta.getDimensionPixelSize(R.styleable.MySeekBar_msb04TrackWidth, getResources().getDimensionPixelSize(R.dimen.dp_3));
        secondColor = ta.getColor(R.styleable.MySeekBar_msb11SecondColor, ContextCompat.getColor(context, R.color.white_100));
        secondStrokeWidth = ta.getDimensionPixelSize(R.styleable.MySeekBar_msb12ProgressWidth, getResources().getDimensionPixelSize(R.dimen.dp_3));
        thumbColor = ta.getColor(R.styleable.MySeekBar_msb13TextColor, ContextCompat.getColor(context, R.color.white_100));
        drawMode = ta.getInteger(R.styleable.MySeekBar_msb10Mode, 0);

        ta.recycle();

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Turns on anti-aliasing and bitmap filtering for everything drawn through the canvas that
        // gets this filter in onDraw.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // startX, endX and viewHeight are still 0 here, so this gradient has no length until
        // onMeasure builds it again from the measured track.
        gradientShader = new LinearGradient(startX, viewHeight / 2, endX, viewHeight / 2, new int[]{firstColor, secondColor}, null, Shader.TileMode.CLAMP);

        leftBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.i6);
        startPadding = getResources().getDimension(R.dimen.dp_13);
        bitmapSize = getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    public static void applyConfig(VolumeSeekBar view, Config config) {
        view.setConfig(config);
    }

    public float getMax() {
        return maxValue;
    }

    public float getMin() {
        return minValue;
    }

    public float getProgress() {
        return progressValue;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * A LinearGradient's colours are fixed when it is built, so a new colour needs a new shader
     * over the current track.
     */
    public void setProgressSecondColor(int color) {
        this.secondColor = color;
        gradientShader = new LinearGradient(startX, viewHeight / 2, endX, viewHeight / 2, new int[]{firstColor, secondColor}, null, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Copies the snapshot into the view and reports the new progress with fromUser false;
     * requestLayout makes onMeasure recompute the track and thumb position for the new range.
     */
    public final void setConfig(Config config) {
        minValue = config.minValue;
        maxValue = config.maxValue;
        progressValue = config.progressValue;
        secondaryProgress = config.secondaryProgress;
        firstColor = config.firstColor;
        secondColor = config.secondColor;
        gradientShader = new LinearGradient(startX, viewHeight / 2, endX, viewHeight / 2, new int[]{firstColor, secondColor}, null, Shader.TileMode.CLAMP);
        if (progressListener != null) {
            progressListener.onProgressChanged(this, Math.round(progressValue), progressValue, false);
        }
        requestLayout();
    }

    /**
     * Keeps one Config per view and refreshes it from the current fields on each call, so a
     * reference returned earlier also sees the new values.
     */
    public Config getConfig() {
        if (config == null) {
            config = new Config(this);
        }
        config.minValue = minValue;
        config.maxValue = maxValue;
        config.progressValue = progressValue;
        config.secondaryProgress = secondaryProgress;
        config.firstColor = firstColor;
        config.secondColor = secondColor;
        return config;
    }

    /**
     * Moves the thumb without notifying the listener; e.g. with range 0..100 and track 100..500, a
     * value of 25 gives thumbX (25-0)*(400/100)+100 = 200.
     */
    public void setProgress(float value) {
        progressValue = value;
        thumbX = (progressValue - minValue) * ((endX - startX) / (maxValue - minValue)) + startX;
        invalidate();
    }

    public void setLeftBitmapRes(int res) {
        leftBitmap = BitmapFactory.decodeResource(getResources(), res);
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops any end-of-range vibration that is still running when the view leaves the window.
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        // Mode 0 draws the full track in firstColor, then a secondColor segment from the
        // secondaryProgress position to the thumb; any other mode draws one gradient line from
        // firstColor to secondColor over the whole track.
        if (drawMode == 0) {
            paint.setColor(firstColor);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawLine(startX, viewHeight / 2, endX, viewHeight / 2, paint);
            paint.setColor(secondColor);
            paint.setStrokeWidth(secondStrokeWidth);
            // E.g. secondaryProgress 0 in range 0..100 gives fraction 0, so the coloured segment
            // starts at startX and fills from the left end up to the thumb.
            float fraction = (secondaryProgress - minValue) / (maxValue - minValue);
            float secondEndX = (endX - startX) * fraction + startX;
            canvas.drawLine(secondEndX, viewHeight / 2, thumbX, viewHeight / 2, paint);
        } else {
            paint.setShader(gradientShader);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawLine(startX, viewHeight / 2, endX, viewHeight / 2, paint);
            // The shader is cleared so the icon and the thumb are drawn with plain colour.
            paint.setShader(null);
        }

        if (leftBitmap != null) {
            if (leftBitmapBounds == null) {
                // The icon is a bitmapSize square at the left padding, centred vertically, with
                // its position taken from the height at the first draw.
                leftBitmapBounds = new RectF(getPaddingLeft(), (viewHeight - bitmapSize) / 2, +getPaddingLeft() + bitmapSize, (viewHeight + bitmapSize) / 2);
            }
            canvas.drawBitmap(leftBitmap, null, leftBitmapBounds, paint);
        }
        paint.setColor(thumbColor);
        // While dragging, the touch owns thumbX; otherwise thumbX follows progressValue, so a
        // value set without a new layout still shows.
        if (!dragging) {
            thumbX = ((progressValue - minValue) * (endX - startX)) / (maxValue - minValue) + startX;
        }
        canvas.drawCircle(thumbX, viewHeight / 2, thumbRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no height given, the view fits the thumb circle and the left icon.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.max(thumbRadius * 2, bitmapSize));
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
        viewHeight = getMeasuredHeight();
        // The track starts after the left padding, the icon, the gap and one thumb radius, so a
        // thumb at the minimum stays clear of the icon; e.g. padding 0, icon 72, gap 39 and radius
        // 18 give startX 129.
        startX = getPaddingLeft() + thumbRadius + bitmapSize + startPadding;
        // Stopping one thumb radius inside the right padding keeps a thumb at the maximum fully
        // inside the view.
        endX = getMeasuredWidth() - getPaddingRight() - thumbRadius - endMargin;
        thumbX = (progressValue - minValue) * ((endX - startX) / (maxValue - minValue)) + startX;
        // The gradient spans the measured track.
        gradientShader = new LinearGradient(startX, viewHeight / 2, endX, viewHeight / 2, new int[]{firstColor, secondColor}, null, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                // Stops a scrolling parent from taking the gesture once the finger is down on the
                // bar; up or cancel releases it again.
                getParent().requestDisallowInterceptTouchEvent(true);
                // only start dragging when the touch lands inside the thumb's circle
                float halfHeight = viewHeight / 2f;
                // The hit circle is centred on the thumb with a radius of half the view height (24
                // px in a 48 px tall view), so it can be larger than the drawn thumb.
                dragging = isEnabled() && (event.getX() - thumbX) * (event.getX() - thumbX) + (event.getY() - halfHeight) * (event.getY() - halfHeight) <= halfHeight * halfHeight;
                touchOffset = thumbX - event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float oldValue = progressValue;
                    // The thumb is clamped to the track, then the onDraw mapping is inverted; e.g.
                    // with track 100..500 and range 0..100, thumbX 300 gives a value of 50.
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < startX) {
                        thumbX = startX;
                    }
                    if (thumbX > endX) {
                        thumbX = endX;
                    }
                    progressValue = ((thumbX - startX) * (maxValue - minValue) / (endX - startX)) + minValue;
                    invalidate();
                    // Only a real change is reported. Clamping to startX yields exactly minValue,
                    // so holding the finger past the left end vibrates and reports only once.
                    if (oldValue != progressValue) {
                        if (progressValue == minValue || progressValue == maxValue) {
                            vibrator.vibrate(100);
                        }
                        if (progressListener != null) {
                            progressListener.onProgressChanged(this, Math.round(progressValue), progressValue, true);
                        }
                    }
                }
                // The move is consumed while dragging; otherwise the default View handling
                // decides.
                return dragging || super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    // The value is recomputed from the release point and always reported, even
                    // when it equals the last move's value, so listeners get a final fromUser
                    // call.
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < startX) {
                        thumbX = startX;
                    }
                    if (thumbX > endX) {
                        thumbX = endX;
                    }
                    progressValue = ((thumbX - startX) * (maxValue - minValue) / (endX - startX)) + minValue;
                    invalidate();
                    if (progressListener != null) {
                        progressListener.onProgressChanged(this, Math.round(progressValue), progressValue, true);
                    }
                }
                // Cleared after reporting, so the next onDraw places the thumb from progressValue
                // again.
                dragging = false;
                break;
        }
        return dragging || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface ProgressListener {
        /**
         * step is the value rounded to the nearest int; fromUser is true for touch-driven changes
         * and false for changes from setConfig.
         */
        void onProgressChanged(VolumeSeekBar view, int step, float value, boolean fromUser);
    }

    /**
     * Snapshot of the range, progress and colours that getConfig fills and setConfig copies from;
     * the view field only records the owning view.
     */
    public class Config {
        public VolumeSeekBar view;
        public float minValue;
        public float maxValue;
        public float progressValue;
        public float secondaryProgress;
        public int firstColor;
        public int secondColor;

        public Config(VolumeSeekBar view) {
            this.view = view;
        }
    }

}
