/*
 * Declares the four single-method listener interfaces that carry location fixes, map screenshots,
 * map taps and marker taps back to the caller. Because each has one method, a lambda can implement
 * it.
 */
package com.MideVo.CCAMap;

import android.graphics.Bitmap;

/**
 * Callbacks that AMap and AMapView hand their results to; longitude always comes first.
 */
public class CallbackInterface {

    public interface OnLocationChangedCallbackInterface {
        /**
         * Gets a location result flattened into separate arguments. The error code and text come
         * first, and Longitude comes before Latitude. Wifi and GPS state arrive both as values and
         * as ready-made text.
         */
        void OnLocationChangedCallback(int ErrorCode, String ErrorInfo, String LocationDetail, int LocationType,
                                       double Longitude, double Latitude, float Accuracy, String Provider,
                                       float Speed, float Bearing, int Satellites,
                                       String Country, String Province, String City, String CityCode,
                                       String District, String AdCode, String Address, String PoiName,
                                       String LocationTime,
                                       boolean isWifiAble, String wifiStatus,
                                       int GPSStatus, String GPSStatusString);
    }

    public interface OnMapScreenShotCallbackInterface {
        void OnMapScreenShotCallback(Bitmap bitmap);
    }

    public interface OnMapClickCallbackInterface {
        void OnMapClickCallback(double longitude, double latitude);
    }

    public interface OnMarkerClickCallbackInterface {
        /**
         * Gets the tapped marker's position together with the title and snippet it was added with.
         */
        void OnMarkerClickCallback(double longitude, double latitude, String title, String snippet);
    }
}
