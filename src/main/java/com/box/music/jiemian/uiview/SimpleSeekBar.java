/*
 * Draws a horizontal seek bar with a thumb bitmap, a progress line and two text labels below it:
 * the progress on the left and the max on the right, both formatted by DeviceUtils.formatTime. The
 * constructor reads styled attributes and decodes the thumb. onMeasure must run before a
 * meaningful draw, because it sets the track ends, the thumb position and the gradient. Touch
 * drags move thumbX within the track, and progress is mapped back from it; setProgress maps the
 * other way. The thumb radius sets the view height, the track's vertical position and the track's
 * inset.
 */
package com.box.music.jiemian.uiview;

import androidx.core.content.ContextCompat;
import app.util.DeviceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.music.player.free.jp.R;

public class SimpleSeekBar extends View {

    /**
     * 背景线的颜色
     */
    public int bgColor;
    /**
     * Solid progress color when gradientMode is 0, and the start color of the gradient otherwise.
     */
    public int primaryColor;
    /**
     * 背景线的宽度
     */
    public int bgStrokeWidth;
    /**
     * 进度的颜色
     */
    public int progressSecondColor;
    /**
     * 进度的宽带
     */
    public int progressStrokeWidth;
    /**
     * 文字的颜色
     */
    public int valueColor;
    /**
     * Set as the paint color after the labels are drawn; also the fallback for valueColor.
     */
    public int labelColor;
    /**
     * 最小值
     */
    public int min;
    /**
     * 最大值
     */
    public int max;
    /**
     * 进度值
     */
    public int progress;
    /**
     * 第二进度值
     */
    public int secondaryProgress;
    /**
     * 指示器
     */
    public int thumbResId;
    /**
     * 文字大小
     */
    public int textSize;
    /**
     * 渐変样式
     */
    public int gradientMode;
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 线条渐変
     */
    public LinearGradient gradient;
    /**
     * 抖动
     */
    public Vibrator vibrator;
    /**
     * 手势
     */
    public boolean dragging;
    /**
     * Applied to the canvas on each draw so lines, text and the thumb are anti-aliased and
     * bitmap-filtered.
     */
    public PaintFlagsDrawFilter drawFilter;

    /**
     * Thumb center x in pixels; kept within trackStart..trackEnd by drags, set from progress by
     * onMeasure and setProgress.
     */
    public float thumbX;
    /**
     * Half the thumb bitmap's width; the bitmap's drawn height is also taken as twice this value.
     */
    public int radius;

    /**
     * Track ends in pixels, inset by radius from the padding so the whole thumb stays inside the
     * view; both are 0 until onMeasure runs.
     */
    public float trackStart;
    public float trackEnd;
    /**
     * 顶部边距
     */
    public int margin;
    /**
     * Measured height, used to center the label text and to size the touch hit circle.
     */
    public int viewHeight;
    /**
     * Distance from the finger to the thumb center at ACTION_DOWN, so a drag keeps that gap
     * instead of snapping the thumb to the finger.
     */
    public float touchOffset;
    /**
     * Reused on each draw to measure the max label's width.
     */
    public Rect textBounds;

