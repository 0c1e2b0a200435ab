/*
 * Opens the navigation SDK's driving route page and sends its spoken guidance to a TTS controller.
 * The constructor must run first, because it keeps the application context and initialises the
 * controller. Each ShowRouteActivity overload that takes arguments parses coordinate strings into
 * LatLng values and wraps them as Poi objects in AmapNaviParams, with driving as the travel type.
 * It then opens AmapNaviPage with this object as the callback. Only onGetNavigationText and
 * onStopSpeaking act, both forwarding to the controller, and the three custom view hooks return
 * null.
 */
package com.MideVo.CCAMap;

import android.content.Context;
import android.view.View;

import com.MideVo.CCAMap.utils.AmapTTSController;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;

import java.util.ArrayList;
import java.util.List;

public class AmapNavi implements INaviInfoCallback{
	/**
	 * The application context is kept instead of the caller's context, and each route page launch
	 * below passes it to AmapNaviPage.
	 */
	private  Context AppContext = null;
    private AmapTTSController amapTTSController;
	public AmapNavi(Context appContext) {
		super();
		// Calling getApplicationContext means an Activity passed in is not held by this object
		// after construction.
		AppContext =appContext.getApplicationContext();		

		// 获取并初始化语音播报控制器
		amapTTSController = AmapTTSController.getInstance(AppContext);
		// The controller must be initialised here, before the route page can call
		// onGetNavigationText or onStopSpeaking, because both use it directly.
		amapTTSController.init();
	}

	/**
	 * 显示路线页
	 */
	public void ShowRouteActivity()
	{
		// Only a null argument is given, so this code sets no start, way points, end, travel type
		// or page type.
		AmapNaviParams amapNaviParams = new AmapNaviParams(null);
		AmapNaviPage.getInstance().showRouteActivity(AppContext,amapNaviParams, this);
	}
	
	/**
	 * 根据给定的起点、终点参数显示驾车路线页
	 * @param StartPosLongitude -- 起点经度，必选
	 * @param StartPosLatitude --起点纬度，必选
	 * @param StartPosName --起点名称，必选
	 * @param EndPosLongitude -- 终点经度，必选
	 * @param EndPosLatitude --终点纬度，必选
	 * @param EndPosName --终点名称，必选
	 * @param amapPageType -- 算路结果页类型，必选
	 */
	public void ShowRouteActivity(String StartPosLongitude,String StartPosLatitude,String StartPosName, 
			                      String EndPosLongitude,String EndPosLatitude,String EndPosName,String amapPageType)
	{
		// LatLng takes latitude first, although the parameters list longitude first. For example,
		// longitude "104.734175" and latitude "31.50016" give LatLng(31.50016, 104.734175).
		// Double.valueOf throws NumberFormatException on empty or non-numeric text and
		// NullPointerException on null.
		LatLng StartPos = new LatLng(Double.valueOf(StartPosLatitude),Double.valueOf(StartPosLongitude));
		// The page type string is later matched by enum valueOf, so it must equal a constant name
		// exactly, case included, or IllegalArgumentException is thrown.
		LatLng EndPos = new LatLng(Double.valueOf(EndPosLatitude),Double.valueOf(EndPosLongitude));
		// 构造 AmapNaviParams 时，途经点参数可传null，表示算路时不考虑途经点
		// 若构造 AmapNaviParams 时，途经点参数传List<Poi>类型，表示算路时考虑途经点，最多支持3个途经点
		AmapNaviParams amapNaviParams = new AmapNaviParams(new Poi(StartPosName, StartPos, ""), 
				                                    null, 
				                                    new Poi(EndPosName, EndPos, ""), 
				                                    AmapNaviType.DRIVER, 
				                                    AmapPageType.valueOf(amapPageType));
		// 获取 AmapNaviPage 的实例
		AmapNaviPage.getInstance().showRouteActivity(AppContext,amapNaviParams, this);
	}
	
	/**
	 * 根据给定的终点参数显示驾车路线页
	 * 起点：高德当前位置
	 * @param EndPosLongitude -- 终点经度，必选
	 * @param EndPosLatitude --终点纬度，必选
	 * @param EndPosName --终点名称，必选
	 * @param amapPageType -- 算路结果页类型，必选
	 */
	public void ShowRouteActivity(String EndPosLongitude,String EndPosLatitude,String EndPosName,String amapPageType)
	{
		// Only the end point is parsed here, and the start argument below is null itself rather
		// than a Poi holding a null position.
		LatLng EndPos = new LatLng(Double.valueOf(EndPosLatitude),Double.valueOf(EndPosLongitude));
		// 构造 AmapNaviParams 时，途经点参数可传null，表示算路时不考虑途经点
		// 若构造 AmapNaviParams 时，途经点参数传List<Poi>类型，表示算路时考虑途经点，最多支持3个途经点
		AmapNaviParams amapNaviParams = new AmapNaviParams(	null,
				                                    null, 
				                                    new Poi(EndPosName, EndPos, ""), 
				                                    AmapNaviType.DRIVER, 
				                                    AmapPageType.valueOf(amapPageType));
		// 获取 AmapNaviPage 的实例
		AmapNaviPage.getInstance().showRouteActivity(AppContext,amapNaviParams, this);
	}
	
