/*
 * Robolectric tests for the JSON that events produce. setUp replaces the test application's
 * manifest meta-data with a known app key and channel, and each test serializes events with
 * toJsonString and checks the short field names in the result. Some tests rely on state that
 * outlives a single event, such as the stored event index and the first-run marker.
 */
package com.talmetec.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talmetec.stat.core.AppInfo;
import com.talmetec.stat.core.EventOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString(AppInfo.META_APP_KEY, "KEY0");
        meta.putString(AppInfo.META_CHANNEL, "store");
        // Replaces the package info's meta-data, which AppInfo.getAppKey and getChannel read, so
        // headers default to KEY0 and store.
        Shadows.shadowOf(ctx.getPackageManager())
                .getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = meta;
    }

    private static JSONObject json(BaseEvent event) throws Exception {
        return new JSONObject(event.toJsonString());
    }

    /**
     * Checks all six environment keys together, so a partly filled environment fails, and the key
     * names the assertion that failed.
     */
    private static void assertEnv(JSONObject j, boolean present) {
        for (String k : new String[] {"ov", "md", "mf", "sr", "lg", "tz"}) {
            assertEquals(k, present, j.has(k));
        }
    }

    @Test
    public void customEventMergesPropertiesOrSendsItems() throws Exception {
        // The named properties resource must supply color and size, and these are merged into kv
        // with the config's own properties.
        CustomEvent kvEvent = new CustomEvent(ctx, 1, "event_props.properties", null);
        kvEvent.getConfig().properties = new JSONObject().put("own", "yes");
        JSONObject j = json(kvEvent);
        assertEquals(EventType.CUSTOM.getCode(), j.getInt("et"));
        assertEquals("event_props.properties", j.getString("ei"));
        JSONObject kv = j.getJSONObject("kv");
        assertEquals("red", kv.getString("color"));
        assertEquals("3", kv.getString("size"));
        assertEquals("yes", kv.getString("own"));

        CustomEvent arEvent = new CustomEvent(ctx, 1, "event_props.properties", null);
        // Setting items switches the output to the ar array, and kv must then be absent even
        // though properties are available.
        arEvent.getConfig().items = new JSONArray().put("a");
        JSONObject a = json(arEvent);
        assertFalse(a.has("kv"));
        assertEquals("a", a.getJSONArray("ar").getString(0));
    }

    @Test
    public void errorEventCarriesEnvironmentOnlyForThreadErrors() throws Exception {
        // Only the constructor that takes a thread must add the environment fields and that
        // thread's name as tn; ea repeats the third argument.
        Thread worker = new Thread("worker-7");
        JSONObject j = json(new ErrorEvent(ctx, 1, 2, new IllegalStateException("boom"), worker, null));
        assertTrue(j.getString("er").contains("boom"));
        assertEquals(2, j.getInt("ea"));
        assertEnv(j, true);
        assertEquals("worker-7", j.getString("tn"));

        JSONObject plain = json(new ErrorEvent(ctx, 1, 1, new RuntimeException("x"), null));
        assertEquals(1, plain.getInt("ea"));
        assertEnv(plain, false);
    }

    @Test
    public void networkMonitorEventReportsOsCarrierAndSpeed() throws Exception {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow telephony service supplies the operator name that must come back as cn.
        Shadows.shadowOf(tm).setNetworkOperatorName("Valtel");
        NetworkMonitorEvent event = new NetworkMonitorEvent(ctx, 3, null);
        event.setSpeed("120");
        JSONObject j = json(event);
        // op must have the same form as DeviceUtil.getOsName: "Android " plus the release.
        assertEquals("Android " + Build.VERSION.RELEASE, j.getString("op"));
        assertEquals("Valtel", j.getString("cn"));
        assertEquals("120", j.getString("sp"));
    }

    @Test
    public void sessionEnvEventMarksOnlyFirstRunAndOmitsVersionAndChannel() throws Exception {
        JSONObject cfg = new JSONObject().put("mode", 1);
        JSONObject first = json(new SessionEnvEvent(ctx, 5, cfg, null));
        assertEquals(1, first.getJSONObject("cfg").getInt("mode"));
        assertEnv(first, true);
        assertEquals(1, first.getInt("ncts"));
        assertFalse(first.has("av"));
        assertFalse(first.has("ch"));

        // A second session event in the same app must lack ncts, so the first-run marker appears
        // only once.
        assertFalse(json(new SessionEnvEvent(ctx, 5, cfg, null)).has("ncts"));
    }

    @Test
    public void headerCountsIndexAppliesOptionsAndFallsBackMachineId() throws Exception {
        // Clearing ANDROID_ID makes AppInfo.getMachineId give null, and the header must then send
        // mid as "0".
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        BaseEvent.machineId = null; // static, may hold a value from an earlier test
        JSONObject first = json(new ErrorEvent(ctx, 9, 1, new RuntimeException(), null));
        for (String k : new String[] {"ui", "ut", "idx", "ts", "dts"}) {
            assertTrue(k, first.has(k));
        }
        assertEquals("KEY0", first.getString("ky"));
        assertEquals("store", first.getString("ch"));
        assertEquals(EventType.ERROR.getCode(), first.getInt("et"));
        assertEquals("0", first.getString("mid"));
        // cch must equal the fixed "wxop", and si the constructor's first argument, 9.
        assertEquals("wxop", first.getString("cch"));
        assertEquals(9, first.getInt("si"));
        // Without options no impt key is written at all, not even a zero.
        assertFalse(first.has("impt"));

        EventOptions opts = new EventOptions();
        opts.setAppKey("KEY1");
        opts.setChannel("promo");
        opts.setAppVersion("9.9");
        opts.setImportant(true);
        JSONObject second = json(new ErrorEvent(ctx, 9, 1, new RuntimeException(), opts));
        // Consecutive events must take consecutive idx values, e.g. 4 then 5.
        assertEquals(first.getInt("idx") + 1, second.getInt("idx"));
        // Each option replaces its default: the key and channel override the meta-data values, and
        // the version and impt=1 are added.
        assertEquals("KEY1", second.getString("ky"));
        assertEquals("promo", second.getString("ch"));
        assertEquals("9.9", second.getString("av"));
        assertEquals(1, second.getInt("impt"));
    }
}
