/*
 * Draws a thin progress line for the player: setProgress maps a position within a total onto a
 * pixel x between the padded bounds that onMeasure records, and onDraw strokes a round-capped line
 * from the left edge to that x. The bounds stay 0 until the first measure pass, so progress set
 * before then lands at x 0.
 */
package com.box.music.jiemian.uiview;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.music.player.free.jp.R;

/**
 * 音乐播放器进度控件
 */

public class BaseSeekbar extends View {

    public Context context;
    public Paint paint;
    public int leftBound, rightBound, progressX, strokeWidth;

    public BaseSeekbar(Context context) {
        this(context, null);
    }

    public BaseSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.main_1));

        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setProgress(long progress, long secondaryProgress, long total) {
        // A zero or negative total would divide by zero, so the progress is pinned to the left
        // bound instead.
        if (total <= 0) {
            progressX = leftBound;
        } else {
            // The multiplication is done in long before the division, so no precision is lost;
            // e.g. leftBound 10, rightBound 210 and progress 30 of 120 give 10 + 30 * 200 / 120 =
            // 60.
            progressX = (int) (leftBound + progress * (rightBound - leftBound) / total);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawLine(0, strokeWidth / 2, progressX, strokeWidth / 2, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Unless the parent fixes the height, the view is only as tall as the stroke.
        if (mode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, strokeWidth);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        leftBound = getPaddingLeft();
        rightBound = getMeasuredWidth() - getPaddingRight();
    }
}
