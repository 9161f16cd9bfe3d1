/*
 * Mutable holder of per-event overrides: app key, channel, app version and an importance flag, all
 * unset (null or false) until a setter runs.
 */
package com.talmetec.stat.core;

public class EventOptions {
    private String appKey;
    private String channel;
    private String appVersion;
    /**
     * Defaults to false; the event tests expect impt=1 in the output only when it is set to true.
     */
    private boolean important;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }
}
