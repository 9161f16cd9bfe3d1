/*
 * Puts a string into a JSON object only when it is non-null and not blank, and leaves any existing
 * entry for that key untouched.
 */
package com.talmetec.stat.core.common;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static void safePut(JSONObject json, String key, String value) throws JSONException {
        if (DeviceUtil.isNotEmpty(value)) {
            json.put(key, value);
        }
    }
}
