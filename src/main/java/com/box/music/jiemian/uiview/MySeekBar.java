/*
 * Draws a horizontal seek bar made of a track line, a progress line from the second-progress point
 * to a bitmap thumb, and two time labels below them formatted by DeviceUtils.formatTime. The
 * constructor reads the range, colors, widths and thumb from styled attributes. onMeasure then
 * fixes the track ends startX and endX and places thumbX from progress, and onDraw paints from
 * those fields. A touch that starts near the thumb drags it, turning thumbX back into progress and
 * reporting each change to an OnProgressChangeListener; setProgress and applyConfig update the
 * state from code.
 */
package com.box.music.jiemian.uiview;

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
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.music.player.free.jp.R;

public class MySeekBar extends View {

    /**
     * Created by getConfig on first use and refreshed from the bar's fields on every call.
     */
    public SeekBarConfig config;
    public Paint paint;
    public PaintFlagsDrawFilter drawFilter;
    public Rect textBounds;
    public Bitmap thumbBitmap;
    /**
     * Gradient from progressColor to secondaryColor spanning startX..endX, used for the progress
     * line only when gradientMode is not 0.
     */
    public LinearGradient gradientShader;
    /**
     * Buzzes briefly when a drag reaches min or max.
     */
    public Vibrator vibrator;

    // Variable 变量
    public int max;
    /**
     * The range min..max maps linearly onto startX..endX, and max - min is the divisor in every
     * position and progress formula.
     */
    public int min;
    public int progress;
    /**
     * Value where the progress line starts; the line runs from this point to the thumb.
     */
    public int secondProgress;
    public int progressColor;
    public int secondaryColor;
    public int trackColor;
    public int labelColor;
    public int textColor;
    public int textSize;
    public int labelPadding;
    /**
     * Kept so the thumb can be decoded again after a detach recycles it.
     */
    public int thumbResId;
    /**
     * 0 draws the progress line in plain progressColor; any other value uses gradientShader.
     */
    public int gradientMode;

    // Custom 自定义
    public float startX, endX;
    /**
     * Pixel x of the thumb center, clamped to startX..endX while dragging.
     */
    public float thumbX;
    public int trackWidth, progressWidth;
    /**
     * Half the thumb bitmap width; the thumb is drawn thumbRadius left of thumbX, and the track
     * line lies at y = verticalPadding + thumbRadius.
     */
    public int thumbRadius;
    public int viewHeight;
    public int textHeight;
    public int verticalPadding;

    // Touch 触摸
    public boolean atLimit;
    public boolean dragging;
    /**
     * thumbX minus the x of ACTION_DOWN, added to later x values so the thumb keeps its distance
     * from the finger instead of jumping under it.
     */
    public float touchOffset;
    public OnProgressChangeListener listener;

