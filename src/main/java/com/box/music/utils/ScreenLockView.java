/*
 * Watches every touch that passes through this frame without consuming it. The down position is
 * stored, and on up the listener fires when the horizontal travel exceeds both a quarter of the
 * width and the vertical travel. For example, on a 400 px wide view the finger must move more than
 * 100 px sideways.
 */
package com.box.music.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of the lock screen; a horizontal swipe over a quarter of its width fires the scroll listener.
 */
public class ScreenLockView extends FrameLayout {

    public interface OnScrollListener {
        void onScroll();
    }

    private OnScrollListener scrollListener;
    private float downX;
    private float downY;

    public ScreenLockView(Context context) {
        this(context, null);
    }

    public ScreenLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > getWidth() / 4f && dx > Math.abs(ev.getY() - downY) && scrollListener != null) {
                scrollListener.onScroll();
            }
        }
        // Returning true for ACTION_DOWN even when no child takes it keeps the later move and up
        // events coming to this view, which the swipe check needs.
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
