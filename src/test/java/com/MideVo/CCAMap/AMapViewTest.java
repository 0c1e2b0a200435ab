/*
 * Drives AMapView on a real activity and checks the result inside the SDK's map. It covers
 * settings and camera, markers and their click bounce, polylines and the ground overlay with
 * Clear, the my-location dot, and the screenshot callback. The SDK does not list its overlays, so
 * held walks the map's object graph by reflection to find them. That means these checks depend on
 * the field layout of the SDK's own classes.
 */
package com.MideVo.CCAMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.amap.api.interfaces.IGroundOverlay;
import com.amap.api.interfaces.IMarker;
import com.amap.api.interfaces.IPolyline;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AMapViewTest {

    static AMapView newView() {
        // The view becomes the activity's content and the looper is drained, so the map is
        // attached and laid out before any test uses it.
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        AMapView view = new AMapView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    static com.amap.api.maps2d.AMap mapOf(AMapView view) {
        return ((MapView) view.getChildAt(0)).getMap();
    }

    /** Every object of the given type that the map's SDK holds (its overlays), found by walking its fields. */
    static <T> List<T> held(Object root, Class<T> type) throws IllegalAccessException {
        // Searches breadth first, since items are taken from the head and added at the tail. An
        // identity set skips cycles and objects already seen, even objects whose equals would
        // match others. Collections, map values and object arrays are opened. Fields are read only
        // on com.amap classes and their com.amap superclasses, and static and primitive fields are
        // skipped.
        List<T> found = new ArrayList<>();
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        Deque<Object> todo = new LinkedList<>(Collections.singleton(root));
        while (!todo.isEmpty()) {
            Object o = todo.poll();
            if (o == null || !seen.add(o)) continue;
            if (type.isInstance(o)) found.add(type.cast(o));
            if (o instanceof Collection) { todo.addAll((Collection<?>) o); continue; }
            if (o instanceof Map) { todo.addAll(((Map<?, ?>) o).values()); continue; }
            if (o.getClass().isArray() && !o.getClass().getComponentType().isPrimitive()) {
                for (int i = 0; i < Array.getLength(o); i++) todo.add(Array.get(o, i));
                continue;
            }
            if (!o.getClass().getName().startsWith("com.amap")) continue;
            for (Class<?> c = o.getClass(); c != null && c.getName().startsWith("com.amap"); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                    f.setAccessible(true);
                    todo.add(f.get(o));
                }
            }
        }
        return found;
    }

    /** Whether the map shows its my-location dot, without waiting for another fix. */
    static boolean dotShown(com.amap.api.maps2d.AMap map) throws IllegalAccessException {
        // Takes the first Marker found to be the dot. This holds only while the map has no other
        // Marker.
        return held(map, Marker.class).get(0).isVisible();
    }

    @Test
    public void settingsPutTheMapWhereAsked() {
        AMapView view = newView();
        view.AMapView_onCreate();
        view.AMapView_onResume();
        view.setCompassEnabled(true);
        view.setScaleControlsEnabled(true);
        view.setMyLocationButtonEnabled(false);
        view.setMapType(com.amap.api.maps2d.AMap.MAP_TYPE_SATELLITE);
        view.setMapLanguage(com.amap.api.maps2d.AMap.ENGLISH);
        // Longitude, latitude, then zoom 12. The asserts below read latitude from target first.
        view.moveCamera(116.39, 39.9, 12, 0, 0);

        com.amap.api.maps2d.AMap map = mapOf(view);
        assertTrue(map.getUiSettings().isCompassEnabled());
        assertTrue(map.getUiSettings().isScaleControlsEnabled());
        assertFalse(map.getUiSettings().isMyLocationButtonEnabled());
        assertEquals(com.amap.api.maps2d.AMap.MAP_TYPE_SATELLITE, map.getMapType());
        CameraPosition camera = map.getCameraPosition();
        assertEquals(39.9, camera.target.latitude, 1e-4);
        assertEquals(116.39, camera.target.longitude, 1e-4);
        assertEquals(12f, camera.zoom, 0f);
        // Zoom sets an absolute level. After it the camera is at 5, not 12 changed by 5.
        view.Zoom(5);
        assertEquals(5f, map.getCameraPosition().zoom, 0f);

        view.AMapView_onPause();
        view.AMapView_onSaveInstanceState();
        view.AMapView_onDestroy();
    }

    @Test
    public void markersAndClicks() throws Exception {
        AMapView view = newView();
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        view.addMarker(116.39, 39.90, false, BitmapDescriptorFactory.HUE_RED);
        view.addMarker(116.40, 39.91, true, icon);
        view.addMarker(116.41, 39.92, "t1", "s1", false, BitmapDescriptorFactory.HUE_BLUE, true);
        view.addMarker(116.42, 39.93, "t2", "s2", false, icon, false);
        Map<String, Marker> byTitle = new HashMap<>();
        // The two untitled markers share the null key, so one replaces the other. That leaves
        // three keys for four markers.
        for (IMarker m : held(mapOf(view), IMarker.class)) byTitle.put(m.getTitle(), new Marker(m));
        assertEquals(new HashSet<>(Arrays.asList(null, "t1", "t2")), byTitle.keySet());
        assertEquals("s2", byTitle.get("t2").getSnippet());

        List<Object> clicks = new ArrayList<>();
        view.SetOnMarkerClickCallback((lng, lat, title, snippet) -> clicks.addAll(Arrays.asList(lng, lat, title, snippet)));
        view.SetOnMapClickCallback((lng, lat) -> clicks.addAll(Arrays.asList(lng, lat)));

        Marker t1 = byTitle.get("t1");
        // Returns true and passes the marker's longitude, latitude, title and snippet.
        assertTrue(view.onMarkerClick(t1));
        assertEquals(Arrays.asList(116.41, 39.92, "t1", "s1"), clicks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms the marker sits north of its start, so the bounce starts upward.
        double jump = t1.getPosition().latitude - 39.92;
        assertTrue("bounces up first", jump > 0);
        // Lets the bounce run out. The check allows 2% of the early jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the last frame comes a little after 1500 ms, where the bounce curve is just past 1
        assertEquals(39.92, t1.getPosition().latitude, jump * 0.02);

        // With the bounce turned off, a click leaves the marker where it is.
        view.SetMarkerClickWithJumpPoint(false);
        Marker t2 = byTitle.get("t2");
        view.onMarkerClick(t2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.93, t2.getPosition().latitude, 1e-6);

        clicks.clear();
        // LatLng is latitude first, and the callback answers longitude first.
        view.onMapClick(new LatLng(39.9, 116.39));
        assertEquals(Arrays.asList(116.39, 39.9), clicks);
    }

    @Test
    public void linesAndOverlayAreStyledPlacedAndCleared() throws Exception {
        AMapView view = newView();
        // Reading back gives width 12, z-index 3, dotted and geodesic for this line.
        view.addPolyline(new CCAMapLatLng(116.39, 39.9), new CCPolylineOptions(0xFFFF0000, false, true, true, 0, 12f, 3f));
        view.addPolyline(Arrays.asList(new CCAMapLatLng(116.39, 39.9), new CCAMapLatLng(116.4, 39.91)),
                new CCPolylineOptions(0xFF00FF00, false, false, false, 0, 8f, 2f));
        view.addOverlayToMap(104.7, 31.5, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        com.amap.api.maps2d.AMap map = mapOf(view);
        Map<Integer, IPolyline> byColor = new HashMap<>();
        // Lines are told apart by their ARGB color, since the walk returns them in no set order.
        for (IPolyline line : held(map, IPolyline.class)) byColor.put(line.getColor(), line);
        IPolyline one = byColor.get(0xFFFF0000);
        assertEquals(12f, one.getWidth(), 0f);
        assertEquals(3f, one.getZIndex(), 0f);
        assertTrue(one.isDottedLine());
        assertTrue(one.isGeodesic());
        // A one-point polyline keeps its single point, stored as latitude then longitude.
        assertEquals(Collections.singletonList(new LatLng(39.9, 116.39)), one.getPoints());
        IPolyline two = byColor.get(0xFF00FF00);
        assertEquals(8f, two.getWidth(), 0f);
        assertEquals(2, two.getPoints().size());

        LatLngBounds bounds = held(map, IGroundOverlay.class).get(0).getBounds();
        // The overlay is centred on the given point. Its north-south size is fixed, and adding it
        // leaves the camera at zoom 18.
        assertEquals(31.5, (bounds.southwest.latitude + bounds.northeast.latitude) / 2, 1e-6);
        assertEquals(104.7, (bounds.southwest.longitude + bounds.northeast.longitude) / 2, 1e-6);
        assertEquals(0.004548, bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        assertEquals(18f, map.getCameraPosition().zoom, 0f);

        // Clear removes the lines and the overlay alike.
        view.Clear();
        assertTrue(held(map, IPolyline.class).isEmpty());
        assertTrue(held(map, IGroundOverlay.class).isEmpty());
    }

    @Test
    public void myLocationFollowsFixesUntilDeactivated() throws Exception {
        AMapTest.grantLocation();
        AMapView view = newView();
        List<Object[]> got = new ArrayList<>();
        // The test never calls a start method, so fixes reach this callback from the view's setup
        // alone.
        view.SetOnLocationChangedCallback(AMapTest.recorder(got));
        AMapTest.feedFixes(got, 1);
        assertFalse(got.isEmpty());
        assertEquals(104.7, (double) got.get(0)[1], 0.01);
        com.amap.api.maps2d.AMap map = mapOf(view);
        assertEquals(31.5, map.getMyLocation().getLatitude(), 0.01);

        // Taken before the calls below, so the later assert shows setMyLocationType changing this
        // same style object.
        MyLocationStyle style = held(map, MyLocationStyle.class).get(0);
        view.ShowMyLocation(BitmapDescriptorFactory.HUE_GREEN);
        assertTrue(dotShown(map));
        view.hideMyLocation();
        assertFalse(dotShown(map));
        // A bitmap icon shows the dot just as a hue does, and showMyLocation brings back a dot
        // that was hidden.
        view.ShowMyLocation(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertTrue(dotShown(map));
        view.hideMyLocation();
        view.showMyLocation();
        assertTrue(dotShown(map));
        view.setMyLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        assertEquals(MyLocationStyle.LOCATION_TYPE_FOLLOW, style.getMyLocationType());

        // Checked the same way as stopLocation: after the SDK thread settles, no further fix may
        // arrive.
        view.deactivate();
        int before = AMapTest.settled(got);
        AMapTest.feedFixes(got, before + 1);
        assertEquals(before, got.size());
    }

    @Test
    public void screenshotReachesCallbackUnlessNull() {
        AMapView view = newView();
        List<Bitmap> shots = new ArrayList<>();
        view.SetOnMapScreenShotCallback(shots::add);
        view.getMapScreenShot();
        // The SDK takes its shot on the map's next draw; Android draws the window on its next frame.
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        View map = view.getChildAt(0);
        assertEquals(1, shots.size());
        // The shot has the MapView's size, not the whole window's.
        assertEquals(map.getWidth(), shots.get(0).getWidth());
        assertEquals(map.getHeight(), shots.get(0).getHeight());
        // A null bitmap is not passed on, so the count stays at one.
        view.onMapScreenShot(null);
        assertEquals(1, shots.size());
    }
}
