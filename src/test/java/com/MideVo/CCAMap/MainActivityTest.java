/*
 * Runs two Robolectric checks on activities. In MainActivity, a click on the view with id
 * action_settings must be what first creates a TextToSpeech instance. The helper library's
 * MainActivity must inflate with that id, and the scanner library's btnScan resource id must hold
 * the same int as the app's own R.
 */
package com.MideVo.CCAMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.Button;

import com.obnodex.onecardapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The two screens of the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void clickCreatesNaviWithVoiceController() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Button button = activity.findViewById(R.id.action_settings);
        assertEquals("设置", button.getText().toString());
        // Robolectric's shadow keeps the most recently built TextToSpeech, so null here and
        // non-null after the click tie the creation to the click.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        button.performClick();
        assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void scannerScreenStartsAndFindsScanButtonId() throws Exception {
        Activity activity = Robolectric.setupActivity(com.torneto.chinacockandroidsdkhelper.MainActivity.class);
        assertNotNull(activity.findViewById(R.id.action_settings));
        // Reads the library's static int by reflection; passing on null works because the field is
        // static.
        assertEquals(R.id.btnScan, com.torneto.chinacockbarcodescanner.R.id.class.getField("btnScan").getInt(null));
    }
}
