package app.util;

import a.x.ka;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.box.music.bean.BaseResponse;

import e.b.e.e.c.d_2;

public class ViewUtils {

    public static <T> e.b.l_2<T, T> schedulersTransformer() {
        return ViewUtils::applySchedulers;
    }

    // Subscribes on the work scheduler, checks the network on subscribe and delivers results on the result scheduler.
    public static e.b.k_2 applySchedulers(e.b.h_2 upstream) {
        e.b.n workScheduler = e.b.g.b_2.b;
        e.b.d.d_2 workHandler = ka.r;
        // A non-null ka.r wraps the scheduler; when it is null the plain scheduler is used.
        e.b.h_2 subscribed = upstream.b(workHandler != null ? (e.b.n) ka.b(workHandler, workScheduler) : workScheduler);
        e.b.n observeScheduler = e.b.g.b_2.b;
        e.b.d.d_2 observeHandler = ka.r;
        e.b.h_2 observed = subscribed
                .a(observeHandler != null ? (e.b.n) ka.b(observeHandler, observeScheduler) : observeScheduler)
                .a(ErrorConsumer.INSTANCE);
        e.b.n resultScheduler = e.b.a.a.b_2.a_5;
        // Fails early with a clear message instead of on first use.
        if (resultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        e.b.d.d_2 resultHandler = ka.j;
        return observed.a(resultHandler != null ? (e.b.n) ka.a(resultHandler, resultScheduler) : resultScheduler);
    }


    public static <T> e.b.l_2<BaseResponse<T>, T> responseTransformer() {
        return ViewUtils::flattenResponse;
    }

    // Emits the data of a successful response, otherwise an error built from its status or message.
    public static e.b.k_2 flattenResponse(e.b.h_2 upstream) {
        return upstream.a((e.b.d.d_2<BaseResponse, e.b.h_2>) response -> {
            // Success needs status 1, non-null data not equal to "", and a network; status 1
            // without a network falls through to the message error.
            if (response.getStatus() == 1 && response.getData() != null && !response.getData().equals("") && AppUtils.isNetworkAvailable()) {
                Object data = response.getData();
                // Emits the single data item, then completes; an exception while emitting is sent
                // as an error.
                return e.b.h_2.a((e.b.j_2<Object>) source -> {
                    d_2.a_2<Object> emitter = (d_2.a_2) source;
                    try {
                        emitter.a(data);
                        emitter.b();
                    } catch (Exception e) {
                        emitter.a(e);
                    }
                });
            } else if (response.getStatus() == 700) {
                // Status 700 is reported as an error whose message is "700", whatever the response
                // message says.
                return e.b.h_2.a(new Exception("700"));
            } else {
                if (!TextUtils.isEmpty(response.getMsg()))
                    return e.b.h_2.a(new Exception(response.getMsg()));
                else
                    return e.b.h_2.a(new Exception());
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
        // With a parent size of 0, only a fixed lp.width gives an exact width; MATCH_PARENT and
        // WRAP_CONTENT measure unbounded.
        widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // Only a positive fixed height is measured exactly; 0, MATCH_PARENT and WRAP_CONTENT are
        // measured without a bound.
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

    public static boolean isScrollable(View v) {
        if (v instanceof AbsListView || v instanceof ScrollView
                || v instanceof a.i.h.p || v instanceof WebView
                || v instanceof a.i.h.g_2) {
            return true;
        }
        return false;
    }

    public static  boolean isScrollableOrPaged(View v) {
        // Extends isScrollable with paging views.
        if (isScrollable(v) || v instanceof ViewPager
                || v instanceof a.i.h.k_2) {
            return true;
        }
        return false;
    }

    public static long getFirstInstallTime(Context context) {
        long firstInstallTime = 0L;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return firstInstallTime;
    }
}
