/*
 * Device and install helpers backed by the private "talmetec_stat" preferences file, which AppInfo
 * and SessionManager share. They provide the app version, a persistent event counter, a
 * first-install check, a stored clock offset, the OS label and a once-per-version new-client flag.
 */
package com.talmetec.stat.core.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class DeviceUtil {
    public static final String PREFS_NAME = "talmetec_stat";
    public static final String PREF_TIME_DIFF = "time_diff";
    private static final String PREF_EVENT_INDEX = "event_index";
    private static final String PREF_CLIENT_VERSION = "client_version";

    private DeviceUtil() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /**
     * The class-wide lock makes read, increment and write one step within the process: the first
     * call returns 1, then 2 and so on. apply updates the in-memory preferences at once, so the
     * next call already sees the new value. Past Integer.MAX_VALUE the sum wraps to
     * Integer.MIN_VALUE.
     */
    public static synchronized int getEventIndex(Context context) {
        SharedPreferences prefs = prefs(context);
        int next = prefs.getInt(PREF_EVENT_INDEX, 0) + 1;
        prefs.edit().putInt(PREF_EVENT_INDEX, next).apply();
        return next;
    }

    public static int getInstallState(Context context) {
        PackageInfo info = packageInfo(context);
        // Equal install and update times mean the app was never updated; missing package info also
        // gives 0.
        return info != null && info.firstInstallTime == info.lastUpdateTime ? 1 : 0;
    }

    // The difference is stored in seconds; inMillis asks for milliseconds instead.
    public static long getTimeDiff(Context context, boolean inMillis) {
        long seconds = prefs(context).getLong(PREF_TIME_DIFF, 0L);
        // Example: a stored 3 gives 3000 when inMillis is true; with nothing stored the result is
        // 0.
        return inMillis ? seconds * 1000L : seconds;
    }

    public static String getOsName(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static synchronized boolean isNewClient(Context context) {
        // A missing version name becomes the text "null", which is stored and compared like any
        // other version.
        String version = String.valueOf(getAppVersion(context));
        SharedPreferences prefs = prefs(context);
        // True only on the first call for each version; the stored value is then replaced, so
        // switching back to an earlier version also counts as new.
        if (version.equals(prefs.getString(PREF_CLIENT_VERSION, null))) {
            return false;
        }
        prefs.edit().putString(PREF_CLIENT_VERSION, version).apply();
        return true;
    }
}
