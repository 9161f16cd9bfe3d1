/*
 * Session-environment event that adds the user type, an optional config object, a new-client flag
 * and the session data SessionTracker writes. BaseEvent omits the app version and channel for this
 * type.
 */
package com.talmetec.event;

import android.content.Context;

import com.talmetec.stat.core.EventOptions;
import com.talmetec.stat.core.common.DeviceUtil;
import com.talmetec.stat.core.common.SessionTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEnvEvent
    extends BaseEvent
{
    private JSONObject configJson = null;
    private SessionTracker sessionTracker;

    public SessionEnvEvent(Context paramContext, int sessionId, JSONObject paramJSONObject, EventOptions paramEventOptions)
    {
        super(paramContext, sessionId, paramEventOptions);
        // The tracker is created once per event, at construction, and fillParams uses it with no
        // thread.
        this.sessionTracker = new SessionTracker(paramContext);
        this.configJson = paramJSONObject;
    }

    @Override
    public boolean fillParams(JSONObject paramJSONObject) throws JSONException {
        if (this.userInfo != null)
            paramJSONObject.put("ut", this.userInfo.getUserType());
        if (this.configJson != null) {
            paramJSONObject.put("cfg", this.configJson);
        }
        if (DeviceUtil.isNewClient(this.context))
            paramJSONObject.put("ncts", 1);
        this.sessionTracker.fillJson(paramJSONObject, null);
        return true;
    }

    @Override
    public EventType getType()
    {
        return EventType.SESSION_ENV;
    }
}
