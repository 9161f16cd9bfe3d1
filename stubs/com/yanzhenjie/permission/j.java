// Stand-in for AndPermission's settings service: a() opens this app's system settings screen, b() cancels.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class j {

    private final Context context;

    j(Context context) {
        this.context = context;
    }

    public void a() {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public void b() {
        // Nothing was started, so there is nothing to undo.
    }
}
