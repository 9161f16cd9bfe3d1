/*
 * Read-only reply holder with no setters or constructor, so a fresh instance reports ok as false
 * and message as null.
 */
package com.valronia.app.shebao.myself.bean;

import java.io.Serializable;

/**
 * 认证服务器的应答，如 {"ok":true,"message":"..."}
 */
public class VerifyResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean ok;
    private String message;

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }
}
