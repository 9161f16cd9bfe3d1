/*
 * Error event carrying the printed stack trace of a Throwable and an error type. For types 2 and 3
 * it also lets SessionTracker add session details for the given thread, which is null when the
 * constructor without a thread is used.
 */
package com.talmetec.event;

import android.content.Context;

import com.talmetec.stat.core.EventOptions;
import com.talmetec.stat.core.common.JsonUtil;
import com.talmetec.stat.core.common.SessionTracker;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent
    extends BaseEvent {
    private String stackTrace;
    private int errorType;
    private int maxLength = 100;
    private Thread thread = null;

    public ErrorEvent(Context paramContext, int sessionId, int errorType, Throwable paramThrowable, EventOptions paramEventOptions) {
        super(paramContext, sessionId, paramEventOptions);
        setError(errorType, paramThrowable);
    }

    public ErrorEvent(Context paramContext, int sessionId, int errorType, Throwable paramThrowable, Thread paramThread, EventOptions paramEventOptions) {
        super(paramContext, sessionId, paramEventOptions);
        setError(errorType, paramThrowable);
        this.thread = paramThread;
    }

    private void setError(int errorType, Throwable paramThrowable) {
        // With a null throwable nothing is stored, so errorType stays 0 and stackTrace stays null.
        if (paramThrowable != null) {
            StringWriter localStringWriter = new StringWriter();
            PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
            // printStackTrace writes the full trace, causes included, into the string buffer,
            // which is read before the writer is closed.
            paramThrowable.printStackTrace(localPrintWriter);
            this.stackTrace = localStringWriter.toString();
            this.errorType = errorType;
            localPrintWriter.close();
        }
    }

    @Override
    public boolean fillParams(JSONObject paramJSONObject)
            throws JSONException {
        JsonUtil.safePut(paramJSONObject, "er", this.stackTrace);
        paramJSONObject.put("ea", this.errorType);
        // A new SessionTracker is built on each call here; all other error types skip it.
        if ((this.errorType == 2) || (this.errorType == 3))
            new SessionTracker(this.context).fillJson(paramJSONObject, this.thread);
        return true;
    }

    @Override
    public EventType getType() {
        return EventType.ERROR;
    }
}
