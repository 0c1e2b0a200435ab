// Stand-in for the Tencent XG push SDK (a push server), which no registry here serves.
// A notification click, read from the extras that the push service broadcasts or puts on the
// activity it opens.
package com.tencent.android.tpush;

import android.os.Bundle;

public class XGPushClickedResult {
    private final Bundle extras;

    public XGPushClickedResult(Bundle extras) {
        this.extras = extras;
    }

    public String getTitle() { return extras.getString("title", ""); }
    public String getContent() { return extras.getString("content", ""); }
    public String getCustomContent() { return extras.getString("custom_content", ""); }
    /** 0 when clicked, 2 when cleared. */
    public long getActionType() { return extras.getLong("action_type"); }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + getTitle() + ", content=" + getContent()
                + ", customContent=" + getCustomContent() + ", actionType=" + getActionType() + "]";
    }
}
