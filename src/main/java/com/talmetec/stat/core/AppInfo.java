/*
 * Reads per-app identity values: the app key and channel from the manifest's application
 * meta-data, a custom user id from the shared stat preferences, and the platform's ANDROID_ID.
 * Every getter may return null, so callers must handle absent values.
 */
package com.talmetec.stat.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.talmetec.stat.core.common.DeviceUtil;

public final class AppInfo {
    public static final String META_APP_KEY = "TALMETEC_APPKEY";
    public static final String META_CHANNEL = "TALMETEC_CHANNEL";
    public static final String PREF_CUSTOM_USER_ID = "custom_user_id";

    private AppInfo() {
    }

    public static String getAppKey(Context context) {
        return metaData(context, META_APP_KEY);
    }

    public static String getChannel(Context context) {
        return metaData(context, META_CHANNEL);
    }

    public static String getCustomUserId(Context context) {
        return DeviceUtil.prefs(context).getString(PREF_CUSTOM_USER_ID, null);
    }

    public static String getMachineId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Fetches the application's meta-data Bundle and turns any value into text, so a numeric entry
     * such as 12 comes back as "12"; a missing Bundle, key or package gives null.
     */
    private static String metaData(Context context, String name) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
