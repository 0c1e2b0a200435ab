/*
 * Wraps a location client that reports repeated position fixes to one optional callback. The
 * constructor stores the application context, then builds the client from the passed context with
 * the settings from getDefaultOption and attaches the anonymous listener. startLocation,
 * stopLocation and destroyLocation drive that one client. Each fix arrives in the listener, which
 * flattens a successful location into the callback's argument list or logs an error line
 * otherwise. Call startLocation and stopLocation only before destroyLocation, because
 * destroyLocation nulls the client.
 */
package com.MideVo.CCAMap;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.midevo.commlib.SdkUtils;

public class AMap
{
    //高德地图的Callback
    private CallbackInterface.OnLocationChangedCallbackInterface OnLocationChangedCallback = null;
    //应用Context
    private Context AppContext = null;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * This is the one option object that getDefaultOption mutates and returns, so locationOption
     * ends up referring to this same instance.
     */
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    //同步位置监听变化
    public void SetOnLocationChangedCallback(CallbackInterface.OnLocationChangedCallbackInterface value)
    {
        // The field is read on every fix, so a callback set after startLocation takes effect from
        // the next fix. While it is null, successful fixes are dropped without any log.
        OnLocationChangedCallback = value;
    }


    public AMap(Context context)
    {
        AppContext = context.getApplicationContext();

        initLocation(context);
    }

    /**
     * With once-location off, the client keeps locating every 2000 ms. Network requests give up
     * after 30000 ms, and each fix carries address fields.
     */
    private AMapLocationClientOption getDefaultOption(){
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(true);   //设置首次定位使用GPS
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is a static call, so it sets the protocol for the whole client class
        // and not only for mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    private void initLocation(Context context){
        // The client has to exist before the option and the listener can be attached to it, so
        // this line stays first.
        locationClient = new AMapLocationClient(context);
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 获取定位信息
     */
    public void startLocation()
    {
        locationClient.startLocation();
    }
    public void stopLocation()
    {
        locationClient.stopLocation();
    }
    public void destroyLocation()
    {
        // Because of the null check, a second call to destroyLocation does nothing.
        if (null != locationClient)
        {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location)
        {
            // These defaults matter when location is null: the error log then reads the code as 0
            // and the text as null.
            int ErrorCode = 0;
            String ErrorInfo = null;
            String LocationDetail = null;

            if (null != location)
            {
                ErrorCode = location.getErrorCode();
                ErrorInfo = location.getErrorInfo();
                LocationDetail = location.getLocationDetail();
            }

            // Only error code 0 counts as success. A null location also takes the else branch.
            if (location != null && location.getErrorCode() == 0)
            {
                if (OnLocationChangedCallback != null)
                {
                    int LocationType = location.getLocationType();
                    double Longitude = location.getLongitude();
                    double Latitude = location.getLatitude();
                    float Accuracy = location.getAccuracy();
                    String Provider = location.getProvider();
                    float Speed = location.getSpeed();
                    float Bearing = location.getBearing();
                    int Satellites = location.getSatellites();

                    String Country = location.getCountry();
                    String Province = location.getProvince();
                    String City = location.getCity();
                    String CityCode = location.getCityCode();
                    String District = location.getDistrict();
                    String AdCode = location.getAdCode();
                    String Address = location.getAddress();
                    String PoiName = location.getPoiName();
                    // The fix time in milliseconds is turned into text with a year-month-day
                    // hour:minute:second pattern through SdkUtils.formatUTC.
                    String LocationTime = SdkUtils.formatUTC(location.getTime(), "yyyy-MM-dd HH:mm:ss");
                    boolean isWifiAble = location.getLocationQualityReport().isWifiAble();
                    // This is one of two fixed labels, picked by the same isWifiAble flag passed
                    // just before it.
                    String wifiStatus = location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭";

                    int GPSStatus = location.getLocationQualityReport().getGPSStatus();
                    // The status code as text, by Utils.getGPSStatusString.
                    String GPSStatusString = Utils.getGPSStatusString(location.getLocationQualityReport().getGPSStatus());

                    // The argument order must match the callback interface exactly; longitude is
                    // passed before latitude.
                    OnLocationChangedCallback.OnLocationChangedCallback(
                            ErrorCode, ErrorInfo, LocationDetail, LocationType,
                            Longitude, Latitude, Accuracy, Provider,
                            Speed, Bearing, Satellites,
                            Country, Province, City, CityCode, District, AdCode, Address, PoiName,
                            LocationTime,
                            isWifiAble, wifiStatus,
                            GPSStatus, GPSStatusString);
                }
            }
            else
            {
                // This is reached on a nonzero error code or a null location. For example, code 12
                // with text "x" logs "定位失败,12: x".
                String errText = "定位失败," + ErrorCode + ": " + ErrorInfo;
                Log.e("AmapErr" , errText);
            }
        }
    };


}
