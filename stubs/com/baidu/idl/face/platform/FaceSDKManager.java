// Stand-in for the Baidu face SDK's manager: keeps the config; the licence check leaves it unlicensed.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class FaceSDKManager {

    private static final FaceSDKManager instance = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return instance;
    }

    /** The licence check: the licence server stand-in refuses every licence, so detection never runs. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        try {
            context.getAssets().open(licenseFileName).close();
            Log.e("FaceSDKManager", "licence " + licenseId + " refused by the licence server: the face SDK stays unlicensed");
        } catch (IOException e) {
            Log.e("FaceSDKManager", "licence file " + licenseFileName + " not in the app's assets: the face SDK stays unlicensed");
        }
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
