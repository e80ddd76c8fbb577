// Stand-in for ConvenientBanner's CBLoopViewPager: the horizontal RecyclerView that shows the banner pages.
package com.bigkoo.convenientbanner.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class CBLoopViewPager extends RecyclerView {
    public CBLoopViewPager(Context context) {
        super(context);
    }
}
