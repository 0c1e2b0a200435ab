// Stand-in for the Tencent XG push SDK (a push server), which no registry here serves.
package com.tencent.android.tpush;

import android.os.Bundle;

public class XGPushTextMessage {
    private final Bundle extras;

    public XGPushTextMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getTitle() { return extras.getString("title", ""); }
    public String getContent() { return extras.getString("content", ""); }
    public String getCustomContent() { return extras.getString("custom_content", ""); }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + getTitle() + ", content=" + getContent()
                + ", customContent=" + getCustomContent() + "]";
    }
}
