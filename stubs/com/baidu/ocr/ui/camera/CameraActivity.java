// Stand-in for the Baidu OCR SDK's camera screen: a plain activity, as a device camera can't be had.
package com.baidu.ocr.ui.camera;

import android.app.Activity;

public class CameraActivity extends Activity {
}
