/*
 * Shows the pay detail layout inside BaseActivity's toolbar frame, titled 支付详情 once the base class
 * has set up the action bar.
 */
package com.valronia.app.shebao.myself;

import android.os.Bundle;

import com.valronia.app.shebao.R;
import com.valronia.app.shebao.myself.base.BaseActivity;

public class PayActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付详情");
    }
}
