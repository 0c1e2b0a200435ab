package com.MideVo.CCBaiduOCR;

/**
 * Callback interfaces for CCBaiduOCR. Each is held in a public field there and set by its matching
 * Set method. In every interface errorCode 0 means success and any other value is the SDK error
 * code, with errorMessage carrying the SDK message. On failure the ID-card callback still receives
 * the file path, with every text field set to an empty string and direction -1. The token callback
 * receives an empty token on failure. The ID-card callback takes seventeen positional parameters,
 * most of them strings, so the compiler cannot catch a swapped argument. The order at both call
 * sites in CCBaiduOCR must match this declaration exactly. Front-side results leave
 * issueAuthority, signDate and expiryDate empty, and back-side results leave name, gender, ethnic,
 * birthday, address and idNumber empty. Each field holds only one listener per kind, so a later
 * registration replaces the earlier one.
 */
public class Listener {
    /**
     *  InitAccessTokenWithAkSk 的回调
     */
    public interface InitAccessTokenWithAkSk_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param accessToken 若是成功，这里会返回token字符串
         */
        void OnResult(int errorCode, String errorMessage, String accessToken);
    }

    /**
     *  recognize_IDCard 的回调
     */
    public interface Recognize_IDCard_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param idCardSide 是身份证的哪一面（"front" or "back"）
         * @param name 姓名
         * @param gender 性别
         * @param ethnic 民族
         * @param birthday 生日
         * @param address 地址
         * @param idNumber 身份证号码
         * @param riskType 风险类型
         * @param imageStatus 图片状态
         * @param issueAuthority 签发机关
         * @param signDate 签发日期
         * @param expiryDate 失效日期
         * @param direction 识别出身份证的旋转角度，失败时为-1
         * @param jsonRes ocr接口返回,json格式字符串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String idCardSide, String name, String gender,
                      String ethnic, String birthday, String address, String idNumber, String riskType, String imageStatus,
                      String issueAuthority, String signDate, String expiryDate, int direction, String jsonRes);
    }

    /**
     *  recognize_GeneralBasic 的回调
     */
    public interface Recognize_GeneralBasic_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes ocr接口返回,json格式字符串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_AccurateBasic 的回调
     */
    public interface Recognize_AccurateBasic_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes ocr接口返回,json格式字符串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_General 的回调
     */
    public interface Recognize_General_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes ocr接口返回,json格式字符串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_Accurate 的回调
     */
    public interface Recognize_Accurate_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes ocr接口返回,json格式字符串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_Webimage 的回调
     */
    public interface Recognize_Webimage_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes ocr接口返回,json格式字符串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_BankCard 的回调
     */
    public interface Recognize_BankCard_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param bankCardNumber 银行卡号
         * @param bankName 银行名称
         * @param bankCardType 银行卡类型
         * @param jsonRes OCR返回值json串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String bankCardNumber, String bankName, String bankCardType, String jsonRes);
    }

    /**
     *  recognize_VehicleLicense 的回调
     */
    public interface Recognize_VehicleLicense_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes OCR返回值json串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_DrivingLicense 的回调
     */
    public interface Recognize_DrivingLicense_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes OCR返回值json串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_LicensePlate 的回调
     */
    public interface Recognize_LicensePlate_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes OCR返回值json串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_BusinessLicense 的回调
     */
    public interface Recognize_BusinessLicense_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes OCR返回值json串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }

    /**
     *  recognize_Receipt 的回调
     */
    public interface Recognize_Receipt_Listener {
        /**
         * OnResult会在成功与失败的时候都会回调。需要实现
         * @param errorCode 若为0，是成功。否则是失败
         * @param errorMessage 错误信息描述
         * @param filePath 识别的照片本地路径
         * @param jsonRes OCR返回值json串
         */
        void OnResult(int errorCode, String errorMessage, String filePath, String jsonRes);
    }
}
