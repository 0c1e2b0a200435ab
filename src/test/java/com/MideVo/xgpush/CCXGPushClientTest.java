/*
 * Tests CCXGPushClient against the stub XG push SDK under Robolectric. It covers registration and
 * its retry after a failure, and starting the two keep-alive services only when the activity
 * manager does not list them. It also covers notification callbacks and the keep-alive services'
 * timers. running() sets the running-services list that the code under test reads.
 * startedServices() drains Robolectric's queue of started services, so each call sees only the
 * starts since the call before.
 */
package com.midevo.xgpush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.MideVo.CCAMap.MainActivity;
import com.midevo.xgpush.alive.AliveService;
import com.midevo.xgpush.alive.Service1;
import com.midevo.xgpush.alive.Service2;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CCXGPushClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CCXGPushClient client = new CCXGPushClient(Robolectric.setupActivity(MainActivity.class));
    private final List<Object> got = new ArrayList<>();

    /** Tells the activity manager which of these services run. */
    private void running(Class<?>... services) {
        // The new list replaces the one set before; calling with no classes reports that nothing
        // runs.
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    private Set<String> startedServices() {
        Set<String> started = new HashSet<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        return started;
    }

    @Test
    public void startPushRegistersAndStartsAliveServicesNotRunning() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        client.SetRegisterPushCallbackListener((code, text, token) -> got.addAll(Arrays.asList(code, text, token)));
        // Both keep-alive services are listed as running, so StartPush must start neither. The
        // next call discards starts left over from setup.
        running(Service1.class, Service2.class);
        startedServices();
        client.StartPush(app);
        // isRegisterPush is true while the registration answer is still queued on the main looper,
        // and false once it has been delivered.
        assertTrue(client.isRegisterPush);
        Set<String> started = startedServices();
        assertFalse(started.contains(Service1.class.getName()) || started.contains(Service2.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.isRegisterPush);
        assertEquals(0, got.get(0));
        String token = (String) got.get(2);
        // Success gives code 0 and a 40-character token, which also ends the message text.
        assertEquals(40, token.length());
        assertTrue(((String) got.get(1)).endsWith(token));

        // With nothing listed as running, a second StartPush has to start both services.
        running();
        client.StartPush(app);
        assertTrue(startedServices().containsAll(Arrays.asList(Service1.class.getName(), Service2.class.getName())));
    }

    @Test
    public void failedRegistrationIsReportedAndTriedAgain() {
        // Runs whatever setup queued first, so the single task runOneTask runs below is the
        // registration answer.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).denyPermissions(Manifest.permission.INTERNET);
        client.SetRegisterPushCallbackListener((code, text, token) -> got.addAll(Arrays.asList(code, text, token)));
        client.registerPush(app);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(Arrays.asList(10002, "+++ register push fail. msg:no INTERNET permission", ""), got);
        assertFalse("waits before registering again", client.isRegisterPush);

        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // This is looper time, not wall time. After 29 seconds no second callback has come; after
        // 30 it has. So the retry waits between 29 and 30 seconds, and it succeeds because the
        // permission is granted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(3, got.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, got.get(3));
        assertFalse(client.isRegisterPush);
    }

    @Test
    public void notificationThatOpenedActivityIsReported() {
        client.SetStartupNotificationCallbackListener((title, content, custom) -> got.addAll(Arrays.asList(title, content, custom)));
        client.OnActivityStarted(Robolectric.setupActivity(MainActivity.class));
        assertTrue(got.isEmpty());
        // An intent with msg_id 7 and the notification's title, content and custom content must be
        // reported exactly once, even though OnActivityStoped is also called. The plain activity
        // above reports nothing.
        Intent clicked = new Intent(app, MainActivity.class).putExtra("msg_id", 7L)
                .putExtra("title", "T").putExtra("content", "C").putExtra("custom_content", "{\"k\":1}");
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, clicked).setup().get();
        client.OnActivityStarted(opened);
        client.OnActivityStoped(opened);
        assertEquals(Arrays.asList("T", "C", "{\"k\":1}"), got);
    }

    private void broadcast(String type, long actionType) {
        // The intent is sent to the app's own package, with the title repeating the type so the
        // asserts can tell the events apart. The idle delivers it to the receiver.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION).setPackage(app.getPackageName()).putExtra("type", type)
                .putExtra("title", type).putExtra("content", "C").putExtra("custom_content", "X").putExtra("action_type", actionType));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receiverPassesShownAndClickedNotifications() {
        client.SetNotificationReceivedCallbackListener((title, content, custom) -> got.addAll(Arrays.asList("shown", title, content, custom)));
        client.SetNotificationClickedCallbackListener((title, content, custom) -> got.addAll(Arrays.asList("clicked", title)));
        // Only one of the two clicked broadcasts, which differ only in action_type, may reach the
        // click listener. The text message reaches neither listener.
        broadcast("showed", 0);
        broadcast("clicked", 2);
        broadcast("clicked", 0);
        broadcast("text", 0);
        assertEquals(Arrays.asList("shown", "showed", "C", "X", "clicked", "clicked"), got);
    }

    @Test
    public void aliveServicesKeepEachOtherAndPushServiceRunning() throws Exception {
        // The sleep is real time, so the service's timer can fire. The idle then runs what it
        // posted, which must start Service2 and XGPushService.
        ServiceController<Service1> one = Robolectric.buildService(Service1.class).create().startCommand(0, 1);
        ServiceController<Service2> two = null;
        AtomicInteger ticks = new AtomicInteger();
        try {
            Thread.sleep(1300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new HashSet<>(Arrays.asList(Service2.class.getName(), XGPushService.class.getName())), startedServices());

            // Only Service2 is listed as running, so Service2 must start Service1 again, together
            // with XGPushService.
            running(Service2.class);
            two = Robolectric.buildService(Service2.class).create().startCommand(0, 1);
            Thread.sleep(1300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new HashSet<>(Arrays.asList(Service1.class.getName(), XGPushService.class.getName())), startedServices());

            // The binder Service1 returns is an AliveService. Its stopService stops Service2, and
            // its startService starts it again.
            IBinder binder = one.get().onBind(new Intent());
            ((AliveService) binder).stopService();
            assertEquals(Service2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            ((AliveService) binder).startService();
            assertEquals(Collections.singleton(Service2.class.getName()), startedServices());
            one.startCommand(0, 2);
            two.startCommand(0, 2);
        } finally {
            // This sits in finally so both services are destroyed even when an assert fails. Each
            // handler is swapped for a counting one right after destroy.
            countTicks(one.destroy().get(), ticks);
            if (two != null) countTicks(two.destroy().get(), ticks);
        }
        // a destroyed service's timers, the replaced ones too, tick no more once a tick in flight landed
        Thread.sleep(200);
        int settled = ticks.get();
        Thread.sleep(1300);
        assertEquals(settled, ticks.get());
    }

    /** Counts the ticks that still reach the service's handler, and passes none on to later tests. */
    private static void countTicks(Object service, AtomicInteger ticks) throws Exception {
        // getDeclaredField looks only at the service's own class, so myHandler must be declared
        // there and not in a superclass.
        Field handler = service.getClass().getDeclaredField("myHandler");
        handler.setAccessible(true);
        // Handler post and send calls end in sendMessageAtTime, so each attempted tick is counted.
        // Returning false without queuing keeps these messages off the main looper that later
        // tests share.
        handler.set(service, new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                ticks.incrementAndGet();
                return false;
            }
        });
    }

    @Test
    public void appIsAliveByItsProcessName() {
        // The test process runs under the app's package name, so that name counts as alive and any
        // other name does not.
        assertTrue(CCXGPushClient.isAPPALive(app, app.getPackageName()));
        assertFalse(CCXGPushClient.isAPPALive(app, "com.other.app"));
    }
}
