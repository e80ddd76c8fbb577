/*
 * Listener for AdManager's shared interstitial. It reloads the ad after it closes, so the next
 * showInterstitial finds one ready. Other events, including failed loads, are only logged.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class InterstitialListener extends AdListener {
    public final Context context;

    public InterstitialListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        Log.e("jfy", "onAdClosed");
        // The ad already exists at this point, so loadInterstitial ignores this context and only
        // starts a new request.
        AdManager.loadInterstitial(context);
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
    public void onAdLoaded() {
        Log.e("jfy", "onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        Log.e("jfy", "onAdOpened");
    }
}
