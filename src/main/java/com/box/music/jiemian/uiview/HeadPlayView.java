/*
 * A ConstraintLayout that only inflates R.layout.bo into itself; both constructors take an
 * AttributeSet, so it is built from XML or with an explicit attribute set.
 */
package com.box.music.jiemian.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.player.free.jp.R;

public class HeadPlayView extends ConstraintLayout {

    /**
     * XML inflation uses this constructor; it inflates R.layout.bo through the three-argument one.
     */
    public HeadPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.bo, this);

    }
}
