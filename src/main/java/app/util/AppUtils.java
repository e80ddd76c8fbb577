/*
 * Static helpers that size a status-bar spacer view, report whether an active network exists, and
 * read the app's own version code.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.box.music.base.BaseApp;

public class AppUtils {

    public static void showWithStatusBarHeight(Context context, View view) {
        view.setVisibility(View.VISIBLE);
        // On KitKat and newer the view gets its height from DeviceUtils.getStatusBarHeight(context); on older versions it is
        // hidden.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The view must already have layout params, since they are read and changed in place
            // rather than created.
            params.height = DeviceUtils.getStatusBarHeight(context);
            view.setLayoutParams(params);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                BaseApp.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Only the presence of an active network is checked, not whether it is connected; a null
        // from getActiveNetworkInfo, meaning no default network, gives false.
        return netInfo!=null;
    }

    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            // If the package manager cannot find this app's own package, the error is printed and
            // the initial 0 is returned.
            versionCode = ctx.getPackageManager().getPackageInfo(ctx
                    .getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
