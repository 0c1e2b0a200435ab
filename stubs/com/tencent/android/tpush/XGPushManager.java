// Stand-in for the Tencent XG push SDK (a push server), which no registry here serves.
// Registration answers later on the main thread: it fails without the INTERNET permission, else
// hands a token computed from the package and the device's ANDROID_ID.
package com.tencent.android.tpush;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class XGPushManager {
    public static final int ERROR_NO_INTERNET = 10002;

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                        != PackageManager.PERMISSION_GRANTED) {
                    callback.onFail(null, ERROR_NO_INTERNET, "no INTERNET permission");
                    return;
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                try {
                    // The token here is a fixed 40-hex-character SHA-1 of package and ANDROID_ID,
                    // unlike the real SDK, where the push server issues it.
                    byte[] digest = MessageDigest.getInstance("SHA-1")
                            .digest((context.getPackageName() + "/" + androidId).getBytes(StandardCharsets.UTF_8));
                    StringBuilder token = new StringBuilder();
                    for (byte b : digest) {
                        token.append(String.format("%02x", b));
                    }
                    callback.onSuccess(token.toString(), 0);
                } catch (Exception e) {
                    callback.onFail(null, -1, e.getMessage());
                }
            }
        });
    }

    /** The click that opened this activity from a notification (extras with "msg_id"), else null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("msg_id")) {
            return null;
        }
        return new XGPushClickedResult(extras);
    }

    /** The stand-in keeps no per-activity state, so there is nothing to end here. */
    public static void onActivityStoped(Activity activity) {
    }

    public static void startPushService(Context context) {
        context.startService(new Intent(context, XGPushService.class));
    }
}