	/**
	 * 根据给定的起点、途经点、终点参数显示驾车路线页
	 * @param StartPosLongitude -- 起点经度，必选
	 * @param StartPosLatitude --起点纬度，必选
	 * @param StartPosName --起点名称，必选
	 * @param WayPos1Longitude -- 途经点1经度，可选
	 * @param WayPos1Latitude --途经点1纬度，可选
	 * @param WayPos1Name --途经点1名称，可选
	 * @param WayPos2Longitude -- 途经点2经度，可选
	 * @param WayPos2Latitude --途经点2纬度，可选
	 * @param WayPos2Name --途经点2名称，可选
	 * @param WayPos3Longitude -- 途经点3经度，可选
	 * @param WayPos3Latitude --途经点3纬度，可选
	 * @param WayPos3Name --途经点3名称，可选
	 * @param EndPosLongitude -- 终点经度，必选
	 * @param EndPosLatitude --终点纬度，必选
	 * @param EndPosName --终点名称，必选
	 * @param amapPageType -- 算路结果页类型，必选
	 */
	public void ShowRouteActivity(	String StartPosLongitude,String StartPosLatitude,String StartPosName, 
			                      String WayPos1Longitude,String WayPos1Latitude,String WayPos1Name,
			                      String WayPos2Longitude,String WayPos2Latitude,String WayPos2Name,
			                      String WayPos3Longitude,String WayPos3Latitude,String WayPos3Name,
			                      String EndPosLongitude,String EndPosLatitude,String EndPosName,
			                      String amapPageType)
	{
		// The start position stays null unless both of its strings are non-empty, and it is still
		// wrapped in a Poi below. A null string throws NullPointerException at equals, and a
		// whitespace-only string passes the check but fails in Double.valueOf.
		LatLng StartPos = null;
		if( (!StartPosLongitude.equals("")) && (!StartPosLatitude.equals("")))
			StartPos = new LatLng(Double.valueOf(StartPosLatitude),Double.valueOf(StartPosLongitude));
		LatLng EndPos = null;
		if( (!EndPosLongitude.equals("")) && (!EndPosLatitude.equals("")))
			EndPos = new LatLng(Double.valueOf(EndPosLatitude),Double.valueOf(EndPosLongitude));
		// Way points are collected in the order 1, 2, 3, and an empty list is passed rather than
		// null when none are given.
		List<Poi> poiList =new ArrayList<>();
		// A way point is added only when both its coordinates are non-empty, so gaps close up. For
		// example, if only point 2 is filled in, the list holds one entry.
		if( (!WayPos1Longitude.equals("")) && (!WayPos1Latitude.equals("")))
			poiList.add( new Poi(WayPos1Name,new LatLng(Double.valueOf(WayPos1Latitude),Double.valueOf(WayPos1Longitude)), "")  );
		if( (!WayPos2Longitude.equals("")) && (!WayPos2Latitude.equals("")))
			poiList.add( new Poi(WayPos2Name,new LatLng(Double.valueOf(WayPos2Latitude),Double.valueOf(WayPos2Longitude)), "")  );
		if( (!WayPos3Longitude.equals("")) && (!WayPos3Latitude.equals("")))
			poiList.add( new Poi(WayPos3Name,new LatLng(Double.valueOf(WayPos3Latitude),Double.valueOf(WayPos3Longitude)), "")  );
		// 构造 AmapNaviParams 时，途经点参数可传null，表示算路时不考虑途经点
		// 若构造 AmapNaviParams 时，途经点参数传List<Poi>类型，表示算路时考虑途经点，最多支持3个途经点
		AmapNaviParams amapNaviParams = new AmapNaviParams(	new Poi(StartPosName, StartPos, ""), 
				                                    poiList, 
				                                    new Poi(EndPosName, EndPos, ""), 
				                                    AmapNaviType.DRIVER, 
				                                    AmapPageType.valueOf(amapPageType));
		// 获取 AmapNaviPage 的实例
		AmapNaviPage.getInstance().showRouteActivity(AppContext,amapNaviParams, this);
	}

	/**
	 * No action is taken for the empty callbacks from here on, such as init failure, location,
	 * arrival, route results and page events.
	 */
	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onGetNavigationText(String text) {
		// Every guidance text from the page goes to the controller set up in the constructor.
		amapTTSController.onGetNavigationText(text);
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		
	}

	@Override
	public void onArriveDestination(boolean isArrived) {
		
	}

	@Override
	public void onStartNavi(int naviType) {
	}

	@Override
	public void onCalculateRouteSuccess(int[] routeIds) {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}

	@Override
	public void onStopSpeaking() {
		// Stop requests from the page go to the same controller.
		amapTTSController.stopSpeaking();
	}

	@Override
	public void onReCalculateRoute(int type) {
	}

	@Override
	public void onExitPage(int type) {
	}

	@Override
	public void onStrategyChanged(int strategy) {
	}

	@Override
	public void onArrivedWayPoint(int wayId) {
	}

	@Override
	public void onMapTypeChanged(int mapType) {
	}

	@Override
	public void onNaviDirectionChanged(int direction) {
	}

	@Override
	public void onDayAndNightModeChanged(int mode) {
	}

	@Override
	public void onBroadcastModeChanged(int mode) {
	}

	@Override
	public void onScaleAutoChanged(boolean auto) {
	}

	/**
	 * Returning null from this and the next two hooks supplies no custom views to the page.
	 */
	@Override
	public View getCustomMiddleView() {
		return null;
	}

	@Override
	public View getCustomNaviView() {
		return null;
	}

	@Override
	public View getCustomNaviBottomView() {
		return null;
	}
	
}
