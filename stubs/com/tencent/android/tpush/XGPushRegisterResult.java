// Stand-in for the Tencent XG push SDK (a push server), which no registry here serves.
package com.tencent.android.tpush;

import android.os.Bundle;

public class XGPushRegisterResult {
    private final Bundle extras;

    public XGPushRegisterResult(Bundle extras) {
        this.extras = extras;
    }

    public String getToken() { return extras.getString("token", ""); }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + getToken() + "]";
    }
}
