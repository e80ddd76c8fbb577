/*
 * Rounds the corners of an AppCompatImageView by clipping its canvas to a rounded-rectangle path,
 * which onLayout and setRoundLayoutRadius rebuild. draw applies the clip before the image is
 * painted, together with anti-aliasing and bitmap filtering so the clipped edge and scaled image
 * stay smooth.
 */
package com.box.music.jiemian.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.music.player.free.jp.R;

public class RoundImageView extends AppCompatImageView {

    public float cornerRadius = 14.0f;
    public Path clipPath;
    public RectF rect;
    public Context context;
    public PaintFlagsDrawFilter drawFilter;

    /**
     * Only the XML inflation constructor exists, so the view is always built with an attribute
     * set.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);

        // Default of 5 dp rounded to whole pixels; density 2 gives 10.5, cast to 10.
        cornerRadius = a.getDimension(R.styleable.RoundLayout_rl0Radius,
                (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f));//5为默认圆角度数

        a.recycle();

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG);
        setWillNotDraw(false);
        clipPath = new Path();
        rect = new RectF();
    }

    /**
     * 裁剪画布，在super.draw前调用
     */
    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius > 0) {
            // The filter is set only together with the clip; a radius of 0 or less draws the image
            // unchanged.
            canvas.setDrawFilter(drawFilter);
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path covers the measured size from the origin, so the rounded corners sit at the
        // view's own edges.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect,
                cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /**
     * Takes dp and stores pixels, e.g. 8 dp at density 2.75 is 22.5, cast to 22.
     */
    public void setRoundLayoutRadius(float radius) {
        cornerRadius = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        clipPath.reset();
        clipPath.addRoundRect(rect,
                cornerRadius, cornerRadius, Path.Direction.CW);
        postInvalidate();
    }
}
