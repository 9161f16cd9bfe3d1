package com.valronia.app.shebao;

/**
 * 人脸识别license
 */

public class FaceLicenseConfig {

    /**
     * 授权序列号
     */
    public static String appLicenseId = "YOUR_FACE_LICENSE_ID";

    /**
     * 授权文件名称
     */
    public static String licenseFileName = "idl-license.face-android";
}
