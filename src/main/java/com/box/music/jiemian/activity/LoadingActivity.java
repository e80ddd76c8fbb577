/*
 * Acts as the launch screen. It runs the app's locale and install check, sends one-time launch
 * events on the first and sixth calendar day after install, then waits four seconds and hands off
 * to a LoadingSubscriber. SECONDARY and WEEKDARY preference flags make sure each event is sent at
 * most once. navigateToMain, also reachable through the static startMain, opens MainActivity and
 * finishes this screen.
 */
package com.box.music.jiemian.activity;

import android.content.Intent;

import app.ads.AdManager;
import app.player.listener.LoadingSubscriber;
import app.util.Prefs;
import app.util.ViewUtils;

import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.music.player.free.jp.R;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class LoadingActivity extends BaseActivity {

    @Override
    public void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    public void initData() {
        BaseApp.getInstance().checkLocaleAndInstalls();
        // The flag is set only when the event fires. If the app is not opened on exactly day 1,
        // this event is never sent.
        Boolean mSecondary = Prefs.getBoolean(this, "SECONDARY", false);
        if (!mSecondary) {
            // The count is in calendar days, not 24-hour periods. Installed late one evening and
            // opened just after midnight counts as 1.
            if (daysSinceFirstInstall() == 1) {
                // 记录次日启动
                Calendar ca = Calendar.getInstance();
                int mYear = ca.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence +1. Month and day are not zero-padded in the
                // event string.
                int mMonth = ca.get(Calendar.MONTH) + 1;
                int mDay = ca.get(Calendar.DAY_OF_MONTH);
                AdManager.sendEventWithAction("次日启动", String.valueOf(mYear) + "-" + String.valueOf(mMonth) + "-" + String.valueOf(mDay));
                Prefs.putValue(this, "SECONDARY", true);
            }
        }
        Boolean mWeekdary = Prefs.getBoolean(this, "WEEKDARY", false);
        if (!mWeekdary) {
            // Day 6 is the seventh calendar day when the install day counts as the first.
            if (daysSinceFirstInstall() == 6) {
                // 记录七日启动
                Calendar ca = Calendar.getInstance();
                int mYear = ca.get(Calendar.YEAR);
                int mMonth = ca.get(Calendar.MONTH) + 1;
                int mDay = ca.get(Calendar.DAY_OF_MONTH);
                AdManager.sendEventWithAction("七日启动", String.valueOf(mYear) + "-" + String.valueOf(mMonth) + "-" + String.valueOf(mDay));
                Prefs.putValue(this, "WEEKDARY", true);
            }
        }
        // The single placeholder emission only serves as a four-second timer. bindLifecycle drops
        // it if the activity is destroyed first.
        Observable.just("")
                .delay(4, TimeUnit.SECONDS)
                .compose(ViewUtils::applySchedulers)
                .compose(bindLifecycle())
                .subscribe(new LoadingSubscriber(this, null));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the calendar-day gap between the first install time and now, in the default time
     * zone.
     */
    public int daysSinceFirstInstall() {
        //当前日期
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(System.currentTimeMillis()));
        //初始日期
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTime(new Date(ViewUtils.getFirstInstallTime(this)));
        //不是同一年
        if (firstCalendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)) {
            //获得初始年最后一天
            Calendar endCalendar = Calendar.getInstance();
            // After clear() and setting YEAR, the calendar is on 1 January of the install year.
            // Rolling DAY_OF_YEAR back by one wraps to that year's last day without changing the
            // year.
            endCalendar.clear();
            endCalendar.set(Calendar.YEAR, firstCalendar.get(Calendar.YEAR));
            endCalendar.roll(Calendar.DAY_OF_YEAR, -1);
            // Example: installed on day 360 of a 365-day year and opened on day 3 of the next year
            // gives 365 − 360 + 3 = 8.
            int dDays = endCalendar.get(Calendar.DAY_OF_YEAR) - firstCalendar.get(Calendar.DAY_OF_YEAR);
            dDays += nowCalendar.get(Calendar.DAY_OF_YEAR);
            // Each whole year in between adds its own length, 365 or 366.
            for (int year = firstCalendar.get(Calendar.YEAR) + 1; year < nowCalendar.get(Calendar.YEAR); year++) {
                endCalendar.set(Calendar.YEAR, year);
                dDays += endCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return dDays;
        } else {
            //同一年
            int dDays = nowCalendar.get(Calendar.DAY_OF_YEAR) - firstCalendar.get(Calendar.DAY_OF_YEAR);
            return dDays;
        }
    }

    public static void startMain(LoadingActivity activity) {
        activity.navigateToMain();
    }

    public final void navigateToMain() {
        // finish() removes the launch screen, so Back from MainActivity does not return to it.
        startActivity(new Intent(LoadingActivity.this, MainActivity.class));
        finish();
    }
}
