/*
 * Activity with the pay result layout. It passes its launching Intent, and each later one from
 * onNewIntent, to payApi.a with itself as the second argument, and its response callback turns the
 * result into a toast.
 */
package com.valronia.app.shebao.myself.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.b.b.a.f.c;
import com.valronia.app.shebao.R;
import com.valronia.app.shebao.myself.base.BaseActivity;

public class WXPayEntryActivity extends BaseActivity implements com.b.b.a.f.b {

    private com.b.b.a.f.a payApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payApi = c.a(this, "");
        payApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest Intent for any later reads.
        setIntent(intent);
        payApi.a(intent, this);
    }

    @Override
    public void a(com.b.b.a.b.a baseReq) {

    }

    @Override
    public void a(com.b.b.a.b.b baseResp) {
        // 5: 支付结果
        if (baseResp.a() == 5) {
            Log.d("info", "onPayFinish,errCode=" + baseResp.a);
            // Only the values 0, -1 and -2 finish the activity; any other value is just logged and
            // the screen stays open.
            if (baseResp.a == 0) {
                showToast("支付成功");
                finish();
            } else if (baseResp.a == -1) {
                showToast("配置错误:" + baseResp.b_3);
                finish();
            } else if (baseResp.a == -2) {
                showToast("用户取消");
                finish();
            }

        } else {
            // Any other type shows the b_3 text as a toast without finishing the activity.
            showToast(baseResp.b_3);
        }
    }
}
