/*
 * Frame layout whose measured height is scaled by an expansion fraction. expand and collapse
 * animate that fraction over 300 ms with an ExpandAnimationUpdater listener, and setExpansion
 * applies one value.
 */
package com.box.music.jiemian.uiview.expand;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.expand.listeners.ExpandAnimationUpdater;

/**
 * A FrameLayout shown at a fraction (0 collapsed .. 1 expanded) of its measured height; starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    private float expansion;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        // Cancels any running animation first, so the new one starts from the current expansion
        // instead of competing with it.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ExpandAnimationUpdater(this));
        animator.start();
    }

    public void setExpansion(float expansion) {
        this.expansion = expansion;
        // Exactly 0 hides the view and any other value shows it; requestLayout then remeasures at
        // the new height.
        setVisibility(expansion == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a full height of 200 and an expansion of 0.5 give 100 px; the width is
        // unchanged.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
