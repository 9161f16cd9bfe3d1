/*
 * Robolectric tests for the identity check. The ID-card screen asks the server whether the name
 * and ID number match and then opens the liveness screen. The liveness screen compares the live
 * face with the stored ID-card picture and reports through alerts and a result. The online verify
 * screen starts liveness and handles its result. Every test gets a fresh AuthServer that knows
 * exactly one person and is reached through the static ServerConfig.baseUrl.
 */
package com.valronia.app.shebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import com.baidu.idl.face.platform.FaceStatusEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import authserver.AuthServer;

@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest {

    private static final String NAME = "王五";
    private static final String ID = "440103199001011234";
    private AuthServer server;

    @Before
    public void startServer() throws IOException {
        // Each person line is a name and an ID number joined by a comma; only this pair is known,
        // so any other name fails the check.
        server = new AuthServer(List.of(NAME + "," + ID));
        ServerConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent person(Class<? extends Activity> screen, String name) {
        // The screens under test are expected to read the person from the username and idnumber
        // extras.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("username", name).putExtra("idnumber", ID);
    }

    private static String toastAfterCheckOf(String name) throws InterruptedException {
        // Clears earlier toasts so that a stale one cannot satisfy the wait.
        ShadowToast.reset();
        Ui.click(Robolectric.buildActivity(IdCardActivity.class, person(IdCardActivity.class, name)).setup().get(), "下一步");
        // The check waits on a server reply, so the toast is polled through Ui.waitFor rather than
        // read at once.
        return Ui.waitFor(ShadowToast::getTextOfLatestToast);
    }

    /** The liveness screen as started, with the ID-card picture taken and a detection that ended with the face. */
    private static OfflineFaceLivenessActivity liveness(Intent started, boolean faceAlike, FaceStatusEnum status) throws IOException {
        // pic.jpg in the files directory is the ID-card picture, the same path MainActivityTest's
        // camera screen is told to write.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.jpg").toPath(), Ui.picture(true));
        OfflineFaceLivenessActivity activity = Robolectric.buildActivity(OfflineFaceLivenessActivity.class, started).setup().get();
        HashMap<String, String> images = new HashMap<>();
        // The best live frame is Ui.picture(faceAlike) in Base64 without line breaks; with true it
        // is the very image written as the ID-card picture.
        images.put("bestImage0", Base64.encodeToString(Ui.picture(faceAlike), Base64.NO_WRAP));
        // Calls the detection callback directly, so no camera or real detection runs.
        activity.onLivenessCompletion(status, "", images);
        return activity;
    }

    private static String alertMessage() throws InterruptedException {
        return shadowOf(Ui.alert()).getMessage().toString();
    }

    @Test
    public void idCardScreenChecksPersonThenOpensLiveness() throws Exception {
        IdCardActivity activity = Robolectric.buildActivity(IdCardActivity.class, person(IdCardActivity.class, NAME)).setup().get();
        assertEquals("身份证识别结果", activity.getTitle().toString());
        assertEquals(NAME, ((EditText) activity.findViewById(R.id.IDCardNameEditText)).getText().toString());
        assertEquals(ID, ((EditText) activity.findViewById(R.id.IDCardCodeEditText)).getText().toString());
        Ui.click(activity, "下一步");
        // The liveness screen is started only after a server round trip, so the test waits for it;
        // it must use request code 110 and pass the same person extras.
        ShadowActivity.IntentForResult started = Ui.waitFor(shadowOf(activity)::getNextStartedActivityForResult);
        assertEquals(110, started.requestCode);
        assertEquals(OfflineFaceLivenessActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(NAME, started.intent.getStringExtra("username"));
        assertEquals(ID, started.intent.getStringExtra("idnumber"));
        // A 120 result from liveness must finish the ID-card screen.
        shadowOf(activity).receiveResult(started.intent, 120, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idCardCheckFailuresShowToasts() throws Exception {
        assertEquals("姓名与身份证号不符", toastAfterCheckOf("赵六"));
        // Points the base URL at a local port that is expected to refuse connections, so the same
        // name now fails with the error toast instead of the mismatch one.
        ServerConfig.baseUrl = "http://127.0.0.1:1";
        assertEquals("查询认证状态异常，请稍后重试", toastAfterCheckOf(NAME));
    }

    @Test
    public void alikeFaceIsVerifiedAndHandedBackToOnlineVerify() throws Exception {
        FaceOnlineVerifyActivity verify = Robolectric.buildActivity(FaceOnlineVerifyActivity.class,
                person(FaceOnlineVerifyActivity.class, NAME)).setup().get();
        // The verify screen starts liveness for a result, with request code 100, as soon as it is
        // set up.
        ShadowActivity.IntentForResult started = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        OfflineFaceLivenessActivity activity = liveness(started.intent, true, FaceStatusEnum.OK);
        AlertDialog alert = Ui.alert();
        assertEquals("恭喜您认证成功！", shadowOf(alert).getMessage().toString());
        assertEquals(120, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result must carry a bestimage_path that names a non-empty file.
        assertTrue(new File(result.getStringExtra("bestimage_path")).length() > 0);
        String card = Base64.encodeToString(Ui.picture(true), Base64.NO_WRAP);
        // The Base64 text of the ID-card image must never appear in the log.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(card)));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertTrue(activity.isFinishing());

        // Feeding that result back must leave the verify screen open.
        shadowOf(verify).receiveResult(started.intent, 120, result);
        assertFalse(verify.isFinishing());
    }

    @Test
    public void livenessFailuresShowAlerts() throws Exception {
        // Each call rewrites the ID-card picture and builds a fresh liveness screen, so the three
        // cases share no activity.
        liveness(person(OfflineFaceLivenessActivity.class, NAME), false, FaceStatusEnum.OK);
        assertEquals("人脸与身份证照片不一致", alertMessage());
        // A matching face with a timeout status must still fail, on the status alone.
        liveness(person(OfflineFaceLivenessActivity.class, NAME), true, FaceStatusEnum.Error_LivenessTimeout);
        assertEquals("活体检测采集超时,请重新检测", alertMessage());
        ServerConfig.baseUrl = "http://127.0.0.1:1";
        liveness(person(OfflineFaceLivenessActivity.class, NAME), true, FaceStatusEnum.OK);
        assertEquals("对比时出现异常,请重试", alertMessage());
    }

    @Test
    public void onlineVerifyFinishesWithoutPicture() {
        Intent intent = person(FaceOnlineVerifyActivity.class, NAME);
        FaceOnlineVerifyActivity noPath = Robolectric.buildActivity(FaceOnlineVerifyActivity.class, intent).setup().get();
        // A 120 result whose data lacks bestimage_path must show a toast and finish.
        shadowOf(noPath).receiveResult(shadowOf(noPath).getNextStartedActivity(), 120, new Intent());
        assertEquals("离线活体图片没找到", ShadowToast.getTextOfLatestToast());
        assertTrue(noPath.isFinishing());

        FaceOnlineVerifyActivity noResult = Robolectric.buildActivity(FaceOnlineVerifyActivity.class, intent).setup().get();
        // A cancelled result with null data must simply finish.
        shadowOf(noResult).receiveResult(shadowOf(noResult).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(noResult.isFinishing());

        FaceOnlineVerifyActivity retry = Robolectric.buildActivity(FaceOnlineVerifyActivity.class, intent).setup().get();
        // The retry button must also finish the screen.
        retry.findViewById(R.id.retry_btn).performClick();
        assertTrue(retry.isFinishing());
    }
}
