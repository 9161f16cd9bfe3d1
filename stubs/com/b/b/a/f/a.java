// Stand-in for the WeChat SDK's API (billing): no WeChat app here, so every payment is answered unpaid.
package com.b.b.a.f;

import android.content.Intent;

import com.b.b.a.b.b;

public class a {

    a() {
    }

    /** Registers the app with WeChat, which is not installed here. */
    public boolean a(String appId) {
        return false;
    }

    /** Hands the pay response that the intent carries to the handler; none carried reads as cancelled, unpaid. */
    public boolean a(Intent intent, com.b.b.a.f.b handler) {
        handler.a(new b(intent.getIntExtra(b.EXTRA_TYPE, 5), intent.getIntExtra(b.EXTRA_ERR_CODE, -2),
                intent.getStringExtra(b.EXTRA_ERR_STR)));
        return true;
    }
}
