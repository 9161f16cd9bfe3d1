// Stand-in for the WeChat SDK's response: type a(), error code a, error text b_3.
package com.b.b.a.b;

public class b {

    /** The intent extras that carry a response. */
    public static final String EXTRA_TYPE = "wx_resp_type";
    public static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    public static final String EXTRA_ERR_STR = "wx_resp_err_str";

    private final int type;
    public int a;
    public String b_3;

    public b(int type, int errCode, String errStr) {
        this.type = type;
        this.a = errCode;
        this.b_3 = errStr;
    }

    public int a() {
        return type;
    }
}
