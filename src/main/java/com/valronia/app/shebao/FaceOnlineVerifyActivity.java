/*
 * Screen that immediately launches OfflineFaceLivenessActivity with the name and ID number it
 * received, then waits for the liveness image path that comes back. A missing result or an empty
 * path closes the screen. With a path the screen stays open, and the retry button closes it when
 * no path was ever received.
 */
package com.valronia.app.shebao;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valronia.app.shebao.myself.base.BaseActivity;

public class FaceOnlineVerifyActivity extends BaseActivity implements View.OnClickListener {

    private String userName;
    private String idNumber;
    private TextView resultTip;
    private TextView livenessTip;
    private TextView scoreView;
    private ImageView avatarView;
    private Button retryButton;
    private String bestImagePath;
    private boolean verified = false;
    private boolean allowRetry = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_online_check;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen stays open only for request code 100, the one onCreate starts, with returned
        // data; any other code or a null data intent falls through to finish.
        if (requestCode == 100) {
            if (data != null) {
                bestImagePath = data.getStringExtra("bestimage_path");
                // The toast reports the missing liveness image before the screen closes.
                if (TextUtils.isEmpty(bestImagePath)) {
                    Toast.makeText(this, "离线活体图片没找到", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                BitmapFactory.decodeFile(bestImagePath);
                return;
            }
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            // Without a stored image path the button just closes the screen.
            if (TextUtils.isEmpty(bestImagePath)) {
                finish();
                return;
            }
            if (TextUtils.isEmpty(SessionHolder.getInstance().getValue())) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra("username");
            idNumber = intent.getStringExtra("idnumber");
        }
        resultTip = findViewById(R.id.result_tip_tv);
        livenessTip = findViewById(R.id.online_faceliveness_tip_tv);
        scoreView = findViewById(R.id.score_tv);
        avatarView = findViewById(R.id.avatar_iv);
        retryButton = findViewById(R.id.retry_btn);
        // The layout must contain retry_btn, otherwise setting the listener throws.
        retryButton.setOnClickListener(this);
        Intent livenessIntent = new Intent(this, OfflineFaceLivenessActivity.class);
        livenessIntent.putExtra("username", userName);
        livenessIntent.putExtra("idnumber", idNumber);
        // The launch happens on every onCreate, so a recreated activity starts the liveness check
        // again.
        startActivityForResult(livenessIntent, 100);
    }
}
