/*
 * Clips a ConstraintLayout, with its background and children, to a rounded rectangle. onLayout
 * builds a path the size of the view with cornerRadius corners, and draw clips the canvas to that
 * path before anything is painted. setRoundLayoutRadius changes the radius at run time and
 * rebuilds the same path.
 */
package com.box.music.jiemian.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;

import com.music.player.free.jp.R;

public class RoundConstraintLayout extends ConstraintLayout {

    public float cornerRadius = 14.0f;
    public Path path;
    public RectF rect;
    public Context context;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);

        // The default is 5 dp rounded to whole pixels, e.g. density 3 gives 15.5, cast to 15.
        cornerRadius = a.getDimension(R.styleable.RoundLayout_rl0Radius,
                (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f));//5为默认圆角度数

        a.recycle();

        // Without this a ViewGroup can skip draw and go straight to dispatchDraw, bypassing the
        // clip.
        setWillNotDraw(false);
        path = new Path();
        rect = new RectF();
    }

    /**
     * 裁剪画布，在super.draw前调用
     */
    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less leaves the canvas unclipped.
        if (cornerRadius > 0) {
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        super.onLayout(isChanged, left, top, right, bottom);
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /**
     * radius is in dp and converted like the default; the path reuses rect, so it keeps the size
     * from the last layout.
     */
    public void setRoundLayoutRadius(float radius) {
        cornerRadius = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        postInvalidate();
    }
}
