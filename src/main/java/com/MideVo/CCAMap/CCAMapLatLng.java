/*
 * Mutable longitude/latitude pair whose constructor takes longitude first, unlike LatLng.
 */
package com.MideVo.CCAMap;

public class CCAMapLatLng {
	public double longitude;
	public double latitude;
	public CCAMapLatLng(double Lng,double Lat)
	{
		longitude = Lng;
		latitude = Lat;
	}
	
}
