/*
 * Robolectric tests for the main screen's ID-card scan button and its permission handling. Without
 * camera and storage permissions the button leads to a rationale dialog or a denied dialog, never
 * to the camera. With them it opens the OCR camera screen with request code 102, and the picture
 * taken then goes to OCR. OCR initialization fails in this environment, so both the start toast
 * and the OCR result report failure.
 */
package com.valronia.app.shebao;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Each test gets a fresh main screen that is already created, started and resumed.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void grant() {
        // Grants through the shadow application, so later checks see the permissions without any
        // system dialog.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private ShadowActivity.IntentForResult scan() {
        Ui.click(activity, "扫描身份证");
        // Returns null when the click started no activity for a result, e.g. when a dialog
        // appeared instead.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Ui.idle follows every click so that posted work can run before the test looks again.
        Ui.idle();
    }

    @Test
    public void startHidesToolbarAndReportsRefusedOcrLicence() {
        assertFalse(activity.getActionBar().isShowing());
        // The latest dialog exists, but its window is GONE, so the user cannot see it.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().getWindow().getDecorView().getVisibility());
        assertEquals("初始化失败，请退出重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanWithPermissionsGrantedOpensCamera() {
        grant();
        ShadowActivity.IntentForResult camera = scan();
        assertEquals(102, camera.requestCode);
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera screen must write to pic.jpg in the files directory and scan the front side
        // of the ID card.
        assertEquals(new File(activity.getFilesDir(), "pic.jpg").getAbsolutePath(), camera.intent.getStringExtra("outputFilePath"));
        assertEquals("IDCardFront", camera.intent.getStringExtra("contentType"));
        // Only the token's presence is checked, not its value.
        assertTrue(camera.intent.hasExtra("nativeToken"));
        assertTrue(camera.intent.getBooleanExtra("nativeEnable", false));
    }

    @Test
    public void rationaleGoesOnToAskTheSystem() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertEquals(null, scan());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // The rationale lists the permission names one per line, camera and then storage.
        assertTrue(shadowOf(rationale).getMessage().toString().contains("相机\n存储"));
        grant(); // the user allows them in the system's dialog
        // Because the permissions were granted before the positive press, the system request is
        // answered at once and the camera opens.
        press(rationale, DialogInterface.BUTTON_POSITIVE);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(102, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void rationaleCancelledEndsInDeniedDialog() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        scan();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the rationale must open a second, different dialog that names storage.
        press(rationale, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(rationale, denied);
        assertTrue(shadowOf(denied).getMessage().toString().contains("存储"));
    }

    @Test
    public void alwaysDeniedDialogOpensAppSettings() {
        // With no grant and no rationale flag, the scan goes straight to the denied dialog.
        scan();
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(denied).getMessage().toString().contains("相机"));
        // The positive button must open this app's details page in the system settings.
        press(denied, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.valronia.app.shebao", settings.getDataString());
    }

    @Test
    public void cameraShotGoesToOcrWhichFailsBehindRefusedLicence() throws Exception {
        grant();
        ShadowActivity.IntentForResult started = scan();
        // Writes the picture where the camera screen was told to save it, so creating that screen
        // returns RESULT_OK at once.
        Files.write(new File(activity.getFilesDir(), "pic.jpg").toPath(), Ui.picture(true));
        Activity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // Hands the camera's result back to the main screen; OCR then fails, and the failure toast
        // must be shown.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        Ui.idle();
        assertEquals("身份识别失败，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
