/*
 * Mixes RxJava transformers for network requests with view measuring, scroll-type checks and a
 * package-info lookup. Composed onto a request Observable, schedulersTransformer moves the work to
 * the io scheduler, runs NetworkCheckConsumer when subscribed and delivers on the Android main
 * thread, while responseTransformer turns a BaseResponse into its data or an error. The view
 * helpers are independent static checks.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import com.box.music.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ViewUtils {

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // Method reference to applySchedulers; the raw types let this one helper serve any element
        // type T.
        return ViewUtils::applySchedulers;
    }

    // Subscribes on the work scheduler, checks the network on subscribe and delivers results on the result scheduler.
    public static ObservableSource applySchedulers(Observable upstream) {
        // doOnSubscribe sits below subscribeOn, so NetworkCheckConsumer runs on the thread that
        // subscribes, before the switch to io.
        return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnSubscribe(NetworkCheckConsumer.INSTANCE).observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> ObservableTransformer<BaseResponse<T>, T> responseTransformer() {
        return ViewUtils::flattenResponse;
    }

    // Emits the data of a successful response, otherwise an error built from its status or message.
    public static ObservableSource flattenResponse(Observable upstream) {
        return upstream.flatMap((Function<BaseResponse, Observable>) response -> {
            // All four must hold for success: status 1, non-null data, data not equal to an empty
            // string, and a network at the moment the response arrives; a status-1 response while
            // offline becomes an error carrying the server message, or none.
            if (response.getStatus() == 1 && response.getData() != null && !response.getData().equals("") && AppUtils.isNetworkAvailable()) {
                Object data = response.getData();
                // Wraps the single data item in a one-shot Observable that emits it and completes;
                // an exception thrown downstream in onNext is passed on as onError.
                return Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    try {
                        emitter.onNext(data);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
            } else if (response.getStatus() == 700) {
                // Status 700 gets the fixed message "700" instead of the server message used for
                // other failures.
                return Observable.error(new Exception("700"));
            } else {
                if (!TextUtils.isEmpty(response.getMsg()))
                    return Observable.error(new Exception(response.getMsg()));
                else
                    return Observable.error(new Exception());
            }
        });
    }

    /**
     * 测量View的尺寸数据
     *
     * @param view 需要测量View
     * @return View的高度
     */
    public static int measureHeight(View view) {
        int widthSpec, heightSpec;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height;
        // 如果不存在LayoutParams参数则创建一个匹配全屏的参数
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The parent spec is 0 (UNSPECIFIED, size 0), so MATCH_PARENT and WRAP_CONTENT widths
        // become UNSPECIFIED, and a fixed width becomes EXACTLY that width.
        widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are not greater than 0, so they all fall
        // through to the unspecified measure below.
        if (lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
            height = view.getMeasuredHeight();

            return height;
        }

        // 按照设定的方式进行测量
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        height = view.getMeasuredHeight();

        return height;
    }

    /**
     * True for list, scroll and web views and for any view implementing the AndroidX scrolling
     * interfaces.
     */
    public static boolean isScrollable(View v) {
        if (v instanceof AbsListView || v instanceof ScrollView
                || v instanceof ScrollingView || v instanceof WebView
                || v instanceof NestedScrollingChild) {
            return true;
        }
        return false;
    }

    /**
     * Extends isScrollable with ViewPager and nested-scrolling parents.
     */
    public static  boolean isScrollableOrPaged(View v) {
        if (isScrollable(v) || v instanceof ViewPager
                || v instanceof NestedScrollingParent) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when the app's own package is not found.
     */
    public static long getFirstInstallTime(Context context) {
        long firstInstallTime = 0L;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return firstInstallTime;
    }
}
