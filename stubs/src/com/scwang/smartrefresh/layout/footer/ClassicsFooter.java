// Stand-in for SmartRefreshLayout's ClassicsFooter: a small spinner shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends FrameLayout implements RefreshFooter {
    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a spinner, with no text or arrow, unlike the library's labelled footer.
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
    }

    @Override
    public View getView() {
        return this;
    }
}
