/*
 * A mini player bar that inflates R.layout.bp, shows the current track's title and cover, and
 * spins the cover continuously. Play and next taps go to a ClickListener, and a tap on the bar's
 * row opens PlayActivity. setPlayResoues decides visibility, and the setVisibility override keeps
 * the bar GONE whenever no track is set. Progress is passed through to the embedded BaseSeekbar,
 * and setPlayStatus swaps the play icon and pauses or resumes the spin.
 */
package com.box.music.jiemian.uiview;

import com.box.music.util.image.GlideApp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.music.util.image.AudioCover;

import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.activity.PlayActivity;
import com.music.player.free.jp.R;

/**
 * 音乐播放器
 */
public class MPlayView extends FrameLayout implements View.OnClickListener {

    public ImageView mIcon;
    public TextView mTitle;
    public ImageView mPlay;
    public ImageView mNext;
    public BaseSeekbar mProgress;
    public LinearLayout mLinearLayout;

    public Context context;
    public ClickListener clickListener;
    public ObjectAnimator animator;

    public MusicEntity musicEntity;

    public interface ClickListener {
        void togglePlay();

        void playNext();
    }

    public MPlayView(Context context) {
        this(context, null);
    }

    public MPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bp, this);
        mLinearLayout = findViewById(R.id.hz);
        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.in);
        mPlay = findViewById(R.id.h1);
        mNext = findViewById(R.id.gy);
        mProgress = findViewById(R.id.bz);

        mLinearLayout.setOnClickListener(this);
        mIcon.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mNext.setOnClickListener(this);

        // One full turn every 30 seconds at constant speed, repeating forever; the animation
        // starts at once, before any play status is known.
        animator = ObjectAnimator.ofFloat(mIcon, View.ROTATION, 0F, 360F);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(30000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setProgress(long progress, long secondaryProgress, long total) {
        // Forwards the values unchanged to BaseSeekbar, which turns them into a pixel length.
        mProgress.setProgress(progress, secondaryProgress, total);
    }

    public void setPlayResoues(MusicEntity musicEntity) {
        // The track is stored before setVisibility is called because the override reads it;
        // storing it afterwards would leave the bar GONE.
        this.musicEntity = musicEntity;
        if (musicEntity == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        mTitle.setText(musicEntity.getTitle());
        // Without a picture URL, the cover is requested from the track URL through AudioCover.
        // Both branches pass R.drawable.fa.
        if (TextUtils.isEmpty(musicEntity.getPic())) {
            GlideApp.with(context).asDrawable().load(new AudioCover(musicEntity.getUrl()))
                    .placeholder(R.drawable.fa)
                    .into(mIcon);

        } else {
            GlideApp.with(context).load(musicEntity.getPic()).placeholder(R.drawable.fa).into(mIcon);
        }
    }

    public void setPlayStatus(boolean isPlay) {
        if (isPlay) {
            mPlay.setImageResource(R.drawable.fx);
            // Animator pause and resume exist only from API 19, so on older devices the cover
            // keeps turning whatever the play status.
            if (animator != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.resume();
            }
        } else {
            mPlay.setImageResource(R.drawable.fy);
            if (animator != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.h1) {
            // Taps on mIcon match no branch here.
            if (clickListener != null) clickListener.togglePlay();
        } else if (view.getId() == R.id.gy) {
            if (clickListener != null) clickListener.playNext();
        } else if (view.getId() == R.id.hz) {
            context.startActivity(new Intent(context, PlayActivity.class));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // A null track forces GONE whatever is asked; e.g. setVisibility(VISIBLE) before any
        // setPlayResoues call still hides the bar.
        if (musicEntity != null) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started again after a detach cancelled it, as the constructor starts it.
        if (animator != null && !animator.isStarted()) animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops the endless animation once the view leaves the window; cancel also
            // clears the started state that onAttachedToWindow checks, and a restart begins again
            // from 0 degrees.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
