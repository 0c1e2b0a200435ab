/*
 * Runs the app end to end under Robolectric and prints what happens instead of asserting. It opens
 * the map demo screen and the scanner demo screen, dumps each view tree and clicks the settings
 * action. It then builds a map with a marker, requests an OCR token and an ID-card result, and
 * starts push registration. Work posted to the main looper runs only when the test drains it. So
 * idle follows each asynchronous step, letting callbacks print before the next step.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MideVo.CCAMap.AMapView;
import com.MideVo.CCBaiduOCR.CCBaiduOCR;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.midevo.xgpush.CCXGPushClient;
import com.obnodex.onecardapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start: `mvn -B test -Dtest=Start`. Android is Robolectric here; it starts both screens as
 * Android would, clicks the button, then runs the library's short example.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Walks the tree depth first, indenting two more spaces per level and quoting a TextView's
     * text. The children of a MapView are not walked.
     */
    private static void show(String indent, View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup && !(view instanceof MapView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(indent + "  ", ((ViewGroup) view).getChildAt(i));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        Activity amapScreen = Robolectric.setupActivity(com.MideVo.CCAMap.MainActivity.class);
        System.out.println("== com.MideVo.CCAMap.MainActivity shows:");
        show("  ", amapScreen.findViewById(android.R.id.content));
        // The click's effect is read back through Robolectric's record of the last TextToSpeech
        // created.
        amapScreen.findViewById(R.id.action_settings).performClick();
        System.out.println("clicked action_settings: AmapNavi created, voice engine "
                + (ShadowTextToSpeech.getLastTextToSpeechInstance() != null ? "started" : "missing"));

        Activity scanScreen = Robolectric.setupActivity(com.torneto.chinacockandroidsdkhelper.MainActivity.class);
        System.out.println("== com.torneto.chinacockandroidsdkhelper.MainActivity shows:");
        show("  ", scanScreen.findViewById(android.R.id.content));
        // The id is fetched by reflection from the scanner library's generated R class and printed
        // in hex.
        System.out.println("btnScan id: 0x" + Integer.toHexString(
                com.torneto.chinacockbarcodescanner.R.id.class.getField("btnScan").getInt(null)));

        System.out.println("== example: a map with a marker");
        AMapView map = new AMapView(amapScreen);
        amapScreen.setContentView(map);
        map.SetOnMapClickCallback((lng, lat) -> System.out.println("map clicked at " + lng + ", " + lat));
        // Takes longitude before latitude, then zoom 15.
        map.moveCamera(116.397, 39.909, 15, 0, 0);
        map.addMarker(116.397, 39.909, "天安门", "北京", false, BitmapDescriptorFactory.HUE_RED, true);
        idle();
        // The SDK map is reached through the MapView that AMapView holds as its first child.
        System.out.println("map camera: " + ((MapView) map.getChildAt(0)).getMap().getCameraPosition());
        // LatLng takes latitude first, the reverse of AMapView's own methods. The callback
        // therefore prints 116.4, 39.91.
        map.onMapClick(new com.amap.api.maps2d.model.LatLng(39.91, 116.4));

        System.out.println("== example: Baidu OCR (stand-in service)");
        CCBaiduOCR ocr = new CCBaiduOCR(amapScreen);
        ocr.SetInitAccessTokenWithAkSk_Listener((code, message, token) ->
                System.out.println("token: code " + code + " " + message + " " + token));
        ocr.SetRecognize_IDCard_Listener((code, message, path, side, name, gender, ethnic, birthday, address, idNumber,
                                          risk, status, authority, signDate, expiry, direction, json) ->
                System.out.println("ID card: code " + code + " " + side + " " + name + " " + gender + " " + ethnic
                        + " " + birthday + " " + address + " " + idNumber + " risk " + risk + " direction " + direction));
        ocr.initAccessTokenWithAkSk("demo-api-key", "demo-secret-key");
        idle();
        File card = new File(amapScreen.getFilesDir(), "idcard.json");
        // The file is written before recIDCard is given its path.
        Files.write(card.toPath(), ("{\"direction\":0,\"image_status\":\"normal\",\"risk_type\":\"normal\",\"words_result\":{"
                + "\"姓名\":{\"words\":\"张三\"},\"性别\":{\"words\":\"男\"},\"民族\":{\"words\":\"汉\"},\"出生\":{\"words\":\"19900101\"},"
                + "\"住址\":{\"words\":\"北京市东城区\"},\"公民身份号码\":{\"words\":\"110101199001011234\"}}}").getBytes(StandardCharsets.UTF_8));
        ocr.recIDCard("front", card.getPath());
        idle();

        System.out.println("== example: XG push (stand-in service)");
        // Android grants INTERNET, a normal permission, to an app that declares it
        shadowOf(amapScreen.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        CCXGPushClient push = new CCXGPushClient(amapScreen);
        push.SetRegisterPushCallbackListener((code, text, token) -> System.out.println("push: code " + code + " " + text));
        push.StartPush(amapScreen.getApplicationContext());
        idle();
        // Drains every service start Robolectric recorded, so each service StartPush launched is
        // printed once.
        for (android.content.Intent i; (i = shadowOf(amapScreen.getApplication()).getNextStartedService()) != null; ) {
            System.out.println("service started: " + i.getComponent().getClassName());
        }
    }
}
