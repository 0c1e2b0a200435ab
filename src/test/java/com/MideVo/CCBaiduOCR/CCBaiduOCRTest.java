/*
 * Drives CCBaiduOCR on a Robolectric activity against the stub OCR SDK, which posts its answers to
 * the main looper, so each step idles that looper before asserting. Listeners copy their arguments
 * into lists that the asserts read by position. The tests cover a token or an error, camera
 * launchers with and without a token, a batch of three ID-card reads, and the alert dialog.
 */
package com.MideVo.CCBaiduOCR;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCBaiduOCRTest {
    private final Activity activity = Robolectric.setupActivity(com.MideVo.CCAMap.MainActivity.class);
    private final CCBaiduOCR ocr = new CCBaiduOCR(activity);
    private final List<Object> got = new ArrayList<>();

    /**
     * Sets the listener before asking for a token, then idles, since the listener has not yet run
     * when the call returns. got is cleared so it holds only this call's code, message and token.
     */
    private void getToken(String ak, String sk) {
        got.clear();
        ocr.SetInitAccessTokenWithAkSk_Listener((code, message, token) -> got.addAll(Arrays.asList(code, message, token)));
        ocr.initAccessTokenWithAkSk(ak, sk);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokenOrError() {
        // An empty secret key makes the stub fail with its parameter code 110. The wrapper is
        // expected to pass on a non-empty message and an empty token.
        getToken("ak", "");
        assertEquals(110, got.get(0));
        assertFalse(((String) got.get(1)).isEmpty());
        assertEquals("", got.get(2));

        // With both keys the stub builds "24." plus the hex SHA-256 of "ak&sk", giving code 0, an
        // empty message and a non-empty token.
        getToken("ak", "sk");
        assertEquals(0, got.get(0));
        assertEquals("", got.get(1));
        assertFalse(((String) got.get(2)).isEmpty());
    }

    @Test
    public void cameraLaunchersNeedAToken() {
        // Each row holds a launcher, the requestCode extra it must send and its contentType extra.
        // The three ID-card launchers all share code 102.
        Object[][] launchers = {
                {(Runnable) ocr::ocr_general_basic, 106, "general"},
                {(Runnable) ocr::ocr_accurate_basic, 107, "general"},
                {(Runnable) ocr::ocr_general, 105, "general"},
                {(Runnable) ocr::ocr_accurate, 108, "general"},
                {(Runnable) ocr::ocr_general_webimage, 110, "general"},
                {(Runnable) ocr::ocr_id_card_front_native, 102, "IDCardFront"},
                {(Runnable) ocr::ocr_id_card_back_native, 102, "IDCardBack"},
                {(Runnable) ocr::ocr_id_card_front, 102, "IDCardFront"},
                {(Runnable) ocr::ocr_bank_card, 111, "bankCard"},
                {(Runnable) ocr::ocr_driving_license, 121, "general"},
                {(Runnable) ocr::ocr_vehicle_license, 120, "general"},
                {(Runnable) ocr::ocr_business_license, 123, "general"},
                {(Runnable) ocr::ocr_receipt, 124, "general"},
        };
        for (Object[] launcher : launchers) {
            // The reset means the latest toast can only come from this launcher.
            // getNextStartedActivity consumes the queue, so null means this launcher started
            // nothing.
            ShadowToast.reset();
            ((Runnable) launcher[0]).run();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
            assertNull(started);
        }

        // Once a token exists, every launcher must start CameraActivity writing to the same
        // pic.jpg in the files directory. A launcher that starts nothing fails on a null intent.
        getToken("ak", "sk");
        String picture = new File(activity.getFilesDir(), "pic.jpg").getAbsolutePath();
        for (Object[] launcher : launchers) {
            ((Runnable) launcher[0]).run();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(picture, started.getStringExtra("outputFilePath"));
            assertEquals(launcher[1], started.getIntExtra("requestCode", -1));
            assertEquals(launcher[2], started.getStringExtra("contentType"));
            boolean nativeCamera = started.getBooleanExtra("nativeEnable", false);
            // nativeToken must equal the SDK license when nativeEnable is set, and be absent
            // otherwise. The stub returns the access token as that license.
            assertEquals(nativeCamera ? OCR.getInstance().getLicense() : null, started.getStringExtra("nativeToken"));
        }
    }

    @Test
    public void idCardSidesAndUnreadableFile() throws Exception {
        getToken("ak", "sk");
        List<List<Object>> results = new ArrayList<>();
        // Records every argument but the message. In each row the code is at index 0, path 1, side
        // 2, the six front fields 3 to 8, risk 9, status 10, the three back fields 11 to 13,
        // direction 14 and the raw JSON 15.
        ocr.SetRecognize_IDCard_Listener((code, message, path, side, name, gender, ethnic, birthday, address, idNumber,
                                          risk, status, authority, signDate, expiry, direction, json) ->
                results.add(Arrays.asList(code, path, side, name, gender, ethnic, birthday, address, idNumber,
                        risk, status, authority, signDate, expiry, direction, json)));
        // The stub SDK parses the picture file as the service's JSON answer, so each side is
        // written here as JSON.
        File front = new File(activity.getFilesDir(), "front.json");
        String frontJson = "{\"direction\":0,\"image_status\":\"normal\",\"risk_type\":\"normal\",\"words_result\":{"
                + "\"姓名\":{\"words\":\"张三\"},\"性别\":{\"words\":\"男\"},\"民族\":{\"words\":\"汉\"},"
                + "\"出生\":{\"words\":\"19900101\"},\"住址\":{\"words\":\"北京市\"},\"公民身份号码\":{\"words\":\"110101199001011234\"}}}";
        Files.write(front.toPath(), frontJson.getBytes(StandardCharsets.UTF_8));
        File back = new File(activity.getFilesDir(), "back.json");
        Files.write(back.toPath(), ("{\"direction\":2,\"image_status\":\"normal\",\"risk_type\":\"copy\",\"words_result\":{"
                + "\"签发机关\":{\"words\":\"北京市公安局\"},\"签发日期\":{\"words\":\"20100101\"},\"失效日期\":{\"words\":\"20300101\"}}}")
                .getBytes(StandardCharsets.UTF_8));

        // All three requests are queued before one idle, and the stub posts each in turn, so
        // results 0, 1 and 2 follow the call order.
        ocr.recIDCard("front", front.getPath());
        ocr.recIDCard("back", back.getPath());
        ocr.recIDCard("front", "/no/such/picture.jpg");
        shadowOf(Looper.getMainLooper()).idle();

        // The back-side fields are empty because the stub gives "" for a missing key. The raw JSON
        // matches only if parsing and toString reproduce the text with its keys in the same order.
        assertEquals(Arrays.asList(0, front.getPath(), "front", "张三", "男", "汉", "19900101", "北京市", "110101199001011234",
                "normal", "normal", "", "", "", 0, frontJson), results.get(0));
        assertEquals(Arrays.asList(0, back.getPath(), "back", "", "", "", "", "", "",
                "copy", "normal", "北京市公安局", "20100101", "20300101", 2), results.get(1).subList(0, 15));
        // A missing file gives a non-zero code, the path echoed back, empty text fields and
        // direction -1.
        List<Object> error = results.get(2);
        assertNotEquals(0, error.get(0));
        assertEquals(Arrays.asList("/no/such/picture.jpg", "", "", "", "", "", "", "", "", "", "", "", "", -1, ""),
                error.subList(1, 16));
    }

    @Test
    public void alertShowsTitleMessageAndOk() {
        ocr.alertText("提示", "识别完成");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("识别完成", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
