// Stand-in for SmartRefreshHeader's MaterialHeader: a spinner in the first scheme colour shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar mProgress;

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgress = new ProgressBar(context);
        addView(mProgress);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first colour tints the spinner, and an empty array throws, where the library
        // cycles through all the colours.
        mProgress.getIndeterminateDrawable().setColorFilter(colors[0], PorterDuff.Mode.SRC_IN);
        return this;
    }

    /** No wave is drawn here, so this changes nothing. */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