    public MySeekBar(Context context) {
        this(context, null, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs,
                     int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);

        // Any attribute missing from the XML or style takes the default beside it: range 0..1,
        // progress at min, second progress at progress, label color at text color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MySeekBar, defaultStyleAttr, 0);
        min = typedArray
                .getInt(R.styleable.MySeekBar_msb06Min,
                        0);
        max = typedArray
                .getInt(R.styleable.MySeekBar_msb05Max,
                        1);
        progress = typedArray.getInt(R.styleable.MySeekBar_msb07Progress,
                min);
        secondProgress = typedArray.getInt(R.styleable.MySeekBar_msb02SecondProgress,
                progress);
        textSize = typedArray.getDimensionPixelSize(R.styleable.MySeekBar_msb09TextSize,
                getResources().getDimensionPixelSize(R.dimen.sp_12));
        trackColor = typedArray.getColor(R.styleable.MySeekBar_msb00TrackColor,
                ContextCompat.getColor(context, R.color.white_20));
        progressColor = typedArray.getColor(R.styleable.MySeekBar_msb03ProgressColor,
                ContextCompat.getColor(context, R.color.seek_1));
        trackWidth = typedArray.getDimensionPixelSize(R.styleable.MySeekBar_msb04TrackWidth,
                getResources().getDimensionPixelSize(R.dimen.dp_3));
        secondaryColor = typedArray.getColor(R.styleable.MySeekBar_msb11SecondColor,
                ContextCompat.getColor(context, R.color.seek_2));
        progressWidth = typedArray.getDimensionPixelSize(R.styleable.MySeekBar_msb12ProgressWidth,
                getResources().getDimensionPixelSize(R.dimen.dp_3));
        textColor = typedArray.getColor(R.styleable.MySeekBar_msb13TextColor,
                ContextCompat.getColor(context, R.color.white_100));
        labelColor = typedArray.getColor(R.styleable.MySeekBar_msb08LabelColor,
                textColor);
        thumbResId = typedArray.getResourceId(R.styleable.MySeekBar_msb01Thumb,
                R.drawable.hm);
        gradientMode = typedArray.getInteger(R.styleable.MySeekBar_msb10Mode,
                0);
        typedArray.recycle();

        // Vibrator 震动
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        textBounds = new Rect();

        // startX, endX and viewHeight are still 0 here. onMeasure, applyConfig and
        // setProgressSecondColor rebuild the shader from whatever values are current when they run.
        gradientShader = new LinearGradient(startX, viewHeight / 2, endX,
                viewHeight / 2, new int[]{progressColor, secondaryColor},
                null, Shader.TileMode.CLAMP);

        labelPadding = getResources()
                .getDimensionPixelOffset(R.dimen.dp_12);
        verticalPadding = getResources()
                .getDimensionPixelOffset(R.dimen.dp_12);

        // Line height at textSize, which onMeasure reserves for the labels when the height is not
        // exact.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        // thumbRadius is set only here, so it stays fixed even when the bitmap is decoded again on
        // attach.
        thumbRadius = thumbBitmap.getWidth() / 2;
    }

    /**
     * Copies range, progress and colors from a SeekBarConfig into the bar, rebuilds the gradient
     * and requests a layout, whose onMeasure recomputes thumbX from the new progress; min and
     * trackColor are not copied.
     */
    public static void applyConfig(MySeekBar seekBar, SeekBarConfig builder) {
        // The current cannot be changed if the progress is 已达到限制
        if (seekBar.progress >= seekBar.max) {
            // Compared against the old values, e.g. old progress 100 with old max 100 sets atLimit
            // before max changes, so drags have no effect until the next touch down.
            seekBar.atLimit = true;
        }
        seekBar.max = builder.max;
        seekBar.progress = builder.progress;
        seekBar.secondProgress = builder.secondProgress;
        seekBar.progressColor = builder.primaryColor;
        seekBar.secondaryColor = builder.secondaryColor;
        seekBar.gradientShader = new LinearGradient(seekBar.startX, seekBar.viewHeight / 2, seekBar.endX,
                seekBar.viewHeight / 2, new int[]{seekBar.progressColor, seekBar.secondaryColor},
                null, Shader.TileMode.CLAMP);
        // Callback notification 回调通知
        if (seekBar.listener != null) {
            // fromUser is false here, while touch updates pass true.
            seekBar.listener.onProgressChanged(seekBar, Math.round(seekBar.progress),
                    seekBar.progress, false);
        }
        seekBar.requestLayout();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Moves the thumb without a relayout and without calling the listener; with startX 20, endX
     * 220, min 0, max 100 and progress 25, thumbX = 200 / 100 * 25 + 20 = 70.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // New x position
        thumbX = (endX - startX) / (max - min) * (progress - min) + startX;
        invalidate();
    }

