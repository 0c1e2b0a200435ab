/*
 * Receives the push SDK's broadcast callbacks. Tag, unregister and registration results are only
 * logged. Shown and clicked notifications are forwarded as title, content and custom content to
 * the listeners on CCXGPushClient's current instance. Each handler except onTextMessage returns
 * early when the context, or a result object it receives, is null.
 */
package com.midevo.xgpush;

import android.content.Context;
import android.util.Log;

import com.midevo.commlib.SdkUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MessageReceiver extends XGPushBaseReceiver {
	public static final String LogTag = "TPushReceiver";

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		// An errorCode of 0 selects the success text; any other code is added to the failure text.
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"\u7481\u5267\u7586\u93b4\u612c\u59db";
		}
		else {
			text = "\"" + tagName + "\"\u7481\u5267\u7586\u6fb6\u8fab\u89e6,\u95bf\u6b12\ue1e4\u942e\u4f8a\u7d30" + errorCode;
		}

		Log.d(LogTag, text);
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		// Same 0-versus-error split as onSetTagResult, for tag removal.
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"\u9352\u72bb\u6ace\u93b4\u612c\u59db";
		}
		else {
			text = "\"" + tagName + "\"\u9352\u72bb\u6ace\u6fb6\u8fab\u89e6,\u95bf\u6b12\ue1e4\u942e\u4f8a\u7d30" + errorCode;
		}

		Log.d(LogTag, text);
	}

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		// Copies the message id, title, content, action type and target activity from the shown
		// result, then stamps the current local time in year-month-day hour:minute:second form.
		XGNotification notific = new XGNotification();
		notific.setMsg_id(notifiShowedRlt.getMsgId());
		notific.setTitle(notifiShowedRlt.getTitle());
		notific.setContent(notifiShowedRlt.getContent());
		notific.setNotificationActionType(notifiShowedRlt
				.getNotificationActionType());
		notific.setActivity(notifiShowedRlt.getActivity());
		notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(Calendar.getInstance().getTime()));

		// getInstance() is dereferenced directly, so this broadcast needs a constructed
		// CCXGPushClient in this process.
		if (CCXGPushClient.getInstance().notificationReceivedCallbackListener != null) {
			CCXGPushClient.getInstance().notificationReceivedCallbackListener.OnNotificationReceivedCallback(
					notifiShowedRlt.getTitle(), notifiShowedRlt.getContent(), notifiShowedRlt.getCustomContent());
		}		
		SdkUtils.showDebugToast(context, "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString());
	}

	// 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action types other than 0 and 2 leave text empty, so an empty line is logged and no
		// listener is called.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
			
			// Only clicks, not clears, reach notificationClickedCallbackListener, and this also
			// needs a constructed CCXGPushClient.
			if (CCXGPushClient.getInstance().notificationClickedCallbackListener != null) {
				CCXGPushClient.getInstance().notificationClickedCallbackListener.OnNotificationClickedCallback(
						message.getTitle(), message.getContent(), message.getCustomContent());
			}
			
			SdkUtils.showDebugToast(context, "广播接收到通知被点击:" + message.toString());
		}
		else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
			SdkUtils.showDebugToast(context, "广播接收到通知被清除:" + message.toString());
		}

		Log.d(LogTag, text);
	}

	// 反注册回调
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		// Same 0-versus-error split as the tag handlers, with the code added on failure.
		if (errorCode == 0) {
			text = "\u9359\u5d86\u655e\u9350\u5c7e\u579a\u9354?";
		}
		else {
			text = "\u9359\u5d86\u655e\u9350\u5c7d\u3051\u7490?" + errorCode;
		}
		Log.d(LogTag, text);
	}

	// 注册回调
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// The token is read only on the success path; a non-zero errorCode is added to the logged
		// text.
		if (errorCode == 0) {
			text = message + "\u5a09\u3125\u553d\u93b4\u612c\u59db";
			// 在这里拿token
			String token = message.getToken();

		}
		else {
			text = message + "\u5a09\u3125\u553d\u6fb6\u8fab\u89e6\u951b\u5c84\u654a\u7487\ue21c\u721c\u951b?" + errorCode;
		}
		Log.d(LogTag, text);

	}

	// 消息透传
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// There is no null check here, so message must be non-null or toString throws.
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		Log.d(LogTag, text);
	}
}
