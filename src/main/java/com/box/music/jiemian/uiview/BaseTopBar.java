/*
 * A title bar that inflates R.layout.c0 into itself, binds its child views with ButterKnife, and
 * then styles itself once from BaseTopBar XML attributes. Those attributes set the background, the
 * left icon, the title text and color, the right text and icon, the status bar spacing and an
 * optional banner ad. After construction, setters change the title and the right side.
 * onViewClicked routes taps: the left icon goes back through the hosting Activity, and the right
 * icon or right text call the listener given to setBarRightClickListener.
 */
package com.box.music.jiemian.uiview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util.AppUtils;

import com.box.music.iad.BannerView;
import com.music.player.free.jp.R;

/**
 * TopBar
 */

public class BaseTopBar extends FrameLayout {


    public ImageView mIvLeftIcon;
    public TextView mTvMidTitle;
    public ImageView mIvRightIcon;
    public TextView mTvRight;
    public LinearLayout mRootView;
    public View mViewStatus;
    public BannerView mBanner;

    public BarRightClickListener rightClickListener;
    public Context context;

    /**
     * Unlike the other two constructors, this one does not call applyAttributes, so nothing is
     * inflated and the view fields and context stay null.
     */
    public BaseTopBar(Context context) {
        super(context, null);
    }

    public BaseTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(attrs);
    }

    public BaseTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(attrs);
    }

    /**
     * Inflate and bind must run before the attributes are read, because every later step writes to
     * the bound views.
     */
    public final void applyAttributes(AttributeSet attrs) {
        // Passing this as the root attaches the layout's children to the bar, so the bind that
        // follows can find them.
        LayoutInflater.from(context).inflate(R.layout.c0, this);
        ButterKnife.bind(this, this);

        // The recycle below must come after every read, so all values are first copied into
        // locals; a reference attribute that is absent reads as 0, which means the layout's
        // default is kept.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseTopBar);
        int paramBackground = typedArray.getResourceId(R.styleable.BaseTopBar_tb00Background, 0);
        boolean paramLeftIconVisible = typedArray.getBoolean(R.styleable.BaseTopBar_tb02LeftIconVisible, true);
        boolean paramStatusbar = typedArray.getBoolean(R.styleable.BaseTopBar_tb11StatusBar, false);

        int paramRightIcon = typedArray.getResourceId(R.styleable.BaseTopBar_tb05RightIcon, 0);
        int paramLeftIcon = typedArray.getResourceId(R.styleable.BaseTopBar_tb01LeftIcon, 0);
        // A color of 0 counts as unset, so a fully transparent color given in XML is ignored as
        // well.
        int paramMidTitleTextColor = typedArray.getColor(R.styleable.BaseTopBar_tb03TitleColor, 0);
        boolean paramBannerVisible = typedArray.getBoolean(R.styleable.BaseTopBar_tb10BannerVisible, false);

        /*--------------------对title、rightText的处理--------------------*/
        String paramMidTitle = "";
        if (typedArray.hasValue(R.styleable.BaseTopBar_tb04Title)) {
            paramMidTitle = typedArray.getString(R.styleable.BaseTopBar_tb04Title);
        }
        String paramRightText = "";
        if (typedArray.hasValue(R.styleable.BaseTopBar_tb09RightText)) {
            paramRightText = typedArray.getString(R.styleable.BaseTopBar_tb09RightText);
        }
        typedArray.recycle();


        /*--------------------设置bar根布局的背景颜色--------------------*/
        if (paramBackground != 0) {
            mRootView.setBackgroundResource(paramBackground);
        }

        /*--------------------左侧icon显示与否--------------------*/
        if (!paramLeftIconVisible) {
            mIvLeftIcon.setVisibility(GONE);
        }

        /*--------------------设置左侧icon--------------------*/
        if (paramLeftIcon != 0) {
            mIvLeftIcon.setImageResource(paramLeftIcon);
        }

        /*--------------------对title、rightText的处理--------------------*/
        if (!TextUtils.isEmpty(paramMidTitle)) {
            mTvMidTitle.setText(paramMidTitle);
        }
        if (paramMidTitleTextColor != 0) {
            mTvMidTitle.setTextColor(paramMidTitleTextColor);
        }
        // Here the right text is only ever shown, never hidden, so a bar without the attribute
        // keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(paramRightText)) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(paramRightText);
        }

        /*--------------------右侧icon--------------------*/
        if (paramRightIcon != 0) {
            mIvRightIcon.setVisibility(View.VISIBLE);
            mIvRightIcon.setImageResource(paramRightIcon);
        }

        if (paramStatusbar) {
            AppUtils.showWithStatusBarHeight(context, mViewStatus);
        }

        if (paramBannerVisible) {
            mBanner.loadAd();
        }

    }

    public void startBanner() {
        mBanner.loadAd();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cast below requires the bar to be created with an Activity context; any other
            // context throws ClassCastException when the left icon is tapped.
            case R.id.gi:
                ((Activity) context).onBackPressed();
                break;

            case R.id.gj:
            case R.id.mh:
                // A tap with no listener set does nothing.
                if (null != rightClickListener) {
                    rightClickListener.onClick();
                }
                break;

        }
    }

    public void setMidTitleText(String title) {
        mTvMidTitle.setText(title);
    }

    public void setRightText(String text) {
        // Null or empty text is ignored; it neither clears nor hides the right text.
        if (!TextUtils.isEmpty(text)) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(text);
        }
    }

    public void setRightTextVisible(boolean visible) {
        // INVISIBLE keeps the space both views take up; the right text and right icon switch
        // together, so showing them makes the icon visible even when no right icon was set.
        mTvRight.setVisibility(visible ? VISIBLE : INVISIBLE);
        mIvRightIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setBarRightClickListener(BarRightClickListener listener) {
        rightClickListener = listener;
    }

    public interface BarRightClickListener {
        void onClick();
    }
}
