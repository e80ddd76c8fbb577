/*
 * Shows one text message in a dialog that covers the whole screen. newInstance stores the message
 * in the arguments, and bindEvents copies it into mTvMsg. onStart sizes the window to match the
 * screen, turns off the dim and paints the black_70 color as the backdrop, and lets a touch
 * outside the content cancel the dialog. initViews and onDestroyView detach the root view from any
 * parent so the same view can be attached again.
 */
package com.box.music.jiemian.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Unbinder;

import app.player.BaseFragment;

import com.music.player.free.jp.R;

public class ATipDialog extends BaseFragment {

    public Unbinder unbinder2;
    public View rootView;
    public TextView mTvMsg;

    /**
     * The message travels under "INTENT_KEY" in the arguments, so it survives fragment recreation.
     */
    public static ATipDialog newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", msg);
        ATipDialog fragment = new ATipDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public int getLayoutId() { return R.layout.b3; }

    @Override public void initViews(View root) {
        //把rootView的父控件（如果有），从其中删除。因为一个View只能有一个父控件
        rootView = root;
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override public void initData() {

    }

    @Override public void bindEvents() {
        // With no arguments the message falls back to an empty string.
        String msg = getArguments() != null ? getArguments().getString("INTENT_KEY") : "";
        mTvMsg.setText(msg);
    }

    @Override public void onDestroy() {
        // Skipping Unbinder.EMPTY and nulling the field afterwards means unbind runs at most once.
        if (unbinder2 != null && unbinder2 != Unbinder.EMPTY) {
            unbinder2.unbind();
            unbinder2 = null;
        }
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override public void onStart() {
        super.onStart();
        //获取Dialog所在的窗体
        Window window = getDialog().getWindow();
        //设置窗体的布局参数
        WindowManager.LayoutParams params = window.getAttributes();
        // The window fills the screen, so the shade comes from the black_70 background rather than
        // the dim, which dimAmount 0 turns off.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        //设置窗体背景的透明度
        params.dimAmount = 0f;
        //设置背景变暗
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        //设置点击外部，可以回收该Dialog
        getDialog().setCanceledOnTouchOutside(true);
        //设置Dialog背景
        window.setBackgroundDrawableResource(R.color.black_70);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
