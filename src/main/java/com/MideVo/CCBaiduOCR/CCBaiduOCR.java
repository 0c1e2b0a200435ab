/*
 * Connects a host Activity to the OCR SDK: it launches the SDK camera screen for many document
 * types and runs ID-card recognition on a saved image. The constructor must run first, since it
 * stores the activity and this object in static fields, along with the application context and a
 * dialog builder. initAccessTokenWithAkSk must then succeed, because every camera launcher checks
 * the token flag it sets and only shows a toast while that flag is false. Each launcher builds an
 * Intent carrying an output file path, a request code and a content type. Results come back
 * through the public listener fields, which are read when the SDK callback runs.
 */
package com.MideVo.CCBaiduOCR;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;

/**
 * One object wraps one host activity; constructing a second one repoints the shared static
 * activity and instance to the newer caller.
 */
public class CCBaiduOCR {


    /**
     * Static, so the activity passed to the latest constructor is used for every startActivity and
     * runOnUiThread call, even through an older instance.
     */
    private static Activity activity;

    /**
     * Listener fields are read when a callback fires, not when a request starts, so replacing one
     * takes effect even for a request already under way.
     */
    public Listener.Recognize_IDCard_Listener recognize_IDCard_Listener;
    public Listener.Recognize_GeneralBasic_Listener recognize_GeneralBasic_Listener;
    public Listener.Recognize_AccurateBasic_Listener recognize_AccurateBasic_Listener;
    public Listener.Recognize_General_Listener recognize_General_Listener;
    public Listener.Recognize_Accurate_Listener recognize_Accurate_Listener;
    public Listener.Recognize_BankCard_Listener recognize_BankCard_Listener;
    public Listener.Recognize_Webimage_Listener recognize_Webimage_Listener;
    public Listener.Recognize_VehicleLicense_Listener recognize_VehicleLicense_Listener;
    public Listener.Recognize_DrivingLicense_Listener recognize_DrivingLicense_Listener;
    public Listener.Recognize_LicensePlate_Listener recognize_LicensePlate_Listener;
    public Listener.Recognize_BusinessLicense_Listener recognize_BusinessLicense_Listener;
    public Listener.Recognize_Receipt_Listener recognize_Receipt_Listener;
    public Listener.InitAccessTokenWithAkSk_Listener initAccessTokenWithAkSk_Listener;

    /**
     * Holds the most recently constructed object; getInstance returns null until the constructor
     * has run once.
     */
    private static CCBaiduOCR instance;
    /**
     * Built once from the activity and reused by every alertText call, so each dialog takes the
     * title and message of the latest call.
     */
    private AlertDialog.Builder alertDialog;
    /**
     * The application context outlives the activity, and it is what the Intents, toasts, FileUtil
     * and SDK token request receive.
     */
    private Context AppContext;

    /**
     * Codes travel to CameraActivity as the "requestCode" extra. The four ID-card launchers all
     * send 102 and differ only in contentType and native extras.
     */
    public static final int REQUEST_CODE_CAMERA        = 102;
    public static final int REQUEST_CODE_GENERAL       = 105;
    public static final int REQUEST_CODE_GENERAL_BASIC = 106;
    public static final int REQUEST_CODE_ACCURATE_BASIC= 107;
    public static final int REQUEST_CODE_ACCURATE      = 108;
    public static final int REQUEST_CODE_GENERAL_ENHANCED = 109;
    public static final int REQUEST_CODE_GENERAL_WEBIMAGE = 110;
    public static final int REQUEST_CODE_BANKCARD      = 111;
    public static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    public static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    public static final int REQUEST_CODE_LICENSE_PLATE = 122;
    public static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    public static final int REQUEST_CODE_RECEIPT = 124;

    public static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    public static final int REQUEST_CODE_PICK_IMAGE_BACK  = 202;

    /**
     * Returns the last object built by the constructor, or null if none has been built yet.
     */
    public static CCBaiduOCR getInstance() { return instance; }

