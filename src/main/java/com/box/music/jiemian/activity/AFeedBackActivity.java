/*
 * Shows a feedback form with two text fields and hands their contents to FeedbackPresenter when
 * the submit button is tapped. When onRefresh is called, the screen closes by going back.
 * initInjector builds the presenter by hand from the app component.
 */
package com.box.music.jiemian.activity;

import dagger.internal.Preconditions;

import android.view.View;
import android.widget.EditText;

import app.net.AppConfig;
import app.contract.LoadingView;
import app.di.ActivityComponentImpl;
import app.di.DaggerAppComponent;
import app.music.playlist.FeedbackPresenter;

import com.box.music.base.BaseActivity;
import com.box.music.bean.greendao.DaoSession;
import com.music.player.free.jp.R;

/**
 * 反馈页面
 */
public class AFeedBackActivity extends BaseActivity<FeedbackPresenter> implements LoadingView {
    public EditText mEtName;
    public EditText mEtSingerName;

    @Override
    public int getLayoutId() {
        return R.layout.a4;
    }

    @Override
    public void onRefresh() {
        onBackPressed();
    }

    /**
     * Reached through the click listener that the view binding installs on R.id.ng. The text is
     * read at click time, so empty fields are passed on as empty strings.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ng:
                presenter.submitFeedback(mEtName.getText().toString(), mEtSingerName.getText().toString());
                break;
        }
    }

    /**
     * Each component getter is null-checked before use, so a missing AppConfig or DaoSession fails
     * here with a NullPointerException rather than later. The presenter and the activity each get
     * their DaoSession from a separate call.
     */
    @Override
    public void initInjector() {
        // Builds the presenter and hands out the DAO session from the app component
        ActivityComponentImpl component = (ActivityComponentImpl) this.appComponent;
        AppConfig appConfig = ((DaggerAppComponent) component.component).getBaseModel();
        Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
        FeedbackPresenter feedbackPresenter = new FeedbackPresenter(appConfig);
        DaoSession presenterSession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(presenterSession, "Cannot return null from a non-@Nullable component method");
        feedbackPresenter.daoSession = presenterSession;
        presenter = feedbackPresenter;
        DaoSession activitySession = ((DaggerAppComponent) component.component).getDaoSession();
        Preconditions.checkNotNull(activitySession, "Cannot return null from a non-@Nullable component method");
        daoSession = activitySession;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }
}
