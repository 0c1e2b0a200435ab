// Stand-in for the Tencent XG push SDK (a push server), which no registry here serves.
// The push service itself: a plain service that only runs, since no push server can be reached.
package com.tencent.android.tpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
