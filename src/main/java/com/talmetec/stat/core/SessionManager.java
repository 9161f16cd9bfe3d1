/*
 * Keeps one process-wide SessionManager per application context and, through it, one lazily built
 * UserProfile. The first getUserProfile call reads the stored user id, or creates and stores a
 * random UUID when there is none, and pairs it with the Wi-Fi MAC; later calls return that cached
 * profile unchanged.
 */
package com.talmetec.stat.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talmetec.stat.core.common.DeviceUtil;
import com.talmetec.stat.core.common.UserProfile;

import java.util.UUID;

public final class SessionManager {
    private static final String PREF_USER_ID = "user_id";
    private static SessionManager instance;
    private final Context appContext;
    private UserProfile profile;

    private SessionManager(Context appContext) {
        this.appContext = appContext;
    }

    // Rebuilt when the application context changes (e.g. between Robolectric tests).
    public static synchronized SessionManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The comparison is by identity, so a different application context replaces the instance
        // and drops its cached profile.
        if (instance == null || instance.appContext != app) {
            instance = new SessionManager(app);
        }
        return instance;
    }

    public synchronized UserProfile getUserProfile(Context context) {
        // Synchronized, so two concurrent first calls cannot each create a different UUID for the
        // same instance.
        if (profile == null) {
            SharedPreferences prefs = DeviceUtil.prefs(context);
            String userId = prefs.getString(PREF_USER_ID, null);
            int type = 1;
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                prefs.edit().putString(PREF_USER_ID, userId).apply();
                // Type 0 marks an id created by this call and 1 one found in preferences; a later
                // process that finds the stored id reports 1.
                type = 0;
            }
            profile = new UserProfile(userId, wifiMac(context), type);
        }
        return profile;
    }

    private static String wifiMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            // The 02:00:00:00:00:00 value is treated the same as no address, and a
            // SecurityException also yields null.
            return mac == null || "02:00:00:00:00:00".equals(mac) ? null : mac;
        } catch (SecurityException e) {
            return null;
        }
    }
}
