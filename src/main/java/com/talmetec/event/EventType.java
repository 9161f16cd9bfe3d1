/*
 * Enumerates event kinds, each with a fixed numeric code from 1 to 5 that getCode returns.
 */
package com.talmetec.event;

public enum EventType {
    CUSTOM(1),
    ERROR(2),
    NETWORK_MONITOR(3),
    NETWORK_DETECTOR(4),
    SESSION_ENV(5);

    private final int code;

    EventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
