/*
 * Test activity that sets its layout and attaches a click listener to a button found by id. Each
 * tap creates an AmapNavi, which initialises its speech controller, but no route page is opened
 * here.
 */
package com.MideVo.CCAMap;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.obnodex.onecardapp.R;

public class MainActivity extends Activity {

	private LatLng              latlng = new LatLng(31.50016,104.734175);
	private com.amap.api.maps2d.AMap aMap;
	private AMapView aMapView;
	private MarkerOptions markerOption;
	
	private AmapNavi amapNavi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        setContentView(R.xml.provider_paths);

		Button btnStart = this.findViewById(com.MideVo.CCXFVoice.R.id.action_settings);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Each tap builds a new AmapNavi that replaces the previous one, and the TTS
            	// controller's init runs again every time.
            	amapNavi = new AmapNavi(getApplicationContext());
            }
        });
        
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No menu items are added before returning true.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();

		return super.onOptionsItemSelected(item);
	}
}