    /**
     * Needs a live Activity, because the dialog builder is bound to it and it starts every camera
     * Intent.
     */
    public CCBaiduOCR(Activity sharedActivity) {
        instance = this;
        activity = sharedActivity;
        AppContext = activity.getApplicationContext();
        alertDialog = new AlertDialog.Builder(activity);
    }
    /**
     * Each setter only assigns the matching public field, so assigning the field directly has the
     * same effect.
     */
    public void SetRecognize_IDCard_Listener(Listener.Recognize_IDCard_Listener newVal){ recognize_IDCard_Listener = newVal; }
    public void SetRecognize_GeneralBasic_Listener(Listener.Recognize_GeneralBasic_Listener newVal){ recognize_GeneralBasic_Listener = newVal; }
    public void SetRecognize_AccurateBasic_Listener(Listener.Recognize_AccurateBasic_Listener newVal){ recognize_AccurateBasic_Listener = newVal; }
    public void SetRecognize_General_Listener(Listener.Recognize_General_Listener newVal) { recognize_General_Listener = newVal; }
    public void SetRecognize_Accurate_Listener(Listener.Recognize_Accurate_Listener newVal) { recognize_Accurate_Listener = newVal; }
    public void SetRecognize_Webimage_Listener(Listener.Recognize_Webimage_Listener newVal) { recognize_Webimage_Listener = newVal; }
    public void SetRecognize_BankCard_Listener(Listener.Recognize_BankCard_Listener newVal) {recognize_BankCard_Listener = newVal; }
    public void SetRecognize_VehicleLicense_Listener(Listener.Recognize_VehicleLicense_Listener newVal) { recognize_VehicleLicense_Listener = newVal; }
    public void SetRecognize_DrivingLicense_Listener(Listener.Recognize_DrivingLicense_Listener newVal) { recognize_DrivingLicense_Listener = newVal; }
    public void SetRecognize_LicensePlate_Listener(Listener.Recognize_LicensePlate_Listener newVal) { recognize_LicensePlate_Listener = newVal; }
    public void SetRecognize_BusinessLicense_Listener(Listener.Recognize_BusinessLicense_Listener newVal) { recognize_BusinessLicense_Listener = newVal; }
    public void SetRecognize_Receipt_Listener(Listener.Recognize_Receipt_Listener newVal) {recognize_Receipt_Listener = newVal; }
    public void SetInitAccessTokenWithAkSk_Listener(Listener.InitAccessTokenWithAkSk_Listener newVal){ initAccessTokenWithAkSk_Listener = newVal; }


