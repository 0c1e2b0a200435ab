/*
 * Turns an AMap GPS-quality status code into a Chinese sentence for the location callback.
 */
package com.MideVo.CCAMap;

import com.amap.api.location.AMapLocationQualityReport;

/**
 * Text helpers for the location results.
 */
public class Utils
{
    /**
     * Each of the five known status constants maps to its own sentence. Any other code falls
     * through to the default branch and returns the empty string the method starts with, never
     * null.
     */
    public static String getGPSStatusString(int statusCode)
    {
        String str = "";
        switch (statusCode)
        {
            case AMapLocationQualityReport.GPS_STATUS_OK:
                str = "GPS状态正常";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
            default:
                break;
        }
        return str;
    }
}