    /**
     * Returns the same object each time, overwritten with current values, so a caller holding an
     * earlier result sees it change.
     */
    public SeekBarConfig getConfig() {
        if (config == null) {
            config = new SeekBarConfig(this);
        }
        config.max = max;
        config.progress = progress;
        config.secondProgress = secondProgress;
        config.primaryColor = progressColor;
        config.secondaryColor = secondaryColor;
        return config;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    /**
     * Cancels any vibration and recycles the thumb; onAttachedToWindow decodes it again if the
     * view comes back.
     */
    @Override
    public void onDetachedFromWindow() {
        // Stop Vibrator
        if (vibrator != null) {
            vibrator.cancel();
        }

        // Recycle Bitmap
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

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas.
        canvas.setDrawFilter(drawFilter);
        // Draw the Track while setting the paint color and width
        // 设置画笔颜色和宽度，绘制轨道
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackWidth);
        // The horizontal position starts at startX and corresponds to the Y
        // center point
        // of the 横坐标从startX开始,纵坐标对应的是Thumb的中心点
        canvas.drawLine(startX, thumbRadius + verticalPadding,
                endX, thumbRadius + verticalPadding, paint);

        // Draw the progress while setting the paint color and width
        // 设置画笔颜色和宽度，绘制进度
        if (gradientMode == 0) {
            // With startX 20, endX 220, min 0, max 100 and secondProgress 10, the line starts at
            // 20 + 200 * 0.1 = 40 and ends at thumbX.
            paint.setColor(progressColor);
            paint.setStrokeWidth(progressWidth);
            // From the second progress position (fraction of the range) to the
            // thumb, at the Thumb's vertical center
            canvas.drawLine(startX + (endX - startX) * ((float) (secondProgress - min)
                            / (max - min)),
                    thumbRadius + verticalPadding, thumbX, thumbRadius + verticalPadding,
                    paint);
        } else {
            paint.setColor(progressColor);
            // The shader spans startX..endX, so each point's color depends on its x, not on how
            // long the progress line is.
            paint.setShader(gradientShader);
            paint.setStrokeWidth(progressWidth);
            // From the second progress position (fraction of the range) to the
            // thumb, at the Thumb's vertical center
            canvas.drawLine(startX + (endX - startX) * ((float) (secondProgress - min)
                            / (max - min)),
                    thumbRadius + verticalPadding, thumbX,
                    thumbRadius + verticalPadding, paint);
            // Cleared so the thumb and the labels below are drawn without the gradient.
            paint.setShader(null);
        }

        // Draw Thumb
        canvas.drawBitmap(thumbBitmap,
                thumbX - thumbRadius,
                verticalPadding, paint);

        // The baseline dy centers the text in the space below the thumb
        // and the label padding
        float dy = ((float) viewHeight
                - (verticalPadding + thumbRadius * 2 + labelPadding)
                - (paint.descent() - paint.ascent())) / 2 - paint.ascent()
                + (verticalPadding + thumbRadius * 2 + labelPadding);
        // The max label is measured so its right edge lines up with endX, while the progress label
        // starts at startX.
        String maxText = DeviceUtils.formatTime(max);
        paint.getTextBounds(maxText, 0, maxText.length(), textBounds);
        // Default to set text labelColor 设置标签文本颜色
        paint.setColor(labelColor);
        canvas.drawText(DeviceUtils.formatTime(progress),
                startX, dy, paint);
        canvas.drawText(
                DeviceUtils.formatTime(max),
                endX
                        - textBounds.width(),
                dy, paint);
        // Set text color 设置文本颜色
        paint.setColor(textColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Unless the parent fixes the height, the view asks for padding, thumb, label padding and
        // one text line, e.g. 36 + 60 + 36 + 48 = 180 pixels.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // label + thumb + verticalPadding.
            setMeasuredDimension(widthMeasureSpec, verticalPadding + thumbRadius * 2 + labelPadding
                    + textHeight);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        // viewHeight feeds the label baseline, the gradient's y and the touch hit radius.
        viewHeight = getMeasuredHeight();

        // The track is inset by the view padding plus thumbRadius, so the whole thumb stays inside
        // the view at both ends.
        startX = getPaddingLeft() + thumbRadius;
        endX = getMeasuredWidth() - getPaddingRight() - thumbRadius;

        // New x position
        thumbX = (endX - startX) / (max - min) * (progress - min) + startX;
        // The gradient spans the measured track.
        gradientShader = new LinearGradient(startX, viewHeight / 2, endX,
                viewHeight / 2, new int[]{progressColor, secondaryColor},
                null, Shader.TileMode.CLAMP);
    }

    /**
     * The gradient spans the current startX..endX; onMeasure builds it again across the measured
     * track.
     */
    public void setProgressSecondColor(int color) {
        // Takes effect at once, but the new color only shows when gradientMode is not 0.
        secondaryColor = color;
        // Set the gradient effect
        // 设置渐变效果
        gradientShader = new LinearGradient(startX, viewHeight / 2, endX,
                viewHeight / 2, new int[]{progressColor, secondaryColor},
                null, Shader.TileMode.CLAMP);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch clears atLimit, so a limit set by applyConfig blocks at most the
                // rest of one gesture.
                atLimit = false;

                performClick();

                // Keeps parent views from taking over the gesture until up or cancel releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (isEnabled()) {
                    float deltaX = event.getX() - thumbX;
                    float deltaY = event.getY() - ((float) viewHeight) / 2;
                    // Squared distance from (thumbX, viewHeight / 2); a drag starts only inside
                    // radius viewHeight / 2, e.g. viewHeight 180 and a touch 40 px right and 30 px
                    // below give 1600 + 900 = 2500, within 8100.
                    float dis = deltaX * deltaX + deltaY * deltaY;
                    // <=符合鼠标触点大小,>不符合
                    dragging = dis <= (viewHeight / 2.0F) * (viewHeight / 2.0F) ? true
                            : false;
                } else {
                    dragging = false;
                }

                // Recorded on every down, even when no drag starts.
                touchOffset = thumbX - event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                if (atLimit || !dragging) {
                    break;
                }

                // Move the thumb 移动thumb
                thumbX = event.getX() + touchOffset;
                // Clamped to the track ends, so the progress computed next stays within min..max.
                if (thumbX < startX) {
                    thumbX = startX;
                }
                if (thumbX > endX) {
                    thumbX = endX;
                }

                // The cast truncates: thumbX 71.9 with startX 20, endX 220 and range 0..100 gives
                // 51.9 * 100 / 200 = 25.95, so progress 25.
                float oldProgress = progress;
                // New progress and synchronous notification changes 新的进度，并同步通知改变
                progress = (int) ((thumbX - startX) * (max - min)
                        / (endX - startX) + min);
                invalidate();

                // Nothing more to do if the progress did not change
                if (oldProgress == progress) {
                    break;
                }
                // At the beginning or the end
                if (progress == min || progress == max) {
                    // Reached only when the value changed, so holding the thumb at an end vibrates
                    // once per arrival, not on every move.
                    vibrator.vibrate(100);
                }

                if (listener != null) {
                    listener.onProgressChanged(this,
                            Math.round(progress), progress, true);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Can only be true here if applyConfig ran during this gesture, since ACTION_DOWN
                // cleared it.
                if (atLimit) {
                    dragging = false;
                    break;
                }
                if (dragging) {
                    // Final position from the up or cancel event; the listener is told even when
                    // the value equals the last move's.
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < startX) {
                        thumbX = startX;
                    }
                    if (thumbX > endX) {
                        thumbX = endX;
                    }
                    progress = (int) ((thumbX - startX) * (max - min)
                            / (endX - startX) + min);
                    invalidate();
                    if (listener != null) {
                        listener.onProgressChanged(this,
                                Math.round(progress), progress, true);
                    }
                }
                dragging = false;
                break;
        }
        // Returning true while dragging keeps later events of the gesture coming to this view;
        // otherwise View's own handling decides.
        if (dragging || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setProgressListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /**
     * value is progress passed through Math.round, so it matches the float argument for whole
     * numbers; fromUser is true only for touch updates.
     */
    public interface OnProgressChangeListener {

        void onProgressChanged(MySeekBar seekBar, int value,
                               float progress, boolean fromUser);

    }

    // Snapshot of the bar's range, progress and colors
    public class SeekBarConfig {
        // Variable 变量
        public MySeekBar seekBar;
        public int max;
        public int progress;
        public int secondProgress;
        public int primaryColor;
        public int secondaryColor;

        /**
         * As an inner class, each config also keeps a hidden reference to its enclosing bar,
         * besides the seekBar field.
         */
        public SeekBarConfig(MySeekBar seekBar) {
            this.seekBar = seekBar;
        }

        /**
         * Values of 1 or less are ignored and the old max kept; returns this for chaining.
         */
        public SeekBarConfig setMax(int max) {
            if (max > 1) {
                this.max = max;
            }
            return this;
        }

    }

}
