package com.MideVo.CCBaiduOCR;

import android.content.Context;

import java.io.File;

/**
 * Where the camera screen saves the picture to recognise.
 */
public class FileUtil {
    public static File getSaveFile(Context context) {
        // The name is fixed, so each new picture overwrites the last one in the app's files
        // directory.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
