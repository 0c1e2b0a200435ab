/*
 * Opens the route page through each ShowRouteActivity form and checks the bundle it hands to
 * AmapRouteActivity. Start, waypoints, end and page type are read from that bundle. Bad coordinate
 * text and unknown page types are shown to throw. Navigation prompts are shown to be spoken in
 * order, and onStopSpeaking is shown to drop the queue. Privacy consent is recorded before each
 * AmapNavi is built.
 */
package com.MideVo.CCAMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.model.NaviPoi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmapNaviTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AmapNavi navi;

    @Before
    public void userAgreedToPrivacy() {
        // Runs before every test and ahead of the AmapNavi constructor, so consent already exists
        // when the navigation objects start.
        NaviSetting.updatePrivacyShow(app, true, true);
        NaviSetting.updatePrivacyAgree(app, true);
        navi = new AmapNavi(app);
    }

    private Bundle routePage() {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next recorded activity start. Each ShowRouteActivity must produce exactly one,
        // with this AmapNavi registered as the page callback.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AmapRouteActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(navi, AmapNaviPage.getInstance().getCallback());
        return intent.getBundleExtra("data");
    }

    private static List<String> names(Bundle data) {
        List<String> names = new ArrayList<>();
        for (String key : new String[]{"start_poi", "ways", "end_poi"}) {
            Object value = data.get(key);
            // Start and end are single values and ways is a list, so the names come out in route
            // order.
            for (Object poi : value instanceof List ? (List<?>) value : Arrays.asList(value)) {
                names.add(poi == null ? null : ((NaviPoi) poi).getName());
            }
        }
        return names;
    }

    @Test
    public void routePageOpensWithStartWayPointsEndAndType() {
        // The second waypoint has empty coordinates and is left out. The names are A, W1, W3, B,
        // and ways index 1 is W3.
        navi.ShowRouteActivity("116.39", "39.9", "A", "116.4", "39.91", "W1", "", "", "W2",
                "116.45", "39.95", "W3", "116.5", "40.0", "B", "NAVI");
        Bundle data = routePage();
        assertEquals(Arrays.asList("A", "W1", "W3", "B"), names(data));
        assertEquals(new LatLng(39.9, 116.39), ((NaviPoi) data.get("start_poi")).getCoordinate());
        assertEquals(new LatLng(39.95, 116.45), ((NaviPoi) ((List<?>) data.get("ways")).get(1)).getCoordinate());
        // NAVI opens the navigation page and ROUTE opens the route-planning page.
        assertTrue(AmapNaviPage.getInstance().isNaviPage());

        navi.ShowRouteActivity("116.39", "39.9", "A", "116.5", "40.0", "B", "ROUTE");
        data = routePage();
        assertEquals(new LatLng(40.0, 116.5), ((NaviPoi) data.get("end_poi")).getCoordinate());
        assertFalse(AmapNaviPage.getInstance().isNaviPage());

        // This form sets only the end point.
        navi.ShowRouteActivity("116.5", "40.0", "B", "ROUTE");
        assertEquals("B", ((NaviPoi) routePage().get("end_poi")).getName());

        navi.ShowRouteActivity();
        routePage();
    }

    @Test
    public void badCoordinatesAndPageTypesThrow() {
        // Non-numeric or empty coordinate text throws NumberFormatException. A type other than
        // NAVI or ROUTE throws IllegalArgumentException.
        assertThrows(NumberFormatException.class, () -> navi.ShowRouteActivity("east", "40.0", "B", "ROUTE"));
        assertThrows(NumberFormatException.class, () -> navi.ShowRouteActivity("", "39.9", "A", "116.5", "40.0", "B", "ROUTE"));
        assertThrows(IllegalArgumentException.class, () -> navi.ShowRouteActivity("116.5", "40.0", "B", "WALK"));
    }

    @Test
    public void promptsAreSpokenInOrderUntilStopped() {
        // Robolectric's engine reports each text done on the main looper
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        navi.onGetNavigationText("前方路口左转");
        navi.onGetNavigationText("到达目的地");
        // The second text waits until the first one's completion, posted to the main looper, has
        // run.
        assertEquals(Arrays.asList("前方路口左转"), shadowOf(tts).getSpokenTextList());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("前方路口左转", "到达目的地"), shadowOf(tts).getSpokenTextList());

        navi.onGetNavigationText("c");
        // stopSpeaking empties the queue, so the waiting text is never spoken. The text after it
        // plays at once because the playing flag was cleared.
        navi.onGetNavigationText("dropped");
        navi.onStopSpeaking();
        assertTrue(shadowOf(tts).isStopped());
        shadowOf(Looper.getMainLooper()).idle();
        navi.onGetNavigationText("e");
        assertEquals(Arrays.asList("前方路口左转", "到达目的地", "c", "e"), shadowOf(tts).getSpokenTextList());
    }
}
