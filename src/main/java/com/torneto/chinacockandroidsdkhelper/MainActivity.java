/*
 * Sets its content from an XML resource, then looks up a view id by name through reflection.
 */
package com.torneto.chinacockandroidsdkhelper;

import android.app.Activity;
import android.os.Bundle;

import com.obnodex.onecardapp.R;
import com.torneto.chinacockbarcodescanner.R.id;

public class MainActivity extends Activity

{
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.xml.provider_paths);

        try {
            // If the field is missing, the exception is printed, not thrown.
            int btn = id.class.getField("btnScan").getInt(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
