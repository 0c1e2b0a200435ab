package com.midevo.commlib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the AMap and XG push wrappers.
 */
public class SdkUtils {

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern.
     */
    public static String formatUTC(long time, String pattern) {
        // Locale.CHINA fixes the digits and names whatever the device locale is. The time zone is
        // the device default, not UTC.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * True when a service of the given fully qualified class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On Android 8 and later this lists only the calling app's own services.
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            // className must not be null. It is the receiver of equals, so a null would throw
            // here.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a toast only when the app is built debuggable.
     */
    public static void showDebugToast(Context context, String text) {
        // Follows the manifest's debuggable flag, so a release build shows nothing.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
