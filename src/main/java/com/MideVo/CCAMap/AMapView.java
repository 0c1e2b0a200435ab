/*
 * Hosts a 2D map inside a RelativeLayout and serves as the map's own location source and location
 * listener. The constructor inflates a layout looked up by resource name, takes the map from the
 * inflated MapView, zooms out to level 0 and installs the my-location style, which registers this
 * view as the map's LocationSource. The map then calls activate, which creates a location client
 * whose fixes return to onLocationChanged. That method feeds them to the map's location dot and,
 * flattened, to an optional callback, while deactivate or stopLocation tears the client down.
 * Marker clicks, map clicks and screenshots are relayed to callbacks set by the host, and a marker
 * click can also play a bounce animation. The AMapView_ lifecycle methods forward to the MapView
 * and share one Bundle for saved state.
 */
package com.MideVo.CCAMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.midevo.commlib.SdkUtils;

import java.util.ArrayList;
import java.util.List;

public class AMapView extends RelativeLayout implements View.OnClickListener, com.amap.api.maps2d.AMap.OnMapClickListener, com.amap.api.maps2d.AMap.OnMarkerClickListener, com.amap.api.maps2d.AMap.OnMapScreenShotListener,
        LocationSource, AMapLocationListener {

	private MapView mapView;
	private com.amap.api.maps2d.AMap aMap;
    private UiSettings mUiSettings;
    //自定义定位点
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;
    /**
     * The stroke colour is drawn at alpha 180 of 255, and the fill colour below at only 10 of 255.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private boolean mFirstFix = false;
    private GroundOverlay groundoverlay;

    //定位
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private TextView mLocationErrText;
    //高德地图的Callback
    private CallbackInterface.OnLocationChangedCallbackInterface OnLocationChangedCallback = null;
    private CallbackInterface.OnMapScreenShotCallbackInterface OnMapScreenShotCallback = null;
    //我的位置Style
    private MyLocationStyle myLocationStyle;

     
    /**
     * The same Bundle is passed to onCreate and filled by AMapView_onSaveInstanceState, so saved
     * state lasts only as long as this view object.
     */
    Bundle savedInstanceState = new Bundle();

    /**
     * Constructor.
     * @param context Context for the view.
     */
    public AMapView(Context context) {
        super(context);


        // FindView must run before CheckAMap, because getMap is read from the mapView that
        // FindView assigns.
        FindView(context);
        CheckAMap();
        //Init AMap Widget
		mapView.onCreate(savedInstanceState);
        //设好定位和缩放比例
        aMap.moveCamera(CameraUpdateFactory.zoomTo(0));
        //先显示我的位置
        CheckMyLocation();

        // this is registered before any click can arrive, so the click methods below can rely on
        // aMap being set.
        aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        aMap.setOnMarkerClickListener(this);// 对amap添加单击marker事件监听器
    }

    private void FindView(Context context)
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // getIdentifier resolves the layout and view ids by name at runtime. It returns 0 when no
        // such resource exists in the package, and inflating id 0 fails.
        final int


                layout_map =getResources().getIdentifier("amap_basicmap", "layout",  context.getPackageName()),
                id_map =context.getResources().getIdentifier("map", "id",  context.getPackageName());

        // The layout is inflated with this view as its root, so findViewById below searches the
        // new children.
        inflater.inflate(layout_map, this);
        mapView = findViewById(id_map);
    }

    private void CheckAMap()
    {
        // The constructor already sets aMap, so this normally does nothing. It only fetches the
        // map again if aMap is null.
        if (aMap == null)
        {
            aMap = mapView.getMap();
        }
    }
    
    
    /**
     * 大家可以根据自己的需求继承重写不同的生命周期方法，
     * 如果不需要生命周期，这里面的方法可以不写
     */
    public void AMapView_onCreate() {
	    // This runs onCreate on the MapView a second time with the shared Bundle. It then re-reads
	    // the map and resets its type to the normal map.
	    mapView.onCreate(savedInstanceState);
	    aMap = mapView.getMap();
	    aMap.setMapType(com.amap.api.maps2d.AMap.MAP_TYPE_NORMAL);
    }
    
    public void AMapView_onResume() {
	    mapView.onResume();
    }
    
    public void AMapView_onPause() {
	    mapView.onPause();
    }


    public void AMapView_onSaveInstanceState() {
	    // The state is written into the same Bundle that the onCreate calls read.
	    mapView.onSaveInstanceState(savedInstanceState);
    }
    
    public void AMapView_onDestroy() {
	    mapView.onDestroy();
    }


    
    public void setCompassEnabled(boolean compassEnabled) {
    	    CheckAMap();
    	    aMap.getUiSettings().setCompassEnabled(compassEnabled);
    }

    public void setScaleControlsEnabled(boolean scaleControlsEnabled) {
	    CheckAMap();
	    aMap.getUiSettings().setScaleControlsEnabled(scaleControlsEnabled);
    }

    
    /**
     * This sets an absolute zoom level without animation; it does not zoom by a relative step.
     */
    public void Zoom(float zoomTo) {
    	    CheckAMap();
    	    aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomTo));
    }

    /**
     * 高德地图中点击按钮是否回到定位
     * @param MyLocationButtonEnabled
     */
    public void setMyLocationButtonEnabled(boolean MyLocationButtonEnabled)
    {
        CheckAMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(MyLocationButtonEnabled);
    }

    /**
     * 确认我的位置设置
     */
    private void CheckMyLocation()
    {
        // The guard makes this setup run only once. Later style changes reuse the same object, and
        // every caller passes it to setMyLocationStyle again.
        if (myLocationStyle == null)
        {
            myLocationStyle = new MyLocationStyle();
            // A 2000 ms interval is set for the location style's updates.
            myLocationStyle.interval(2000);
            aMap.setMyLocationStyle(myLocationStyle);
            // Registering this view as the LocationSource and enabling my-location is what leads
            // the map to call activate on this class.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
        }
    }

    /**
     * 我的位置设置 - 图标使用默认
     * @param markerIcon
     */
    public void ShowMyLocation(float markerIcon)
    {
        CheckMyLocation();
        // defaultMarker takes a hue value here, not a resource id.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .defaultMarker(markerIcon));
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 我的位置设置 - 图标Bitmap
     * @param markerIcon
     */
    public void ShowMyLocation(Bitmap markerIcon)
    {
        CheckMyLocation();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromBitmap(markerIcon));
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 我的位置设置 - 显示
     */
    public void showMyLocation()
    {
        CheckMyLocation();
        // showMyLocation returns the style itself, so the updated object is passed straight to the
        // map.
        aMap.setMyLocationStyle(myLocationStyle.showMyLocation(true));
    }

    /**
     * 我的位置设置 - 隐藏
     */
    public void hideMyLocation()
    {
        CheckMyLocation();
        aMap.setMyLocationStyle(myLocationStyle.showMyLocation(false));
    }

    /**
     * 我的位置设置 - 位置类型
     * @param myLocationType
     * MyLocationStyle.LOCATION_TYPE_MAP_ROTATE 连续定位、且将视角移动到地图中心点，地图依照设备方向旋转，定位点会跟随设备移动。（1秒1次定位）
     * MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER 定位一次，且将视角移动到地图中心点，地图依照设备方向旋转，并且会跟随设备移动。
     * MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER 定位一次，且将视角移动到地图中心点
     * MyLocationStyle.LOCATION_TYPE_FOLLOW 连续定位、且将视角移动到地图中心点，定位蓝点跟随设备移动。（1秒1次定位）
     * MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE 连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动。（1秒1次定位）
     */
    public void setMyLocationType(int myLocationType)
    {
        CheckAMap();
        // This relies on myLocationStyle having been created by CheckMyLocation in the
        // constructor. CheckAMap alone does not create it.
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(myLocationType));
    }

    /**
     * 高德地图的监听
     * @param value
     */
    public void SetOnLocationChangedCallback(CallbackInterface.OnLocationChangedCallbackInterface value)
    {
        OnLocationChangedCallback = value;
    }
    
    public void setMapLanguage(String mapLanguage) {
	    // This is the same lazy map lookup that CheckAMap does.
	    if (aMap == null) aMap = mapView.getMap();
	    aMap.setMapLanguage(mapLanguage);
    }


    public void setMapType(int mapType) {
	    if (aMap == null) aMap = mapView.getMap();
	    aMap.setMapType(mapType);
    }


    public void moveCamera(double longitude, double latitude, float zoom, float tilt, float bearing) {
    	    // LatLng takes latitude first while this method takes longitude first. For example,
    	    // moveCamera(116.4, 39.9, …) builds LatLng(39.9, 116.4).
    	    LatLng latlng = new LatLng(latitude, longitude); 
    	    aMap.moveCamera(CameraUpdateFactory.newCameraPosition((new CameraPosition(latlng, zoom, tilt, bearing))));
    }

    /**
     * 添加点
     * @param longitude
     * @param latitude
     * @param draggable 就是是否可以移动
     * @param markerIcon
     */
    public void addMarker(double longitude, double latitude, boolean draggable, float markerIcon) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.draggable(draggable);

        // The marker is added with the default icon and then recoloured. It is not returned, so
        // only Clear can remove it again.
        Marker marker = aMap.addMarker(markerOptions);
        // The float is used as a hue for the standard marker pin.
        BitmapDescriptor des = BitmapDescriptorFactory.defaultMarker(markerIcon);
        marker.setIcon(des);
    }

    /**
     * 添加点
     * @param longitude
     * @param latitude
     * @param draggable 不是不是可以移动
     * @param markerIcon
     */
    public void addMarker(double longitude, double latitude, boolean draggable, Bitmap markerIcon) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.draggable(draggable);

        Marker marker = aMap.addMarker(markerOptions);
        // The bitmap is wrapped as the marker's icon and replaces the default pin just added.
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(markerIcon);
        marker.setIcon(des);
    }


    /**
     * 添加点
     * @param longitude
     * @param latitude
     * @param title
     * @param snippet
     * @param draggable 不是不是可以移动
     * @param markerIcon
     * @param showInfoWindow 是否显示marker正在标题
     */
    public void addMarker(double longitude, double latitude, String title, String snippet, boolean draggable, float markerIcon, boolean showInfoWindow) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title(title);
        markerOptions.snippet(snippet);
        markerOptions.draggable(draggable);

        Marker marker = aMap.addMarker(markerOptions);
        BitmapDescriptor des = BitmapDescriptorFactory.defaultMarker(markerIcon);
        marker.setIcon(des);

        // Only this new marker's info window opens, showing the title and snippet set above.
        if (showInfoWindow)
        {
            // The info window opens at once, without waiting for a click.
            marker.showInfoWindow();
        }
    }



    /**
     * 添加点
     * @param longitude
     * @param latitude
     * @param title
     * @param snippet
     * @param draggable 不是不是可以移动
     * @param markerIcon
     * @param showInfoWindow 是否显示marker正在标题
     */
    public void addMarker(double longitude, double latitude, String title, String snippet, boolean draggable, Bitmap markerIcon, boolean showInfoWindow)
    {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title(title);
        markerOptions.snippet(snippet);
        markerOptions.draggable(draggable);

        Marker marker = aMap.addMarker(markerOptions);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(markerIcon);
        marker.setIcon(des);

        if (showInfoWindow)
        {
            marker.showInfoWindow();
        }
    }

    /**
     * 添加遮罩到地图
     * @param longitude
     * @param latitude
     * @param GroundOverlay
     */
    public void addOverlayToMap(double longitude, double latitude, Bitmap GroundOverlay)
    {
        CheckAMap();
        // The camera jumps to zoom level 18 on the point before the overlay is added.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
        // The overlay is placed by bounds of a fixed size centred on the given point.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(latitude - 0.002274, longitude - 0.001977))
                .include(new LatLng(latitude + 0.002274, longitude + 0.001977)).build();
        // The bounds add and subtract fixed offsets around the point. For example, latitude 30.0
        // and longitude 120.0 give corners (29.997726, 119.998023) and (30.002274, 120.001977).
        // The image is drawn at 0.1 transparency, and groundoverlay keeps only the most recent
        // overlay.
        groundoverlay = aMap.addGroundOverlay(new GroundOverlayOptions()
                .anchor(0.5f, 0.5f)
                .transparency(0.1f)
                .image(BitmapDescriptorFactory.fromBitmap(GroundOverlay))
                .positionFromBounds(bounds));
    }



    /**
     * 删除地图上之前显示的所有marker，覆盖物，点线等.
     */
    public void Clear()
    {
        CheckAMap();
        // This removes everything that was added through this view, including markers, polylines
        // and ground overlays.
        aMap.clear();
    }


    /**
     * 截屏API
     */
    public void getMapScreenShot() {
     // 获取当前MapView的截图
        aMap.getMapScreenShot(this);
        // The screenshot is delivered later to onMapScreenShot on this view, not returned from
        // this call.
        aMap.invalidate();
    }


    /**
     * 添加线
     * @param point
     * @param polylineOptions
     */
    public void addPolyline(CCAMapLatLng point, CCPolylineOptions polylineOptions)
    {
        // A fresh options object is filled from the caller's settings, with latitude and longitude
        // swapped into LatLng order.
        PolylineOptions op = new  PolylineOptions();
        op.add(new LatLng(point.latitude, point.longitude));
        // The line has only one point.
        op.color(polylineOptions.color);
        op.setDottedLine(polylineOptions.isDottedLine);
        op.geodesic(polylineOptions.geodesic);
        op.width(polylineOptions.width);
        op.zIndex(polylineOptions.zIndex);
        aMap.addPolyline(op);
    }

    /**
     * 添加多点连线
     * @param points
     * @param polylineOptions
     */
    public void addPolyline(List<CCAMapLatLng> points, CCPolylineOptions polylineOptions)
    {
        PolylineOptions op = new  PolylineOptions();
        op.color(polylineOptions.color);
        op.setDottedLine(polylineOptions.isDottedLine);
        op.geodesic(polylineOptions.geodesic);
        op.width(polylineOptions.width);
        op.zIndex(polylineOptions.zIndex);

        List<LatLng> latLngs = new ArrayList<LatLng>();
        // Each point is converted in order. An empty list still adds a polyline, just one with no
        // points.
        for (int i = 0; i < points.size(); i++)
        {
            latLngs.add(new LatLng(points.get(i).latitude, points.get(i).longitude));
        }
        op.addAll(latLngs);
        aMap.addPolyline(op);
    }
    
    
    //截屏的Callback
    public void SetOnMapScreenShotCallback(CallbackInterface.OnMapScreenShotCallbackInterface value)
    {
    	    OnMapScreenShotCallback = value;
    }


    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker)
    {
        // Returning true marks the click as handled, so the map's own default marker handling does
        // not run.
        if (aMap != null) {
            if (MarkerClickWithJumpPoint)
            {
                // jumpPoint only posts its first frame, so getPosition just below still reads the
                // marker's resting position.
                jumpPoint(marker);
            }
            LatLng markerLatlng = marker.getPosition();
            if (OnMarkerClickCallback != null)
            {
                // The callback receives longitude before latitude, then the marker's title and
                // snippet, which may be null for markers added without them.
                OnMarkerClickCallback.OnMarkerClickCallback(
                        markerLatlng.longitude,
                        markerLatlng.latitude,
                        marker.getTitle(),
                        marker.getSnippet());
            }
        }
        return true;
    }


    
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap)
    {

	    // Any exception thrown by the host callback is caught and printed here, so it does not
	    // propagate back into the map.
	    try {
		    // A null bitmap or a missing callback drops the screenshot without any notice.
		    if (bitmap != null && OnMapScreenShotCallback != null)
		    {
                OnMapScreenShotCallback.OnMapScreenShotCallback(bitmap);
		    }
		    
	    } catch (Exception e)
	    {
		    e.printStackTrace();
	    }
	    
    }
    
    
    
    //地图被点击的事件监听器，点击地图触发onMapClick方法。
    
    private CallbackInterface.OnMapClickCallbackInterface OnMapClickCallback = null;
    public void SetOnMapClickCallback(CallbackInterface.OnMapClickCallbackInterface value)
    {
    	OnMapClickCallback = value;
    }

	@Override
	public void onMapClick(LatLng point) {
		if (OnMapClickCallback != null) {
			// The click position is passed longitude first, as in the other callbacks.
			OnMapClickCallback.OnMapClickCallback(point.longitude, point.latitude);
		}
	}
	
	//跳起来
    private boolean MarkerClickWithJumpPoint = true;
	public boolean GetMarkerClickWithJumpPoint()
	{
		// This flag is true by default, so marker clicks bounce unless the host turns it off.
		return MarkerClickWithJumpPoint;
	}
	public void SetMarkerClickWithJumpPoint(boolean aValue)
	{
		MarkerClickWithJumpPoint = aValue;
	} 
	//Marker Click的Callback
	private CallbackInterface.OnMarkerClickCallbackInterface OnMarkerClickCallback = null;
	public void SetOnMarkerClickCallback(CallbackInterface.OnMarkerClickCallbackInterface value)
    {
    	OnMarkerClickCallback = value;
    }
    //点击marker 动画效果
    private void jumpPoint(final Marker marker) 
    {
        // The Handler is bound to the calling thread's Looper, and every animation frame runs on
        // that thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        // The start point is the marker's screen position moved 100 pixels up, then turned back
        // into map coordinates.
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        // The animation is meant to last 1500 ms.
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() 
            {
                long elapsed = SystemClock.uptimeMillis() - start;
                // The raw fraction is 0 at the start and reaches 1 after 1500 ms. For example, at
                // 750 ms it is 0.5 before the bounce curve is applied.
                float t = interpolator.getInterpolation((float) elapsed/ duration);
                // This blends linearly between the two points: t = 0 gives the raised start point,
                // and t = 1 gives the marker's real position.
                double lng = t * markerLatlng.longitude+ (1 - t)* startLatLng.longitude;
                double lat = t * markerLatlng.latitude+ (1 - t)* startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) 
                {
                    // Frames repeat every 16 ms, about 60 per second, until the interpolated value
                    // reaches 1.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    
    
    
    /**
     * 定位功能
     */
    
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is only built when none exists.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this.getContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mlocationClient.setLocationOption(mLocationOption);
            // Location runs continuously with default client options except for high-accuracy
            // mode.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // This clears the listener and destroys the client, so the next activate builds a new one.
        stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        int ErrorCode = 0;
        String ErrorInfo = null;
        String LocationDetail = null;
        if (amapLocation != null) {
            ErrorCode = amapLocation.getErrorCode();
            ErrorInfo = amapLocation.getErrorInfo();
            LocationDetail = amapLocation.getLocationDetail();
        }
        // Fixes that arrive while mListener is null, for example after deactivate, are dropped
        // without any log, errors included.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // The fix goes to the map first so the position dot moves, whether or not a host
                // callback is set.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                if (OnLocationChangedCallback != null)
                {
                    int LocationType = amapLocation.getLocationType();
                    double Longitude = amapLocation.getLongitude();
                    double Latitude = amapLocation.getLatitude();
                    float Accuracy = amapLocation.getAccuracy();
                    String Provider = amapLocation.getProvider();
                    float Speed = amapLocation.getSpeed();
                    float Bearing = amapLocation.getBearing();
                    int Satellites = amapLocation.getSatellites();

                    String Country = amapLocation.getCountry();
                    String Province = amapLocation.getProvince();
                    String City = amapLocation.getCity();
                    String CityCode = amapLocation.getCityCode();
                    String District = amapLocation.getDistrict();
                    String AdCode = amapLocation.getAdCode();
                    String Address = amapLocation.getAddress();
                    String PoiName = amapLocation.getPoiName();
                    // The time is formatted the same way as in the standalone location wrapper.
                    String LocationTime = SdkUtils.formatUTC(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss");
                    boolean isWifiAble = amapLocation.getLocationQualityReport().isWifiAble();
                    String wifiStatus = amapLocation.getLocationQualityReport().isWifiAble() ? "开启" : "关闭";

                    int GPSStatus = amapLocation.getLocationQualityReport().getGPSStatus();
                    String GPSStatusString = Utils.getGPSStatusString(amapLocation.getLocationQualityReport().getGPSStatus());

                    OnLocationChangedCallback.OnLocationChangedCallback(
                            ErrorCode, ErrorInfo, LocationDetail, LocationType,
                            Longitude, Latitude, Accuracy, Provider,
                            Speed, Bearing, Satellites,
                            Country, Province, City, CityCode, District, AdCode, Address, PoiName,
                            LocationTime,
                            isWifiAble, wifiStatus,
                            GPSStatus, GPSStatusString);
                }
            } else {
                // This branch is only reached with a non-null location whose error code is not 0.
                String errText = "定位失败," + amapLocation.getErrorCode()
                        + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }
    
    public void stopLocation() {
        // The listener is cleared before the client stops, so a late fix is ignored by the check
        // in onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Setting the client to null lets activate create a new one later. It also makes repeated
        // calls to stopLocation do nothing.
        mlocationClient = null;
    }


}
