/*
 * Callback contract that receives an intent together with an activity to handle it.
 */
package com.obnodex.onecardapp.wxapi;

import android.app.Activity;
import android.content.Intent;

public interface OnWeixinListener {
	public void onHandleIntent(Intent intent, Activity activity);
}
