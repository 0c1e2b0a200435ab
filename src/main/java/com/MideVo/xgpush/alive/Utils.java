/*
 * Asks the push SDK to start its service, passing the given context's application context.
 */
package com.midevo.xgpush.alive;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

public class Utils {

	public static void KeepXGPushService(Context context) {
		XGPushManager.startPushService(context.getApplicationContext());
	}	
	
}
