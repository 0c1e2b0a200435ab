package com.MideVo.CCAMap;

/**
 * Type of AMapView's sensor helper field; nothing in the library calls on it.
 */
public class SensorEventHelper {
}
