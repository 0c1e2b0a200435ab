/*
 * Wraps the push SDK for a host app. The constructor records an activity and its application
 * context, and the new object becomes the one getInstance returns. StartPush registers with
 * XGPushManager, then starts two watchdog services if they are not already running. Registration
 * results, the notification that opened an activity, and shown or clicked notifications go to
 * listener fields the host sets; MessageReceiver reads the last two through getInstance. A client
 * must be constructed before StartPush or any receiver callback, because those paths call methods
 * on getInstance() without a null check.
 */
package com.midevo.xgpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.midevo.commlib.SdkUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class CCXGPushClient {
	
	/**
	 * Holds the most recently constructed client: null until a constructor runs, and replaced by
	 * each later construction.
	 */
	private static CCXGPushClient instance = null;
	
	public static final String TAG = CCXGPushClient.class.getSimpleName();
	
	public Context appContext;
	public Activity sharedActivity;
	/**
	 * Set on entry to registerPush and cleared in both SDK callbacks, so it is true only while a
	 * registration request is outstanding; a failure's delayed retry sets it again.
	 */
	public boolean isRegisterPush = false;	

	public CCXGPushClient(Activity activity) {
		super();
		sharedActivity = activity;
		appContext = sharedActivity.getApplicationContext();
		instance = this;
	}
	
	public static CCXGPushClient getInstance() {
		return instance;
	}	
	
	////////////////////////////////////////////////////////////////////////////
	// Listener
	////////////////////////////////////////////////////////////////////////////
	public Listener.RegisterPushCallbackListener registerPushCallbackListener;
	/**
	 * Any listener may stay null; every call site in these files checks for null before invoking
	 * one.
	 */
	public void SetRegisterPushCallbackListener(Listener.RegisterPushCallbackListener value) {
		registerPushCallbackListener = value;
	}
	
	public Listener.StartupNotificationCallbackListener startupNotificationCallbackListener;
	public void SetStartupNotificationCallbackListener(Listener.StartupNotificationCallbackListener value) {
		startupNotificationCallbackListener = value;
	}
	
	public Listener.NotificationReceivedCallbackListener notificationReceivedCallbackListener;
	public void SetNotificationReceivedCallbackListener(Listener.NotificationReceivedCallbackListener value) {
		notificationReceivedCallbackListener = value;
    }
	
	public Listener.NotificationClickedCallbackListener notificationClickedCallbackListener;
	public void SetNotificationClickedCallbackListener(Listener.NotificationClickedCallbackListener value) {
		notificationClickedCallbackListener = value;
    }
	
	////////////////////////////////////////////////////////////////////////////
	// main action
	////////////////////////////////////////////////////////////////////////////
	public void StartPush(final Context context) {	
		// StartAliveService is reached through getInstance(), so it runs on the latest constructed
		// client; it reads no instance fields, so which client it is does not change its effect.
		registerPush(context);   
		getInstance().StartAliveService(context);
	}
	
	public void registerPush(final Context context) {
		isRegisterPush = true;
		// Reports each outcome through registerPushCallbackListener: on success a status of 0, a
		// message, and the token as a string; on failure the SDK error code, its message, and an
		// empty token.
		XGPushManager.registerPush(context,
				new XGIOperateCallback() {
					@Override
					public void onSuccess(Object data, int flag) {
						// Clears the flag on the current singleton, which is not necessarily the
						// object that started the request if another client has since been
						// constructed.
						getInstance().isRegisterPush = false;
						if (registerPushCallbackListener != null){
							// The data is joined to strings, so a null data object arrives as the
							// text "null" rather than as a null token.
							registerPushCallbackListener.OnRegisterPushCallback(0, "+++ register push sucess. token:" + data, ""+data);
						}
					}

					@Override
					public void onFail(Object data, int errCode, String msg) {
						getInstance().isRegisterPush = false;
						if (registerPushCallbackListener != null){							
							registerPushCallbackListener.OnRegisterPushCallback(errCode, "+++ register push fail. msg:" + msg, "");
						}
						// Registers again with the same context after 30 seconds, with no attempt
						// limit.
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								// The retry goes through getInstance(), so it runs on whichever
								// client is current 30 seconds later, and a failure there
								// schedules another retry.
								getInstance().registerPush(context);
							}
						}, 30000);
					}
				});
	}	
	
	public void OnActivityStoped(Activity activity)
	{
		// Meant to pair with OnActivityStarted for the same activity, so the SDK sees each visible
		// activity go to the stopped state.
		XGPushManager.onActivityStoped(activity);
	
	}
	
	public void OnActivityStarted(Activity activity)
	{
		
		// A non-null result carries the notification click that opened this activity. A null
		// result sends nothing to any listener.
		XGPushClickedResult click = XGPushManager.onActivityStarted(activity);
		Log.d("TPush", "onResumeXGPushClickedResult:"+click);
		if(click == null)
		{// 通知栏中无通知点击		
		
		}else{
			//有通知点击数据
			if (startupNotificationCallbackListener != null){
				startupNotificationCallbackListener.OnStartupNotificationCallback(click.getTitle(), click.getContent(), click.getCustomContent());
			}
		}				
	}	
	
	public void StartAliveService(final Context context) {
		
		// Services are looked up by fully qualified class name, so these strings must match the
		// service classes. A started service that is already running gets onStartCommand again,
		// which in these services replaces their one-second timer.
		boolean isRun = SdkUtils.isServiceRunning(context, "com.midevo.xgpush.alive.Service1");
		if (isRun == false) {
			Intent bgService = new Intent(context, com.midevo.xgpush.alive.Service1.class);
			context.startService(bgService);
		}
		boolean isRun2 = SdkUtils.isServiceRunning(context, "com.midevo.xgpush.alive.Service2");
		if (isRun2 == false) {
			Intent bgService = new Intent(context, com.midevo.xgpush.alive.Service2.class);
			context.startService(bgService);
		}
	}	
	
	/**
	 * Returns true at the first running process whose name equals packageName exactly. A secondary
	 * process whose name adds a suffix to the package name does not match.
	 */
	public static boolean isAPPALive(Context mContext, String packageName){
		boolean isAPPRunning = false;
		//获取activity管理对象
		ActivityManager activityManager=(ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
		
		for (ActivityManager.RunningAppProcessInfo appInfo : appProcessInfoList) {
			if (packageName.equals(appInfo.processName)) {
				isAPPRunning = true;
				break;
			}
		}	
		return isAPPRunning;
	}	
	
}
