package app.ads;

import com.google.android.gms.ads.AdListener;

//原生广告加载用的监听器，加载失败时不做处理
public final class EmptyAdListener extends AdListener {
    /**
     * Failures are ignored; loadNativeAds tells a short load by AdLoader.isLoading.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
