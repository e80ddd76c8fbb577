/*
 * Dims an image button to 70% opacity while it is pressed and restores full opacity on release or
 * cancel, logging each of these events.
 */
package com.box.music.jiemian.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

/*ImageView按下后的改变*/
public class SelectImageView extends AppCompatImageButton {

    public SelectImageView(Context context) {
        super(context, null, 0);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {//按下与抬起时的透明度改变
        // super runs first, and its result both decides whether a press dims the button and is
        // what this method returns.
        boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (result) {
                    // Dimming happens only when super accepted the down event.
                    setAlpha(0.7f);
                }
                Log.e("SelectImageView", "onTouchEvent: ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.e("SelectImageView", "onTouchEvent: ACTION_UP");
                // Reset without checking the result, so alpha always returns to 1, even if the
                // down did not dim the button.
                setAlpha(1.0f);
                break;
        }
        return result;
    }
}
