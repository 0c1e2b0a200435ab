// Stand-in for the Baidu OCR SDK (a cloud OCR service), which no registry here serves.
// The token is computed from the key pair; an ID card "picture" is read as the JSON the
// service would answer for it. Results arrive later on the main thread, as the SDK's do.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

public class OCR {
    private static final int ERROR_PARAM = 110;
    private static final int ERROR_TOKEN = 111;
    private static final int ERROR_IMAGE = 216201;
    private static OCR instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String accessToken;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        final String ak, final String sk) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
                    listener.onError(new OCRError(ERROR_PARAM, "API key and secret key must not be empty"));
                    return;
                }
                try {
                    byte[] digest = MessageDigest.getInstance("SHA-256")
                            .digest((ak + "&" + sk).getBytes(StandardCharsets.UTF_8));
                    StringBuilder token = new StringBuilder("24.");
                    for (byte b : digest) {
                        token.append(String.format("%02x", b));
                    }
                    accessToken = token.toString();
                    listener.onResult(new AccessToken(accessToken));
                } catch (Exception e) {
                    listener.onError(new OCRError(ERROR_TOKEN, e.getMessage()));
                }
            }
        });
    }

    /** The license the native ID-card camera checks against: the token once there is one. */
    public String getLicense() {
        return accessToken;
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null) {
                    listener.onError(new OCRError(ERROR_TOKEN, "no access token, call initAccessTokenWithAkSk first"));
                    return;
                }
                try {
                    String text = new String(Files.readAllBytes(params.getImageFile().toPath()), StandardCharsets.UTF_8);
                    listener.onResult(new IDCardResult(params.getIdCardSide(), new JSONObject(text),
                            params.isDetectDirection(), params.isDetectRisk()));
                } catch (Exception e) {
                    listener.onError(new OCRError(ERROR_IMAGE, "image can't be read: " + e.getMessage()));
                }
            }
        });
    }
}
