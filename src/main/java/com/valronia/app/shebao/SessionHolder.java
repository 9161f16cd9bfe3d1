/*
 * Lazily creates a single shared SessionHolder with double-checked locking on a volatile field, so
 * every getInstance caller gets the same object and value.
 */
package com.valronia.app.shebao;

public class SessionHolder {

    private static volatile SessionHolder instance;
    private String value;

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }

    public String getValue() {
        return value;
    }
}