    public SimpleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar, defStyleAttr, 0);

        // Progress falls back to min, and secondaryProgress falls back to progress.
        min = array.getInt(R.styleable.MySeekBar_msb06Min, 0);
        // The default max of 1 with min 0 keeps the (max - min) divisors nonzero when the
        // attributes are absent.
        max = array.getInt(R.styleable.MySeekBar_msb05Max, 1);
        progress = array.getInt(R.styleable.MySeekBar_msb07Progress, min);
        secondaryProgress = array.getInt(R.styleable.MySeekBar_msb02SecondProgress, progress);
        textSize = array.getDimensionPixelSize(R.styleable.MySeekBar_msb09TextSize, getResources().getDimensionPixelSize(R.dimen.sp_12));

        bgColor = array.getColor(R.styleable.MySeekBar_msb00TrackColor, ContextCompat.getColor(context, R.color.white_20));
        primaryColor = array.getColor(R.styleable.MySeekBar_msb03ProgressColor, ContextCompat.getColor(context, R.color.seek_1));
        bgStrokeWidth = array.getDimensionPixelSize(R.styleable.MySeekBar_msb04TrackWidth, getResources().getDimensionPixelSize(R.dimen.dp_3));
        progressSecondColor = array.getColor(R.styleable.MySeekBar_msb11SecondColor, ContextCompat.getColor(context, R.color.seek_2));
        progressStrokeWidth = array.getDimensionPixelSize(R.styleable.MySeekBar_msb12ProgressWidth, getResources().getDimensionPixelSize(R.dimen.dp_3));
        labelColor = array.getColor(R.styleable.MySeekBar_msb13TextColor, ContextCompat.getColor(context, R.color.white_100));
        // The value text color falls back to the label color when its attribute is not set.
        valueColor = array.getColor(R.styleable.MySeekBar_msb08LabelColor, labelColor);

        thumbResId = array.getResourceId(R.styleable.MySeekBar_msb01Thumb, R.drawable.hm);
        gradientMode = array.getInteger(R.styleable.MySeekBar_msb10Mode, 0);
        array.recycle();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        paint.setStrokeCap(Paint.Cap.ROUND);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        textBounds = new Rect();
        // Built with zero track coordinates, since the track is unknown until onMeasure, which
        // rebuilds it.
        gradient = new LinearGradient(trackStart, viewHeight / 2, trackEnd,
                viewHeight / 2, new int[]{primaryColor, progressSecondColor}, null, Shader.TileMode.CLAMP);


        textMarginTop = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        this.margin = getResources().getDimensionPixelOffset(R.dimen.dp_12);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full line height from the font metrics; added to the measured height for the text row.
        this.textHeight = (int) (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        thumbBitmap = bitmap;
        // For example, a 40 px wide thumb gives radius 20, a 40 px thumb row and a track inset of
        // 20 px on each side.
        this.radius = bitmap.getWidth() / 2;
    }

    public Config getConfig() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    public class Config {
    }

    public Config config;


    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops a vibration still running from reaching an end of the range.
        if (this.vibrator != null) {
            this.vibrator.cancel();
        }
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The thumb recycled at a detach is decoded again for the next draw.
        if (thumbBitmap.isRecycled()) thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
    }

    public Bitmap thumbBitmap;
    public int textHeight;
    public int textMarginTop;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        paint.setColor(bgColor);

        paint.setStrokeWidth(bgStrokeWidth);
        // The track runs through the thumb's vertical center, because the thumb is drawn with its
        // top at margin.
        canvas.drawLine(trackStart, margin + radius, trackEnd, margin + radius, paint);
        if (gradientMode == 0) {
            paint.setColor(primaryColor);

            paint.setStrokeWidth(progressStrokeWidth);

            // Start of the progress line, at secondaryProgress. For example, min 0, max 100,
            // secondaryProgress 25 and track 10..210 give 10 + 0.25 * 200 = 60, so the line runs
            // from 60 to thumbX.
            float endX = trackStart + (float) (secondaryProgress - min) / (max - min) * (trackEnd - trackStart);

            canvas.drawLine(endX, margin + radius, thumbX, margin + radius, paint);
        } else {
            // Any nonzero gradientMode draws the progress line with the primary-to-second-color
            // gradient instead of a solid color.
            paint.setShader(gradient);

            paint.setStrokeWidth(progressStrokeWidth);

            float endX = trackStart + (float) (secondaryProgress - min) / (max - min) * (trackEnd - trackStart);
            canvas.drawLine(endX, margin + radius, thumbX, margin + radius, paint);

            // Cleared so the thumb and the labels drawn next are not painted with the shader.
            paint.setShader(null);
        }


        canvas.drawBitmap(thumbBitmap, thumbX - radius, margin, paint);

        // Centers the text box vertically in the space below the thumb and textMarginTop, then
        // converts it to a baseline. For example, viewHeight 100, margin 12, radius 10 and
        // textMarginTop 12 leave 56 px from y 44; text 16 px tall with ascent -13 gives 20 + 13 +
        // 44 = 77.
        float textY = (viewHeight - (margin + radius * 2 + textMarginTop) - (paint.descent() - paint.ascent())) / 2
                - paint.ascent() + (margin + radius * 2 + textMarginTop);

        String maxText = DeviceUtils.formatTime(max);
        // The max label's width is measured so its right edge lines up with trackEnd.
        paint.getTextBounds(maxText, 0, maxText.length(), textBounds);
        paint.setColor(valueColor);
        canvas.drawText(DeviceUtils.formatTime(progress), trackStart, textY, paint);
        canvas.drawText(DeviceUtils.formatTime(max), trackEnd - textBounds.width(), textY, paint);
        paint.setColor(labelColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without an exact height, the height is the top margin, the thumb diameter, the text gap
        // and one text line.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, margin + radius * 2 + textHeight + textMarginTop);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        viewHeight = getMeasuredHeight();
        Log.e("jfy",",mHeight="+viewHeight+",radio="+radius * 2 +",mRectText="+textHeight+",marginTopText="+textMarginTop);

        trackStart = getPaddingLeft() + radius;

        trackEnd = getMeasuredWidth() - getPaddingRight() - radius;


        // Maps progress onto the track. For example, track 10..210, min 0, max 200 and progress 50
        // give 200 / 200 * 50 + 10 = 60.
        thumbX = (trackEnd - trackStart) / (max - min) * (progress - min) + trackStart;
        // The gradient spans the measured track.
        gradient = new LinearGradient(trackStart, viewHeight / 2, trackEnd,
                viewHeight / 2, new int[]{primaryColor, progressSecondColor}, null, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                /**
                 * 防止父布局拦截触摸事件
                 */
                getParent().requestDisallowInterceptTouchEvent(true);
                // 按下点需落在以滑块为圆心、半个控件高为半径的圆内
                float centerY = viewHeight / 2.0F;
                // A press starts a drag only if the view is enabled and the press lies within half
                // the view height of the point (thumbX, center height), compared through squared
                // distances.
                dragging = isEnabled() && (
                        (event.getX() - thumbX) * (event.getX() - thumbX) + (event.getY() - centerY) * (event.getY() - centerY)
                                <= centerY * centerY);
                touchOffset = thumbX - event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The finger position plus the stored offset, clamped to the track, so the
                    // thumb stops at the ends.
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > trackEnd) {
                        thumbX = trackEnd;
                    }
                    int oldValue = progress;
                    // Inverse of the onMeasure mapping, truncated toward zero by the int cast; for
                    // track 10..210 and max 200, thumbX 60.9 gives progress 50.
                    progress = (int) (min + (thumbX - trackStart) * (max - min) / (trackEnd - trackStart));
                    invalidate();
                    if (oldValue != progress) {
                        // Vibrates for 100 ms only on the move where progress first lands on min
                        // or max, because an unchanged value is skipped.
                        if (progress == min || progress == max) {
                            vibrator.vibrate(100);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Gives touch interception back to the parent whether or not a drag happened.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    // The final finger position is applied the same way as a move, so the release
                    // point decides the last progress.
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > trackEnd) {
                        thumbX = trackEnd;
                    }
                    progress = (int) (min + (thumbX - trackStart) * (max - min) / (trackEnd - trackStart));
                    invalidate();
                }
                dragging = false;
                break;
        }
        // While a drag runs, the event is consumed; otherwise the result is whatever
        // View.onTouchEvent returns.
        return dragging || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setProgressListener(ProgressListener progressListener) {

    }

    public void setProgress(int currentTime) {
        this.progress = currentTime;
        // Uses the same mapping as onMeasure without clamping, so callers keep the value within
        // min..max; before the first measure both track ends are 0 and the thumb sits at x 0.
        thumbX = (trackEnd - trackStart) / (max - min) * (progress - min) + trackStart;
        invalidate();
    }

    public void setProgressSecondColor(int second) {
        this.progressSecondColor = second;
        // A LinearGradient's colors are fixed when it is created, so the gradient is rebuilt with
        // the new end color.
        gradient = new LinearGradient(trackStart, viewHeight / 2, trackEnd,
                viewHeight / 2, new int[]{primaryColor, progressSecondColor}, null, Shader.TileMode.CLAMP);
        invalidate();
    }


    public interface ProgressListener {
    }
}
