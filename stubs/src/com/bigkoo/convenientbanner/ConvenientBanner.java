// Stand-in for ConvenientBanner: a paging, optionally looping and self-turning banner with an indicator row and page clicks.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/**
 * Touching the banner does not pause auto-turning here; the library's banner stops turning on
 * touch down and starts again on release.
 */
public class ConvenientBanner<T> extends FrameLayout {
    private final CBLoopViewPager mPager;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final LinearLayout mIndicatorContainer;
    private CBPageAdapter<T> mAdapter;
    private int[] mIndicatorIds;
    private OnItemClickListener mOnItemClickListener;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mAutoTurningTime = 5000;
    private int mCurrentItem;
    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            if (mCanLoop && mAdapter != null && mAdapter.getRealItemCount() > 0) {
                mPager.smoothScrollToPosition(mCurrentItem + 1);
            }
            postDelayed(this, mAutoTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new CBLoopViewPager(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPager.setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(mPager);
        mPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View snapView = mSnapHelper.findSnapView(mLayoutManager);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapView != null) {
                    int size = mAdapter.getRealItemCount();
                    int position = mLayoutManager.getPosition(snapView);
                    if (mCanLoop && (position < size || position >= size * 2)) {
                        position = size + position % size;
                        mLayoutManager.scrollToPosition(position);
                    }
                    mCurrentItem = position;
                    updateIndicators();
                }
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        addView(mIndicatorContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mAdapter = new CBPageAdapter<>(holderCreator, datas, mCanLoop);
        mAdapter.onItemClickListener = mOnItemClickListener;
        mPager.setAdapter(mAdapter);
        resetPosition();
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
        return this;
    }

    /** page_indicatorId[0] marks the other pages, page_indicatorId[1] the current one. */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        mIndicatorIds = page_indicatorId;
        mIndicatorContainer.removeAllViews();
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; mAdapter != null && i < mAdapter.getRealItemCount(); i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setPadding(padding, padding, padding, padding);
            mIndicatorContainer.addView(indicator);
        }
        updateIndicators();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        if (mAdapter != null) {
            mAdapter.onItemClickListener = onItemClickListener;
        }
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (mAdapter != null) {
            mAdapter.canLoop = canLoop;
            mAdapter.notifyDataSetChanged();
            resetPosition();
        }
        return this;
    }

    /** Turns to the next page every few seconds while looping. */
    public ConvenientBanner startTurning() {
        removeCallbacks(mTurningTask);
        mTurning = true;
        postDelayed(mTurningTask, mAutoTurningTime);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurningTask);
            postDelayed(mTurningTask, mAutoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurningTask);
        super.onDetachedFromWindow();
    }

    private void resetPosition() {
        mCurrentItem = mCanLoop ? mAdapter.getRealItemCount() : 0;
        mLayoutManager.scrollToPosition(mCurrentItem);
        updateIndicators();
    }

    private void updateIndicators() {
        int count = mIndicatorContainer.getChildCount();
        for (int i = 0; i < count && mIndicatorIds != null; i++) {
            ((ImageView) mIndicatorContainer.getChildAt(i)).setImageResource(mIndicatorIds[i == mCurrentItem % count ? 1 : 0]);
        }
    }
}
