/*
 * Bottom sheet listing the play queue passed through arguments, with its size, the play mode label
 * and the playing song highlighted and scrolled into view. Taps go to the SelectListener: a row
 * plays the whole list from that position, while the gu child view plays just that song, and both
 * close the dialog. The fragment registers with EventBus in initViews and unregisters in
 * onDestroy, and each MusicRefreshEvent moves the highlight to the event's id. onStart limits the
 * window to three quarters of the screen height.
 */
package com.box.music.jiemian.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.BaseFragment;

import com.box.music.adapter.MusicListAdapter;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.PiliangManagerActivity;
import com.music.player.free.jp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusiclistDialog extends BaseFragment {

    public MusicListAdapter adapter;
    public SelectListener selectListener;

    public TextView mSize;
    public TextView mTvPlayMode;
    public RecyclerView mRecView;
    public ImageView mIvPlayMode;

    /**
     * 0 is repeat, 1 is single and any other value is random; the value only sets the label and
     * icon.
     */
    public int playMode;

    public static MusiclistDialog newInstance(ArrayList<MusicEntity> music, int playMode, String playingId) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("INTENT_KEY", music);
        bundle.putInt("INTENT_KEY2", playMode);
        bundle.putString("INTENT_KEY3", playingId);
        MusiclistDialog fragment = new MusiclistDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void initViews(View root) {
        EventBus.getDefault().register(this);
        // Copying into a new list keeps the adapter from sharing the ArrayList stored in the
        // arguments.
        List<MusicEntity> music = new ArrayList<>();
        music.addAll(getArguments() != null ? getArguments().<MusicEntity>getParcelableArrayList("INTENT_KEY") : null);
        playMode = getArguments() != null ? getArguments().getInt("INTENT_KEY2") : 0;
        String playingId = getArguments() != null ? getArguments().getString("INTENT_KEY3") : "";

        if (playMode == 0) {
            mIvPlayMode.setImageResource(R.drawable.gd);
            mTvPlayMode.setText(R.string.play_mode_repeat);
        } else if (playMode == 1) {
            mIvPlayMode.setImageResource(R.drawable.gj);
            mTvPlayMode.setText(R.string.play_mode_single);
        } else {
            mIvPlayMode.setImageResource(R.drawable.gh);
            mTvPlayMode.setText(R.string.play_mode_random);
        }

        mSize.setText("(" + music.size() + ")");
        mRecView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MusicListAdapter(R.layout.bw, music, true);
        mRecView.setAdapter(adapter);
        adapter.setPlayingId(playingId);
        // The list scrolls to the first song whose id equals playingId; with no match it stays at
        // the top.
        int size = music.size();
        for (int i = 0; i < size; ++i) {
            MusicEntity m = music.get(i);
            if (TextUtils.equals(m.getId(), playingId)) {
                mRecView.smoothScrollToPosition(i);
                break;
            }
        }

        // The lambda's adapter parameter shadows the field, so this.adapter is used to get the
        // data.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectListener != null) {
                List<MusicEntity> adapterData = this.adapter.getData();
                // Without a selectListener, a tap only dismisses.
                selectListener.playList(adapterData, position);
            }
            dismiss();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Other child views are ignored and leave the dialog open.
            if (view.getId() == R.id.gu) {
                if (selectListener != null) {
                    MusicEntity song = this.adapter.getItem(position);
                    selectListener.playSong(song);
                }
                dismiss();
            }
        });
    }

    @Override public void initData() {}

    @Override public void bindEvents() {}

    @Override public int getLayoutId() { return R.layout.b2; }

    public void clickView(View view) {
        switch (view.getId()) {
            // The ca view closes the dialog with no other action; ge and gs open
            // PiliangManagerActivity with mode 0 or 1.
            case R.id.ca:
                break;
            case R.id.ge:
                startActivity(new Intent(requireActivity(), PiliangManagerActivity.class).putExtra("INTENT_KEY", 0));
                break;
            case R.id.gs:
                startActivity(new Intent(requireActivity(), PiliangManagerActivity.class).putExtra("INTENT_KEY", 1));
                break;
        }
        dismiss();
    }

    /**
     * Unregisters in onDestroy rather than onDestroyView, so events keep reaching refreshMusic for
     * as long as the fragment exists.
     */
    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override public void onStart() {
        super.onStart();
        //获取Dialog所在的窗体
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        //设置窗体的布局参数
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog在底部
        params.gravity = Gravity.BOTTOM;
        //设置动画
        params.windowAnimations = R.style.Bottom_Anim;
        //设置Dialog取得的窗体的背景
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //为获取屏幕宽、高
        int width = window.getAttributes().width;
        // The height is 75% of the display's heightPixels; for example, 1920 gives 1440. If no
        // WindowManager is returned, the metrics stay 0 and so does the height.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if(windowManager != null){
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }
        double height = outMetrics.heightPixels;
        //设置高度
        window.setLayout(width, (int)(.75 * height));
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public MusiclistDialog setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * PlayActivityMusiclistListener implements it for PlayActivity.
     */
    public interface SelectListener {
        void playSong(MusicEntity music);

        void playList(List<MusicEntity> list, int position);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the adapter can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void refreshMusic(MusicRefreshEvent event) {
        adapter.setPlayingId(event.getId());
    }
}