    /**
     * Set to true only by a successful token callback and never reset, so one success unlocks all
     * launchers for the life of this object.
     */
    private boolean hasGotToken = false;
    /**
     * Asynchronous. The outcome reaches initAccessTokenWithAkSk_Listener, so that listener must be
     * set before this call. Success reports code 0, an empty message and the token; failure
     * reports the SDK error code and message with an empty token.
     */
    public void initAccessTokenWithAkSk(String API_Key,String Secret_Key) {
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            String token = result.getAccessToken();
            // The flag is set before the listener runs, so a launcher called from inside the
            // listener already passes checkTokenStatus.
            hasGotToken = true;
                initAccessTokenWithAkSk_Listener.OnResult(0,"",token);
            }
            @Override
            public void onError(OCRError error) {
                // The stack trace is printed before the error is forwarded, so it appears even if
                // the listener call fails.
                error.printStackTrace();
                initAccessTokenWithAkSk_Listener.OnResult(error.getErrorCode(),error.getMessage(),"");
            }
        }, AppContext, API_Key, Secret_Key);
    }

    /**
     * Returns the token flag. When it is false it also shows a long toast saying the token has not
     * been obtained yet, and the caller does nothing more.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(AppContext, "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }




    // 通用文字识别

    public void ocr_general_basic() {
        // Shared launcher pattern: check the token, put a fresh save path from FileUtil, the
        // request code and a content type into the Intent, then start CameraActivity.
        // startActivity is used, so the request code reaches the camera only as an extra.
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_GENERAL_BASIC);
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    /**
     * Identical to ocr_general_basic except for the request code value.
     */
    public void ocr_accurate_basic() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_ACCURATE_BASIC);
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_general() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_GENERAL);
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_accurate() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_ACCURATE);
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }



    /**
     * Web-image recognition still uses the "general" camera content type; only the request code
     * tells it apart.
     */
    public void ocr_general_webimage() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_GENERAL_WEBIMAGE);
            intent.putExtra("contentType",
                    "general");
            activity.startActivity(intent);
        }
    }

    // 身份证
    public void ocr_id_card_front_native() {
        // The native variants add the SDK license as "nativeToken" and set "nativeEnable" to true;
        // this one asks for the front side.
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_CAMERA);
            intent.putExtra("nativeToken", OCR.getInstance().getLicense());
            intent.putExtra("nativeEnable", true);
            intent.putExtra("contentType", "IDCardFront");
            activity.startActivity(intent);
        }

    }

    /**
     * Same as the native front launcher, except that the content type is "IDCardBack".
     */
    public void ocr_id_card_back_native() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_CAMERA);
            intent.putExtra("nativeToken", OCR.getInstance().getLicense());
            intent.putExtra("nativeEnable", true);
            intent.putExtra("contentType", "IDCardBack");
            activity.startActivity(intent);
        }

    }

    /**
     * Non-native front launcher; it sends neither nativeToken nor nativeEnable.
     */
    public void ocr_id_card_front() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_CAMERA);
            intent.putExtra("contentType", "IDCardFront");
            activity.startActivity(intent);
        }
    }

    /**
     * Bank cards are the only non-ID-card type given their own content type, "bankCard", instead
     * of "general".
     */
    public void ocr_bank_card() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_BANKCARD);
            intent.putExtra("contentType",
                    "bankCard");
            activity.startActivity(intent);
        }
    }

    /**
     * Driving licence, vehicle licence, business licence and receipt launchers all use "general",
     * so they differ only by request code.
     */
    public void ocr_driving_license() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_DRIVING_LICENSE);
            intent.putExtra("contentType",
                    "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_vehicle_license() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_VEHICLE_LICENSE);
            intent.putExtra("contentType",
                    "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_business_license() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_BUSINESS_LICENSE);
            intent.putExtra("contentType",
                    "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_receipt() {
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("requestCode", REQUEST_CODE_RECEIPT);
            intent.putExtra("contentType",
                    "general");
            activity.startActivity(intent);
        }
    }


    /**
     * Sends the image at filePath to ID-card recognition with direction and risk detection on and
     * image quality 20. idCardSide must be exactly "front" or "back". For any other value, or a
     * null result, a successful call reports nothing, while an error is reported for any side.
     */
    public void recIDCard(final String idCardSide, final String filePath){
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置风险检测
        param.setDetectRisk(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // Front results fill name, gender, ethnic, birthday, address and number, and
                    // pass empty strings for the three back-side fields. The filePath is echoed
                    // back so the caller can match the result to its image.
                    if (idCardSide.equals("front")) {
                        recognize_IDCard_Listener.OnResult(0,"",filePath,
                                result.getIdCardSide().toString(),
                                result.getName().toString(),
                                result.getGender().toString(),
                                result.getEthnic().toString(),
                                result.getBirthday().toString(),
                                result.getAddress().toString(),
                                result.getIdNumber().toString(),
                                result.getRiskType(),
                                result.getImageStatus(),
                                "","","",
                                result.getDirection(),
                                result.getJsonRes());
                    }else if (idCardSide.equals("back")){
                        // Back results fill issuing authority, sign date and expiry date, and pass
                        // six empty strings where the front-side personal fields go.
                        recognize_IDCard_Listener.OnResult(0,"",filePath,
                                result.getIdCardSide().toString(),
                                "","","","","","",
                                result.getRiskType(),
                                result.getImageStatus(),
                                result.getIssueAuthority().toString(),
                                result.getSignDate().toString(),
                                result.getExpiryDate().toString(),
                                result.getDirection(),
                                result.getJsonRes());
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // On failure all twelve text fields are empty, direction is -1 and the JSON is
                // empty; only the code, message and filePath carry data.
                recognize_IDCard_Listener.OnResult(error.getErrorCode(),error.getMessage(),filePath,"","","","","","","","","","","","",-1,"");
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from SDK callbacks that may run off the main
     * thread.
     */
    public void alertText(final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The positive button has no listener, which in Android just dismisses the dialog
                // when pressed.
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }





}
