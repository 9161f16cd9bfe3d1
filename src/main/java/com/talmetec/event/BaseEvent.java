/*
 * Base of every analytics event: the constructor takes the common fields (app key, channel, app
 * version, custom user id, user profile, per-event index and a process-wide machine id) from
 * AppInfo and the device helpers, and lets non-empty EventOptions values override them. fillJson
 * writes those fields under short keys into a JSONObject and then calls the subclass's fillParams
 * to add the keys for its type. toJsonString wraps that result into a string. getType is called
 * inside this constructor, before any subclass field is initialized, so every implementation must
 * return a constant.
 */
package com.talmetec.event;

import android.content.Context;

import com.talmetec.base.common.util.text.StringChecker;
import com.talmetec.stat.core.EventOptions;
import com.talmetec.stat.core.SessionManager;
import com.talmetec.stat.core.common.DeviceUtil;
import com.talmetec.stat.core.common.JsonUtil;
import com.talmetec.stat.core.common.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {
    /**
     * Static, so one value is shared by every event in the process; it is fetched from AppInfo
     * again only while StringChecker rejects the cached value.
     */
    protected static String machineId = null;
    protected String appKey = null;
    protected UserProfile userInfo = null;
    protected String customId = null;
    protected String channel = null;
    protected String appVersion = null;
    protected boolean important = false;
    private EventOptions options = null;
    protected Context context;
    protected long timestamp;
    protected int sessionId;
    protected int index;

    BaseEvent(Context paramContext, int sessionId, EventOptions paramEventOptions) {
        this.context = paramContext;
        // Seconds, not milliseconds: 12345678 ms divides to 12345 and the fraction is dropped.
        this.timestamp = (System.currentTimeMillis() / 1000);
        this.sessionId = sessionId;
        this.channel = com.talmetec.stat.core.AppInfo.getChannel(this.context);
        this.appVersion = DeviceUtil.getAppVersion(this.context);
        this.appKey = com.talmetec.stat.core.AppInfo.getAppKey(this.context);
        // Defaults are read first, and an option replaces one only when the option's own value is
        // non-empty; important, however, is always copied whenever options are given.
        if (paramEventOptions != null) {
            this.options = paramEventOptions;
            if (DeviceUtil.isNotEmpty(paramEventOptions.getAppKey()))
                this.appKey = paramEventOptions.getAppKey();
            if (DeviceUtil.isNotEmpty(paramEventOptions.getChannel()))
                this.channel = paramEventOptions.getChannel();
            if (DeviceUtil.isNotEmpty(paramEventOptions.getAppVersion()))
                this.appVersion = paramEventOptions.getAppVersion();
            this.important = paramEventOptions.isImportant();
        }
        this.customId = com.talmetec.stat.core.AppInfo.getCustomUserId(this.context);
        this.userInfo = SessionManager.getInstance(this.context).getUserProfile(this.context);
        // Network-detector events take the negative of their type code as index instead of calling
        // DeviceUtil.getEventIndex.
        if (getType() != EventType.NETWORK_DETECTOR)
            this.index = DeviceUtil.getEventIndex(this.context);
        else
            this.index = (-EventType.NETWORK_DETECTOR.getCode());
        // Reload the machine id unless it is already valid; fall back to "0".
        if ((!StringChecker.isValid(machineId)) && (
                !DeviceUtil.isNotEmpty(machineId = com.talmetec.stat.core.AppInfo.getMachineId(this.context)))) {
            machineId = "0";
        }
    }

    public abstract boolean fillParams(JSONObject paramJSONObject)
            throws JSONException;

    public abstract EventType getType();

    /**
     * Any Throwable, including one from fillParams, ends in false and leaves the object partly
     * filled. Common keys go in before fillParams, so a subclass that puts the same key replaces
     * the base value.
     */
    public boolean fillJson(JSONObject paramJSONObject) {
        try {
            JsonUtil.safePut(paramJSONObject, "ky", this.appKey);
            paramJSONObject.put("et", getType().getCode());
            if (this.userInfo != null) {
                paramJSONObject.put("ui", this.userInfo.getUserId());
                JsonUtil.safePut(paramJSONObject, "mc", this.userInfo.getMac());
                int userType = this.userInfo.getUserType();
                paramJSONObject.put("ut", userType);
                if ((userType == 0) && (DeviceUtil.getInstallState(this.context) == 1)) {
                    paramJSONObject.put("ia", 1);
                }
            }
            JsonUtil.safePut(paramJSONObject, "cui", this.customId);
            if (getType() != EventType.SESSION_ENV) {
                JsonUtil.safePut(paramJSONObject, "av", this.appVersion);
                JsonUtil.safePut(paramJSONObject, "ch", this.channel);
            }
            if (this.important)
                paramJSONObject.put("impt", 1);
            JsonUtil.safePut(paramJSONObject, "mid", machineId);
            paramJSONObject.put("cch", "wxop");
            paramJSONObject.put("idx", this.index);
            paramJSONObject.put("si", this.sessionId);
            paramJSONObject.put("ts", this.timestamp);
            paramJSONObject.put("dts", DeviceUtil.getTimeDiff(this.context, false));
            return fillParams(paramJSONObject);
        } catch (Throwable localThrowable) {
        }
        return false;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public EventOptions getOptions() {
        return this.options;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isImportant() {
        return this.important;
    }

    /**
     * Returns an empty string, never null, when fillJson reports false or anything throws, so
     * callers must treat "" as failure.
     */
    public String toJsonString() {
        try {
            JSONObject localJSONObject = new JSONObject();
            if (fillJson(localJSONObject))
                return localJSONObject.toString();
        } catch (Throwable localThrowable) {
        }
        return "";
    }
}
