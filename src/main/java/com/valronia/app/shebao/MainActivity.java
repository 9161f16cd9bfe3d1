/*
 * Entry screen for ID card recognition. onCreate starts the OCR library's token setup, and next
 * asks for camera and storage permissions and opens the capture screen; the captured picture is
 * then sent to OCR. A result with both a name and an ID number opens IdCardActivity with them as
 * extras, while any failure only shows a toast. The picture path is taken from StorageUtils both
 * when the camera starts and when the result is read, so both calls must resolve to the same file.
 */
package com.valronia.app.shebao;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.utils.LogUtil;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.valronia.app.shebao.myself.StorageUtils;
import com.valronia.app.shebao.myself.base.BaseActivity;
import com.valronia.app.shebao.myself.permission.PermissionDeniedDialog;
import com.valronia.app.shebao.myself.permission.PermissionRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

public class MainActivity extends BaseActivity {

    private boolean recognizing;

    private void recognizeIdCard(final String idCardSide, final String filePath) {
        // Progress is shown here and hidden in both callbacks, so every OCR outcome clears it.
        showProgress("识别中...");
        IDCardParams localIDCardParams = new IDCardParams();
        localIDCardParams.setImageFile(new File(filePath));
        localIDCardParams.setIdCardSide(idCardSide);
        localIDCardParams.setDetectDirection(true);
        OCR.getInstance().recognizeIDCard(localIDCardParams, new OnResultListener() {
            public void onIdCardResult(IDCardResult idCardResult) {
                hideProgress();
                // Both the name and the ID number must be present; their string forms become the
                // username and idnumber extras that IdCardActivity reads.
                if ((idCardResult != null) && (idCardResult.getIdNumber() != null) && (idCardResult.getName() != null)) {
                    Intent intent = new Intent(MainActivity.this, IdCardActivity.class);
                    intent.putExtra("username", idCardResult.getName().toString());
                    intent.putExtra("idnumber", idCardResult.getIdNumber().toString());
                    startActivity(intent);
                } else {
                    showToast("身份识别失败，请重试！");
                }
            }

            @Override
            public void onError(OCRError error) {
                hideProgress();
                LogUtil.e("", "", error);
                showToast("身份识别失败，请重试！");
            }

            @Override
            public void onResult(Object o) {
                onIdCardResult((IDCardResult) o);
            }
        });
    }

    private void initAccessToken() {
        OCR.getInstance().initAccessToken(new OnResultListener() {
            public void onTokenReceived(AccessToken paramAnonymousAccessToken) {
                // The token value itself is not kept; success only hides the progress.
                paramAnonymousAccessToken.getAccessToken();
                hideProgress();
            }

            @Override
            public void onError(OCRError ocrError) {
                hideProgress();
                showToast("初始化失败，请退出重试");
            }

            @Override
            public void onResult(Object o) {
                onTokenReceived((AccessToken) o);
            }
        }, getApplicationContext());
    }

    private void startCamera() {
        Intent localIntent = new Intent(this, CameraActivity.class);
        // Capture always asks for the ID card front, passes the OCR license as the native token,
        // and returns under request code 102.
        localIntent.putExtra("outputFilePath", StorageUtils.getPicFile(getApplication()).getAbsolutePath());
        localIntent.putExtra("contentType", "IDCardFront");
        localIntent.putExtra("nativeToken", OCR.getInstance().getLicense());
        localIntent.putExtra("nativeEnable", true);
        startActivityForResult(localIntent, 102);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public void next(View paramView) {
        // Camera and both storage permissions are requested together. A grant opens the camera; on
        // denial a dialog appears only if some permission was denied permanently, and otherwise
        // nothing happens.
        AndPermission.with(this).permission(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}).rationale(new PermissionRationale()).onGranted(new Action()
        {
            @Override
            public void onAction(List<String> paramAnonymousList) {
                MainActivity.this.startCamera();
            }
        }).onDenied(new Action()
        {
            @Override
            public void onAction(List<String> paramAnonymousList) {
                if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, paramAnonymousList))
                    new PermissionDeniedDialog(MainActivity.this).showDeniedDialog(paramAnonymousList);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 102 result with data is handled. The returned contentType picks the
        // OCR side, and empty or unknown types are ignored.
        if ((requestCode == 102) && (resultCode == RESULT_OK) && (data != null)) {
            String contentType = data.getStringExtra("contentType");
            String picPath = StorageUtils.getPicFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType))
                    recognizeIdCard("front", picPath);
                else if ("IDCardBack".equals(contentType))
                    recognizeIdCard("back", picPath);
            }
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        showLoading();

        this.recognizing = false;

        // Token setup is started on every creation of this screen.
        initAccessToken();
    }
}
