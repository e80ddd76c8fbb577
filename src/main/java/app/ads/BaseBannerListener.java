/*
 * Base banner listener that holds the container its subclasses make visible and logs lifecycle
 * events. Failed loads are only logged and are not retried. When a banner opens, it sends an
 * analytics event through AdManager that counts the days since the app was first installed.
 */
package app.ads;

import android.util.Log;
import android.view.ViewGroup;

import app.util.ViewUtils;

import com.box.music.base.BaseApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Calendar;
import java.util.Date;

public class BaseBannerListener extends AdListener {
    /**
     * Left hidden by this class; subclasses set it to visible in onAdLoaded.
     */
    public ViewGroup container;
    public BaseBannerListener(ViewGroup container) {
        super();
        this.container = container;
    }

    @Override
    public void onAdClosed() {
        Log.e("jfy", "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
            Log.e("jfy", "onAdFailedToLoad从广告服务器收到无效响应");

        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
            Log.e("jfy", "onAdFailedToLoad广告单元ID不正确");
        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            Log.e("jfy", "onAdFailedToLoad由于网络错误");
        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            Log.e("jfy", "onAdFailedToLoad广告请求已成功，但由于缺少广告资源");

        } else {
            Log.e("jfy", "onAdFailedToLoad未知" + errorCode);
        }
    }

    @Override
    public void onAdLeftApplication() {
        Log.e("jfy", "onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar install = Calendar.getInstance();
        install.setTime(new Date(ViewUtils.getFirstInstallTime(BaseApp.getInstance())));
        // In the same year the count is the difference of day-of-year values; e.g. installed on
        // day 40 and opened on day 45 gives 5.
        if (install.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            AdManager.sendEventWithAction("banner点击", "安装第" +
                    (today.get(Calendar.DAY_OF_YEAR) - install.get(Calendar.DAY_OF_YEAR)) + "天");
        } else {
            Calendar temp = Calendar.getInstance();
            temp.clear();
            temp.set(Calendar.YEAR, install.get(Calendar.YEAR));
            // Rolling back one day from January 1 wraps to the last day of the install year, so
            // num is the number of days left in that year after install; e.g. installed on day 360
            // of a 365-day year and opened on day 5 gives 5 + 5 = 10.
            temp.roll(Calendar.DAY_OF_YEAR, -1);
            int num = temp.get(Calendar.DAY_OF_YEAR) - install.get(Calendar.DAY_OF_YEAR);
            AdManager.sendEventWithAction("banner点击", "安装第" +
                    (today.get(Calendar.DAY_OF_YEAR) + num) + "天");
        }

        Log.e("jfy", "onAdOpened");
    }
}
