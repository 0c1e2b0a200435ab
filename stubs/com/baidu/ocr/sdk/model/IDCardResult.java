// Stand-in for the Baidu OCR SDK (a cloud OCR service), which no registry here serves.
package com.baidu.ocr.sdk.model;

import org.json.JSONObject;

/**
 * An ID-card answer of the service: the words_result fields, direction, image_status and
 * risk_type of its JSON.
 */
public class IDCardResult {
    private final String idCardSide;
    private final String jsonRes;
    private final JSONObject words;
    private final int direction;
    private final String imageStatus;
    private final String riskType;

    public IDCardResult(String idCardSide, JSONObject json, boolean detectDirection, boolean detectRisk) {
        this.idCardSide = idCardSide;
        this.jsonRes = json.toString();
        JSONObject found = json.optJSONObject("words_result");
        this.words = found != null ? found : new JSONObject();
        this.direction = detectDirection ? json.optInt("direction", -1) : -1;
        this.imageStatus = json.optString("image_status");
        this.riskType = detectRisk ? json.optString("risk_type") : "";
    }

    private String word(String key) {
        JSONObject word = words.optJSONObject(key);
        return word == null ? "" : word.optString("words");
    }

    public String getIdCardSide() { return idCardSide; }
    public String getName() { return word("姓名"); }
    public String getGender() { return word("性别"); }
    public String getEthnic() { return word("民族"); }
    public String getBirthday() { return word("出生"); }
    public String getAddress() { return word("住址"); }
    public String getIdNumber() { return word("公民身份号码"); }
    public String getIssueAuthority() { return word("签发机关"); }
    public String getSignDate() { return word("签发日期"); }
    public String getExpiryDate() { return word("失效日期"); }
    public int getDirection() { return direction; }
    public String getImageStatus() { return imageStatus; }
    public String getRiskType() { return riskType; }
    public String getJsonRes() { return jsonRes; }
}
