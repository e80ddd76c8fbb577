/*
 * Opens an app's store page from either a package name or a link. A Play Store web link is reduced
 * to its package id, and any other http link is opened as it is. When the Play Store package
 * reports itself enabled, the market: scheme is used and the intent is pinned to that package;
 * otherwise the https page is opened by whatever app handles it.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class MarketUtils {

    public static void openAppStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (packageName == null) {
            return;
        }
        if (packageName.startsWith("http")) {
            packageName = packageName.replace("https://play.google.com/store/apps/details?id=", "");
            if (packageName.startsWith("http")) {
                startViewIntent(context, packageName, intent);
                return;
            }
        }
        String urlPrefix = "https://play.google.com/store/apps/details?id=";
        try {
            int value = context.getPackageManager().getApplicationEnabledSetting("com.android.vending");
            // 0 and 1 are COMPONENT_ENABLED_STATE_DEFAULT and COMPONENT_ENABLED_STATE_ENABLED; a
            // package that is not installed throws, and the web link is used instead.
            if (value == 0 || value == 1) {
                urlPrefix = "market://details?id=";
                intent.setPackage("com.android.vending");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startViewIntent(context, urlPrefix + packageName, intent);
    }

    public static void startViewIntent(Context context, String url, Intent intent) {
        intent.setData(Uri.parse(url));
        try {
            // NEW_TASK lets this start from a non-activity context; a failure, such as no app
            // handling the link, is shown to the user as a toast.
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
