/*
 * Shows the name and ID number recognized from an ID card. next asks the server at
 * ServerConfig.baseUrl + /auth/checkUser whether that user may proceed. An ok VerifyResult starts
 * OfflineFaceLivenessActivity with request code 110; otherwise the server's message is shown.
 * Returning from that check with data closes this screen.
 */
package com.valronia.app.shebao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.valronia.app.shebao.myself.base.BaseActivity;
import com.valronia.app.shebao.myself.bean.VerifyResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class IdCardActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText codeEdit;
    private Button backButton;
    private String userName = "";
    private String idNumber = "";
    private boolean checked = false;

    private void startLivenessCheck() {
        Intent intent = new Intent(this, OfflineFaceLivenessActivity.class);
        intent.putExtra("username", this.userName);
        intent.putExtra("idnumber", this.idNumber);
        startActivityForResult(intent, 110);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_idcard_up;
    }

    /**
     * Its public (View) signature is the form a layout onClick attribute needs. The request sends
     * the values received in the intent, not whatever is currently typed in the two fields.
     */
    public void next(View view) {
        showProgress("查询认证状态...");
        OkHttpUtils.get().url(ServerConfig.baseUrl + "/auth/checkUser").addParams("userName", this.userName).addParams("idcardNum", this.idNumber).build().execute(new StringCallback() {
            public void onCheckUserResponse(String response, int id) {
                LogUtil.e(simpleName, "checkUserURL:" + response);
                // Gson parses the response body as a VerifyResult, and isOk decides between
                // starting the liveness check and showing the message.
                VerifyResult result = new Gson().fromJson(response, VerifyResult.class);
                LogUtil.e(simpleName, "verifyResult.getMessage():" + result.getMessage());
                if (result.isOk()) {
                    startLivenessCheck();
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onAfter(int paramAnonymousInt) {
                super.onAfter(paramAnonymousInt);
                hideProgress();
            }

            @Override
            public void onError(Call paramAnonymousCall, Exception paramAnonymousException, int paramAnonymousInt) {
                LogUtil.e(simpleName, paramAnonymousException.getMessage());
                showToast("查询认证状态异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                onCheckUserResponse(response, id);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any data intent returned from the liveness check closes this screen, whatever the result
        // code.
        if (requestCode == 110 && data != null) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //actionbar上的title
        setTitle("身份证识别结果");
        nameEdit = findViewById(R.id.IDCardNameEditText);
        codeEdit = findViewById(R.id.IDCardCodeEditText);
        backButton = findViewById(R.id.idcardFrontReturn);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null for a missing extra, which replaces the empty-string
            // defaults.
            userName = intent.getStringExtra("username");
            idNumber = intent.getStringExtra("idnumber");
            nameEdit.setText(userName);
            codeEdit.setText(idNumber);
            backButton.setEnabled(true);
        }
    }
}
