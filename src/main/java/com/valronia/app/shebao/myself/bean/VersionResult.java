/*
 * Serializable holder with a numeric code, a description and an update URL; toString prints
 * updateUrl under the label update_url.
 */
package com.valronia.app.shebao.myself.bean;

import java.io.Serializable;

public class VersionResult implements Serializable {
    private static final long serialVersionUID = -470903358L;
    public int code;
    public String desc;
    public String updateUrl;

    @Override
    public String toString() {
        return "VersionResult{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", update_url='" + updateUrl + '\'' +
                '}';
    }
}
