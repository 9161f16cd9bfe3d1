package com.valronia.app.shebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.b.b.a.b.b;
import com.valronia.app.shebao.myself.PayActivity;
import com.valronia.app.shebao.myself.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Intent payResponse(int type, int errCode, String errStr) {
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(b.EXTRA_TYPE, type).putExtra(b.EXTRA_ERR_CODE, errCode).putExtra(b.EXTRA_ERR_STR, errStr);
    }

    @Test
    public void payScreenSitsUnderToolbarTitledPayDetails() {
        PayActivity activity = Robolectric.setupActivity(PayActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("支付详情", toolbar.getTitle().toString());
        assertSame(toolbar, ((ViewGroup) toolbar.getParent()).getChildAt(0));
        assertEquals(2, ((ViewGroup) toolbar.getParent()).getChildCount());
    }

    @Test
    public void homeArrowActsAsBack() {
        PayActivity activity = Robolectric.setupActivity(PayActivity.class);
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payResultWithoutResponseIsUnpaid() {
        WXPayEntryActivity activity = Robolectric.setupActivity(WXPayEntryActivity.class);
        Ui.idle();
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payResultsOfTestsOwnResponses() {
        ActivityController<WXPayEntryActivity> controller =
                Robolectric.buildActivity(WXPayEntryActivity.class, payResponse(1, 0, "分享成功")).setup();
        Ui.idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
        controller.newIntent(payResponse(5, -1, "签名错误"));
        Ui.idle();
        assertEquals("配置错误:签名错误", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        controller.newIntent(payResponse(5, 0, null));
        Ui.idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
