// Stand-in for the Tencent XG push SDK (a push server), which no registry here serves.
package com.tencent.android.tpush;

import android.os.Bundle;

public class XGPushShowedResult {
    private final Bundle extras;

    public XGPushShowedResult(Bundle extras) {
        this.extras = extras;
    }

    public long getMsgId() { return extras.getLong("msg_id"); }
    public String getTitle() { return extras.getString("title", ""); }
    public String getContent() { return extras.getString("content", ""); }
    public String getCustomContent() { return extras.getString("custom_content", ""); }
    public int getNotificationActionType() { return extras.getInt("notification_action_type"); }
    public String getActivity() { return extras.getString("activity", ""); }

    @Override
    public String toString() {
        return "XGPushShowedResult [msgId=" + getMsgId() + ", title=" + getTitle() + ", content=" + getContent()
                + ", customContent=" + getCustomContent() + ", activity=" + getActivity() + "]";
    }
}
