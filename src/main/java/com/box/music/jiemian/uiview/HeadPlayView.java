package com.box.music.jiemian.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.player.free.jp.R;

public class HeadPlayView extends ConstraintLayout {

    /**
     * XML inflation uses this constructor, and it does not inflate R.layout.bo. Only the
     * three-argument constructor does.
     */
    public HeadPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.bo, this);

    }
}
