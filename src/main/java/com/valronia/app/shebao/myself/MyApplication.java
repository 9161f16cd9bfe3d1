/*
 * Sets up process-wide services when the app starts. The face SDK is initialized with its license
 * and then tuned with quality thresholds and a liveness action list. OkHttpUtils gets a shared
 * client with 10-second connect and read timeouts, and then CrashHandler is installed. Because the
 * crash handler is installed only after the face and HTTP setup, an exception thrown during those
 * two steps is not written to its log.
 */
package com.valronia.app.shebao.myself;

import android.app.Application;

import com.b.b.a.f.c;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.valronia.app.shebao.FaceLicenseConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initFaceSdk();
        initOkHttp();
        CrashHandler.getInstance().init(this);
        registerWxApi();
    }

    /**
     * 注册到微信
     */
    private void registerWxApi() {
        com.b.b.a.f.a wxApi = c.a(this, null);
        wxApi.a("");
    }

    /**
     *服务器连接和读取超时
     */
    private void initOkHttp() {
        // 10000 ms is 10 s for connecting and for each read; the write timeout stays at the
        // builder default.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 离线活体检测
     */
    private void initFaceSdk() {
        // Must run before configureFaceSdk, which reads the config held by this same manager and
        // writes it back.
        FaceSDKManager.getInstance().initialize(this, FaceLicenseConfig.appLicenseId, FaceLicenseConfig.licenseFileName);
        configureFaceSdk();

    }

    /**
     * face sdk 配置
     */
    private void configureFaceSdk() {
        // The config object is changed in place and handed back to the manager at the end of this
        // method.
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();

        // 模糊度阈值
        faceConfig.setBlurnessValue(0.5f);
        // 光照阈值
        faceConfig.setBrightnessValue(40f);
        // 裁剪人脸大小
        faceConfig.setCropFaceValue(400);
        // 人脸pitch，人脸上下俯仰角度
        faceConfig.setHeadPitchValue(10);
        // 人脸roll，人脸平面内旋转角度
        faceConfig.setHeadRollValue(10);
        // 人脸yaw，人脸左右偏转角度
        faceConfig.setHeadYawValue(10);
        // 最小检测人脸
        faceConfig.setMinFaceSize(200);
        // 非人脸阈值
        faceConfig.setNotFaceValue(0.6f);

        // 遮挡阈值
        faceConfig.setOcclusionValue(0.5f);

        // 是否进行质量检测 true 检测 false 不检测
        faceConfig.setCheckFaceQuality(true);

        // 设置实时活体方案
        List<LivenessTypeEnum> livenessTypeList = new ArrayList<LivenessTypeEnum>();
        livenessTypeList.add(LivenessTypeEnum.Mouth);
        livenessTypeList.add(LivenessTypeEnum.Eye);
        livenessTypeList.add(LivenessTypeEnum.HeadUp);
        livenessTypeList.add(LivenessTypeEnum.HeadDown);
        livenessTypeList.add(LivenessTypeEnum.HeadLeft);
        livenessTypeList.add(LivenessTypeEnum.HeadRight);
        livenessTypeList.add(LivenessTypeEnum.HeadLeftOrRight);
        faceConfig.setLivenessTypeList(livenessTypeList);

        // 设置检测是否播放声音
        faceConfig.setSound(true);
        // 随机选取活体动作及动作个数
        faceConfig.setLivenessRandom(true);
        // The count of 3 goes with the random flag above and the seven-entry action list built
        // earlier.
        faceConfig.setLivenessRandomCount(3);
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }
}
