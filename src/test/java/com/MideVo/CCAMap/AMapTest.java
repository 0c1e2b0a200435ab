/*
 * Checks AMap's location path by feeding simulated GPS fixes into the LocationManager and
 * recording what reaches the callback. Fixes arrive with error 0 and coordinates near the input
 * until stopLocation, and none arrive after it. A failed or null fix is written to the AmapErr log
 * instead of the callback. The helpers are static so that AMapViewTest reuses them for its own
 * location test.
 */
package com.MideVo.CCAMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AMapTest {
    /** What a location callback got: longitude, latitude, accuracy, provider, time, wifi and GPS texts. */
    static CallbackInterface.OnLocationChangedCallbackInterface recorder(final List<Object[]> got) {
        // Each record holds eight values: error code, longitude, latitude, accuracy, provider,
        // time text, wifi text and GPS text. The tests read them by these indices.
        return (e, info, detail, type, lng, lat, acc, prov, sp, be, sat, co, pr, ci, cc, di, ad, addr, poi, time, wifi, ws, gs, gss) ->
                got.add(new Object[]{e, lng, lat, acc, prov, time, ws, gss});
    }

    /** Feeds GPS fixes at 31.5N 104.7E for up to two minutes of the looper's time, until want callbacks came. */
    static void feedFixes(List<Object[]> got, int want) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Stops early once want records exist. Otherwise it runs 60 rounds of 2 s looper time, 120
        // s in all. Each fix sits 0.0001 degrees further north, so no two fixes are equal.
        for (int i = 0; i < 60 && got.size() < want; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.5 + i * 0.0001);
            fix.setLongitude(104.7);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Gives the SDK's own thread real time to handle the fix, since idling the looper
            // alone does not run that thread.
            Thread.sleep(100);
        }
    }

    /** How many callbacks came once a fix the SDK's own thread had in hand when stopped has landed. */
    static int settled(List<Object[]> got) throws InterruptedException {
        // Repeats until a round adds nothing, at most ten rounds. The value -1 makes the first
        // round always run. For example, if sizes 5, 6, 6 are seen, before goes 5 then 6, the loop
        // stops, and 6 is returned.
        int before = -1;
        for (int i = 0; i < 10 && got.size() != before; i++) {
            before = got.size();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        return before;
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void fixesReachCallbackUntilStopped() throws Exception {
        grantLocation();
        List<Object[]> got = new ArrayList<>();
        AMap amap = new AMap(RuntimeEnvironment.getApplication());
        // A fresh option object defaults to HTTPS.
        assertEquals(AMapLocationProtocol.HTTPS, new AMapLocationClientOption().getLocationProtocol());
        amap.SetOnLocationChangedCallback(recorder(got));
        amap.startLocation();
        feedFixes(got, 2);
        assertTrue(got.size() >= 2);
        for (Object[] fix : got) {
            assertEquals(0, fix[0]);
            // the SDK shifts the GPS fix into its own (GCJ-02) datum by a few hundred metres
            assertEquals(104.7, (double) fix[1], 0.01);
            assertEquals(31.5, (double) fix[2], 0.01);
            assertEquals(5f, (float) fix[3], 0f);
            assertEquals("gps", fix[4]);
            // The time text must have the form yyyy-MM-dd HH:mm:ss, with no milliseconds.
            assertTrue((String) fix[5], ((String) fix[5]).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertTrue(fix[6].equals("开启") || fix[6].equals("关闭"));
            assertEquals("GPS状态正常", fix[7]);
        }

        amap.stopLocation();
        int before = settled(got);
        // Passes only if all 60 rounds deliver no further callback after the stop.
        feedFixes(got, before + 1);
        assertEquals(before, got.size());
        amap.destroyLocation();
        // A second destroyLocation must not throw.
        amap.destroyLocation();
    }

    @Test
    public void failedFixIsOnlyLogged() throws Exception {
        List<Object[]> got = new ArrayList<>();
        AMap amap = new AMap(RuntimeEnvironment.getApplication());
        amap.SetOnLocationChangedCallback(recorder(got));
        // the SDK answers a missing permission with error 12; it may also serve a cached fix, so
        // the failure is handed to the client's listener as the SDK hands it
        Field field = AMap.class.getDeclaredField("locationListener");
        field.setAccessible(true);
        AMapLocationListener listener = (AMapLocationListener) field.get(amap);
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        failed.setErrorInfo("缺少定位权限");
        listener.onLocationChanged(failed);
        // A null location is logged as code 0 with null info.
        listener.onLocationChanged(null);
        assertTrue(got.isEmpty());
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AmapErr")) logged.add(item.msg);
        // The failure has two log lines. The first is matched by prefix, so text after the error
        // info does not matter.
        assertTrue(logged.toString(), logged.get(logged.size() - 2).startsWith("定位失败,12: 缺少定位权限"));
        assertEquals("定位失败,0: null", logged.get(logged.size() - 1));
        amap.destroyLocation();
    }
}
