// Stand-in for the Baidu OCR camera screen: the camera is a device, so a picture already at outputFilePath is the shot.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        if (outputFilePath != null && new File(outputFilePath).length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("contentType", getIntent().getStringExtra("contentType")));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
