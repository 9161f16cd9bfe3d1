// Stand-in for the WeChat SDK's API factory.
package com.b.b.a.f;

import android.content.Context;

public class c {
    public static a a(Context context, String appId) {
        return new a();
    }
}
