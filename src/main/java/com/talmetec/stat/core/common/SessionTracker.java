/*
 * Writes device and environment fields into the caller's JSON object: OS release, model, maker,
 * screen size, language, time zone and, when a thread is given, its name.
 */
package com.talmetec.stat.core.common;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker {
    private final Context context;

    public SessionTracker(Context context) {
        this.context = context;
    }

    public void fillJson(JSONObject json, Thread thread) throws JSONException {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JsonUtil.safePut(json, "ov", Build.VERSION.RELEASE);
        JsonUtil.safePut(json, "md", Build.MODEL);
        JsonUtil.safePut(json, "mf", Build.MANUFACTURER);
        // Screen size is always written as width x height in pixels, e.g. "1080x1920"; safePut
        // skips the other fields when they are blank.
        json.put("sr", dm.widthPixels + "x" + dm.heightPixels);
        JsonUtil.safePut(json, "lg", Locale.getDefault().getLanguage());
        JsonUtil.safePut(json, "tz", TimeZone.getDefault().getID());
        if (thread != null) {
            JsonUtil.safePut(json, "tn", thread.getName());
        }
    }
}
