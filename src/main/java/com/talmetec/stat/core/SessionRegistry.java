/*
 * Per-application-context singleton that reports the mobile network operator name. Like
 * SessionManager, it is replaced whenever getInstance sees a different application context.
 */
package com.talmetec.stat.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talmetec.stat.core.common.DeviceUtil;

public final class SessionRegistry {
    private static SessionRegistry instance;
    private final Context appContext;

    private SessionRegistry(Context appContext) {
        this.appContext = appContext;
    }

    // Rebuilt when the application context changes (e.g. between Robolectric tests).
    public static synchronized SessionRegistry getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new SessionRegistry(app);
        }
        return instance;
    }

    public String getCarrier() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // A missing service, a null name or a whitespace-only name all give null, so callers never
        // see an empty carrier.
        return DeviceUtil.isNotEmpty(name) ? name : null;
    }
}
