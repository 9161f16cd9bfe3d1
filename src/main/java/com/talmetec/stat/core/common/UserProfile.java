/*
 * Immutable result of SessionManager.getUserProfile: the user id, a Wi-Fi MAC that may be null,
 * and the type, 0 for a newly created id or 1 for a stored one.
 */
package com.talmetec.stat.core.common;

public class UserProfile {
    private final String userId;
    private final String mac;
    private final int userType;

    public UserProfile(String userId, String mac, int userType) {
        this.userId = userId;
        this.mac = mac;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }

    public int getUserType() {
        return userType;
    }
}
