/*
 * Checks what MyApplication sets up at start: the face SDK's detection settings, the HTTP client's
 * timeouts and the default crash handler. It also checks that the crash handler appends each
 * crash, with its causes, to debugLog.txt before the process is killed.
 */
package com.valronia.app.shebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Process;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.valronia.app.shebao.myself.CrashHandler;
import com.valronia.app.shebao.myself.MyApplication;
import com.valronia.app.shebao.myself.StorageUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startConfiguresFaceSdkHttpClientAndCrashHandler() {
        // Robolectric instantiates the manifest's application class, so its startup has already
        // run by this point.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        assertEquals(0.5f, config.blurnessValue, 0f);
        assertEquals(40f, config.brightnessValue, 0f);
        assertEquals(200, config.minFaceSize);
        assertTrue(config.checkFaceQuality);
        assertEquals(7, config.livenessTypeList.size());
        assertTrue(config.livenessRandom);
        assertEquals(3, config.livenessRandomCount);
        assertTrue(config.sound);
        // Both the connect timeout and the read timeout must be 10 seconds.
        assertEquals(10000, OkHttpUtils.getClient().connectTimeoutMillis());
        assertEquals(10000, OkHttpUtils.getClient().readTimeoutMillis());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void crashAppendsTraceWithCausesToDebugLogThenKillsProcess() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Two crashes go through one handler: the chained IOException must appear in the trace,
        // and the second crash must add to the log rather than replace it.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("first", new IOException("disk")));
        handler.uncaughtException(Thread.currentThread(), new IllegalArgumentException("second"));

        String log = Files.readString(new File(StorageUtils.getCacheDirPath(app), "debugLog.txt").toPath());
        // Each crash writes one versionName:1.0 line; two of them split the text into three parts,
        // giving a count of 2.
        assertEquals(2, log.split("versionName:1.0").length - 1);
        assertTrue(log.contains("time:"));
        assertTrue(log.contains("MODEL="));
        assertTrue(log.contains("IllegalStateException: first"));
        assertTrue(log.contains("java.io.IOException: disk"));
        assertTrue(log.contains("IllegalArgumentException: second"));
        // ShadowProcess only records the kill, so the test JVM keeps running after both calls.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
