// Stand-in for AndPermission's factory of the settings service.
package com.yanzhenjie.permission;

import android.content.Context;

public class b_2 {
    public static j a(Context context) {
        return new j(context);
    }
}
