/*
 * Extends the liveness detection screen so that, after a successful check, the best captured frame
 * is saved as a JPEG and posted to the server's image comparison endpoint together with the stored
 * ID-card picture, user name and ID number. onCreate prepares the alert builder and progress
 * dialog and reads the name and ID number from the launching intent. onLivenessCompletion then
 * calls saveBestImage, which writes the face file and then calls compareImages. Every outcome ends
 * in showAlert, whose confirm button finishes the activity; a successful comparison first sets
 * result code 120 with the face file path.
 */
package com.valronia.app.shebao;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.ocr.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.valronia.app.shebao.util.FileUtils;
import com.valronia.app.shebao.myself.StorageUtils;
import com.valronia.app.shebao.myself.bean.VerifyResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 活体检测页面
 */
public class OfflineFaceLivenessActivity extends FaceLivenessActivity {
    /**
     * Shown while the save and comparison run; dismissProgress hides it and onDestroy dismisses
     * it.
     */
    private ProgressDialog progressDialog;
    /**
     * Reused for every alert; showAlert sets its title, message and button each time.
     */
    private AlertDialog.Builder alertBuilder;
    private String bestImageBase64;
    /**
     * Sent as userName and idcardNum; onCreate overwrites both from the intent's "username" and
     * "idnumber" extras.
     */
    private String userName = "";
    private String idNumber = "";

    /**
     * Reads both image files fully into memory and Base64-encodes them without line breaks, so
     * they go as plain form fields. An IOException while reading gets the same retry alert as a
     * network error.
     */
    private void compareImages() {
        File picFile = StorageUtils.getPicFile(this);
        File faceFile = StorageUtils.getFaceFile(this);
        try {
            String idcardBase64 = Base64Utils.encodeToString(FileUtils.readBytes(picFile), Base64.NO_WRAP);
            String faceFileBase64 = Base64Utils.encodeToString(FileUtils.readBytes(faceFile), Base64.NO_WRAP);
            LogUtil.d(TAG, "idcardBase64 length:" + idcardBase64.length());
            LogUtil.d(TAG, "faceFileBase64 length:" + faceFileBase64.length());
            // The request is asynchronous, so this method returns at once and the progress dialog
            // stays up until one of the callbacks hides it.
            OkHttpUtils.post().url(ServerConfig.baseUrl + "/auth/imageComparison")
                    .addParams("idcardPic", idcardBase64)
                    .addParams("livePic", faceFileBase64)
                    .addParams("userName", userName)
                    .addParams("idcardNum", idNumber)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int i) {
                    dismissProgress();
                    showAlert("提示", "对比时出现异常,请重试");
                    LogUtil.e(TAG, "onError", e);
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissProgress();
                    LogUtil.e(TAG, "onResponse:" + response);
                    // The response body is parsed as VerifyResult JSON, and isOk chooses between
                    // the success alert and showing the server's message.
                    final VerifyResult result = new Gson().fromJson(response, VerifyResult.class);
                    if (result.isOk()) {
                        // Result code 120 with the extra bestimage_path tells the caller where the
                        // saved face file is. It is set before the alert, so it is already in
                        // place when the confirm button finishes the activity.
                        setResult(120, getIntent().putExtra("bestimage_path", StorageUtils.getFaceFile(getApplicationContext()).getAbsolutePath()));
                        showAlert("认证结果", "恭喜您认证成功！");
                    } else {
                        showAlert("提示", result.getMessage());
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            dismissProgress();
            showAlert("提示", "对比时出现异常,请重试");
        }
    }

    /**
     * Posts to the UI thread because network callbacks and the completion path call it. Confirming
     * always dismisses the dialog and finishes the activity, so every alert ends this screen.
     */
    private void showAlert(final String title, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertBuilder.setTitle(title).setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() { // 点击“确定”后的操作

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Takes the frame stored under bestImage0 and writes it as a JPEG at quality 80 into the face
     * file. The comparison starts only after the stream is closed, so compareImages reads a
     * complete file.
     */
    private void saveBestImage(HashMap<String, String> base64ImageMap) {
        String bestImage0 = base64ImageMap.get("bestImage0");
        Bitmap bitmap = base64ToBitmap(bestImage0);
        try {
            FileOutputStream faceFileOS = new FileOutputStream(StorageUtils.getFaceFile(getApplicationContext()));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, faceFileOS);
            faceFileOS.close();
            compareImages();
        } catch (IOException e) {
            e.printStackTrace();
            showAlert("提示", "存放活体识别图像时出错：" + e.getMessage() + ",请联系工作人员");
            LogUtil.e(TAG, "保存facePic", e);
        }
    }

    /**
     * Hides rather than dismisses, so the same dialog can be shown again later.
     */
    private void dismissProgress() {
        if (progressDialog != null)
            progressDialog.hide();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertBuilder = new AlertDialog.Builder(this);
        progressDialog = new ProgressDialog(this);
        progressDialog = new ProgressDialog(this, 0);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载中...");
        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra("username");
            idNumber = intent.getStringExtra("idnumber");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Saving and comparing start only when the status is OK and the parent's mIsCompletion flag is
     * set. The three timeout statuses show a retry alert, and any other status shows nothing here.
     */
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        //保存最佳图到文件
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            LogUtil.i(TAG, Thread.currentThread().getName());
            progressDialog.setMessage("结果比对中...");
            progressDialog.show();
            LogUtil.i(TAG, "最佳图片base64：" + bestImageBase64);
            saveBestImage(base64ImageMap);
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            showAlert("提示", "活体检测采集超时,请重新检测");
        }
    }
}
