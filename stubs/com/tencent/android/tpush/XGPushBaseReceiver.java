// Stand-in for the Tencent XG push SDK (a push server), which no registry here serves.
// The push service broadcasts ACTION with an extra "type" and the event's own extras; onReceive
// turns them into the result objects and calls the matching method.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (!ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        int errorCode = extras.getInt("error_code");
        String tagName = extras.getString("tag_name", "");
        switch (extras.getString("type", "")) {
            case "showed":
                onNotifactionShowedResult(context, new XGPushShowedResult(extras));
                break;
            case "clicked":
                onNotifactionClickedResult(context, new XGPushClickedResult(extras));
                break;
            case "register":
                onRegisterResult(context, errorCode, new XGPushRegisterResult(extras));
                break;
            case "unregister":
                onUnregisterResult(context, errorCode);
                break;
            case "set_tag":
                onSetTagResult(context, errorCode, tagName);
                break;
            case "delete_tag":
                onDeleteTagResult(context, errorCode, tagName);
                break;
            case "text":
                onTextMessage(context, new XGPushTextMessage(extras));
                break;
            default:
                break;
        }
    }

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
