/*
 * Records uncaught exceptions to a local text log. init stores the Application and installs the
 * singleton as the default handler for every thread. On a crash, uncaughtException first fills the
 * shared static device map from Build by reflection. Then saveCrashLog appends one record (fixed
 * version lines, a timestamp, the device entries and the stack traces) to debugLog.txt in the
 * directory StorageUtils.getCacheDirPath picks, and the process is killed. init must run before
 * any crash, because the log path is looked up through the stored Application.
 */
package com.valronia.app.shebao.myself;

import android.app.Application;
import android.os.Build;

import com.baidu.ocr.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Static and kept across calls; the keys are Build field names, so a second collection
     * overwrites the same keys instead of adding duplicates.
     */
    private static Map<String, String> deviceInfo = new HashMap<String, String>();
    private Application application;
    private static CrashHandler instance;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        // The previous default handler is not kept, so uncaughtException below is the whole of the
        // crash handling.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 保存异常日志
     */
    public void saveCrashLog(Throwable e) {
        try {
            StringBuffer buffer = new StringBuffer();
            // 叠加版本
            buffer.append("versionName:1.0\nversionCode:10\n");
            // 叠加时间
            buffer.append("time:"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date()) + "\n");
            // 叠加设备信息
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                buffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
            }
            // 叠加异常信息
            final StringWriter stringWriter = new StringWriter();// 未关闭，将被回收
            final PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            Throwable cause = e.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // Closing flushes the PrintWriter into stringWriter before its text is read on the
            // next line.
            printWriter.close();
            buffer.append(stringWriter.toString());
            // 保存到本地
            FileOutputStream outputStream = new FileOutputStream(new File(
                    StorageUtils.getCacheDirPath(application), "debugLog.txt"), true);// 追加写入
            // 写入文件
            outputStream.write(buffer.toString().getBytes());
            outputStream.close();
        } catch (Exception e2) {
            // Any failure, such as a cache path lookup throwing when init was never called, is
            // only logged, so uncaughtException still goes on to kill the process.
            LogUtil.e("OkHttpUtils", "an error occured while writing file...", e2);
        }

    }

    /**
     * 采集设备信息
     */
    public void collectDeviceInfo() {
        for (Field f : Build.class.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                // Each field is read statically with get(null); a null value or an unreadable
                // field throws, is logged, and skips only that field.
                deviceInfo.put(f.getName(), f.get(null).toString());
            } catch (Exception e) {
                LogUtil.e("OkHttpUtils", "an error occured when collect crash info", e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Collect first so the record written by saveCrashLog includes the device entries.
        collectDeviceInfo();
        saveCrashLog(e);
        android.os.Process.killProcess(android.os.Process.myPid());// 再结束
    }
}
