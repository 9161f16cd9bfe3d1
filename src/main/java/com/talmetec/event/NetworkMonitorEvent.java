/*
 * Network-monitor event reporting the OS name, the carrier read from SessionRegistry at
 * construction, and a speed string that setSpeed supplies before serialization.
 */
package com.talmetec.event;

import android.content.Context;

import com.talmetec.stat.core.EventOptions;
import com.talmetec.stat.core.SessionRegistry;
import com.talmetec.stat.core.common.DeviceUtil;
import com.talmetec.stat.core.common.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkMonitorEvent extends BaseEvent {
    /**
     * Static: the first construction fills it, and every later instance in the process reuses it.
     */
    private static String osName = null;
    private String carrier = null;
    private String speed = null;

    public NetworkMonitorEvent(Context paramContext, int sessionId, EventOptions paramEventOptions) {
        super(paramContext, sessionId, paramEventOptions);
        this.carrier = SessionRegistry.getInstance(paramContext).getCarrier();
        if (osName == null)
            osName = DeviceUtil.getOsName(paramContext);
    }

    public void setSpeed(String paramString) {
        this.speed = paramString;
    }

    @Override
    public boolean fillParams(JSONObject paramJSONObject)
            throws JSONException {
        JsonUtil.safePut(paramJSONObject, "op", osName);
        JsonUtil.safePut(paramJSONObject, "cn", this.carrier);
        // Plain put, so a speed that was never set (null) removes the sp key rather than writing a
        // value.
        paramJSONObject.put("sp", this.speed);
        return true;
    }

    @Override
    public EventType getType() {
        // Because the type is NETWORK_MONITOR and not NETWORK_DETECTOR, BaseEvent takes this
        // event's index from DeviceUtil.getEventIndex.
        return EventType.NETWORK_MONITOR;
    }

}
