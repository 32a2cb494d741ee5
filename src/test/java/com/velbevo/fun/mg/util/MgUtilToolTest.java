/*
 * Tests the static helpers of MgUtilTool under Robolectric: the hourly mark kept in shared
 * preferences and copied to external storage, the platform table lookup, hex digests, the download
 * path that starts UpdateService and ends in an install intent, and several one-line helpers.
 * Tests that use external storage first set its state to mounted. The resolveMark test changes the
 * default time zone, and restoreZone puts back the zone saved when the test instance was built.
 */
package com.velbevo.fun.mg.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.webkit.WebView;

import com.velbevo.fun.Site;
import com.velbevo.fun.mg.controller.service.UpdateService;
import com.velbevo.fun.mg.model.PlatformInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MgUtilToolTest {

    /**
     * The application's shadow records started services and activities, which the download test
     * reads back in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved when the instance is built, which JUnit does once per test, so every test restores the
     * zone that was in force before it ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Shifts the current time by the given field and amount and formats it as yyMMddHH in the
     * default zone. For example, DAY_OF_MONTH -1 gives yesterday at this hour, and HOUR_OF_DAY 0
     * gives the current hour.
     */
    private static String stamp(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat("yyMMddHH").format(calendar.getTime());
    }

    @Test
    public void resolveMarkKeepsOneMarkAnHour() {
        // A zone where it is now about noon, so that an earlier hour of the same day exists.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // With utcHour 3 the offset is 12 - 3 = 9, and %+03d makes "GMT+09:00". With utcHour 20 it
        // makes "GMT-08:00". Either way local time is about noon, so one hour back stays on the
        // same day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The preference file, the stored mark's prefix and the folder on external storage all use
        // this one key.
        String key = "com.velbevo.fun" + "banner" + "020000000000";
        SharedPreferences preferences = app.getSharedPreferences(key, Context.MODE_PRIVATE);

        // With nothing stored the first call returns 1, and a repeat within the same hour returns
        // 0. A stored mark from yesterday makes it return 2, and one from an earlier hour today
        // makes it return 3.
        assertEquals(1, MgUtilTool.resolveMark(app, "banner"));
        assertEquals(0, MgUtilTool.resolveMark(app, "banner"));
        preferences.edit().putString("mark", key + "Delimiter" + stamp(Calendar.DAY_OF_MONTH, -1)).commit();
        assertEquals(2, MgUtilTool.resolveMark(app, "banner"));
        preferences.edit().putString("mark", key + "Delimiter" + stamp(Calendar.HOUR_OF_DAY, -1)).commit();
        assertEquals(3, MgUtilTool.resolveMark(app, "banner"));

        // Each call rewrites the mark, so after the last call it carries the current hour.
        String mark = preferences.getString("mark", "");
        assertEquals(key + "Delimiter" + stamp(Calendar.HOUR_OF_DAY, 0), mark);
        File folder = new File(Environment.getExternalStorageDirectory(), "MOGO_AUDIANCE/" + key);
        // Only one file, named after the mark itself, is left in the folder.
        assertArrayEquals(new String[] {mark}, folder.list());

        // With preferences cleared, the card copy still holds this hour's mark.
        preferences.edit().clear().commit();
        // Returns 0 because the external copy still holds this hour, and the same call writes that
        // mark back into preferences.
        assertEquals(0, MgUtilTool.resolveMark(app, "banner"));
        assertEquals(mark, preferences.getString("mark", ""));
    }

    @Test
    public void platformInfo() {
        // Id 21 maps to the values below. An unknown id such as 9999 yields -1 for the banner type
        // and empty adapter names instead of null.
        PlatformInfo info = MgUtilTool.getPlatformInfo(21);
        assertEquals(2, info.bannerType);
        assertEquals("com.velbevo.fun.mg.adp.sdk.AdChinaSplashAdapter", info.splashSdkAdapter);
        assertEquals(1, info.videoOption);
        PlatformInfo unknown = MgUtilTool.getPlatformInfo(9999);
        assertEquals(-1, unknown.bannerType);
        assertEquals("", unknown.interstitialSdkAdapter);
    }

    @Test
    public void digests() {
        // Both calls give the standard MD5 of "abc". For an empty input convertToHex returns an
        // empty string. encrypt gives a different digest for the same input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MgUtilTool.md5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MgUtilTool.convertToHex("abc"));
        assertEquals("00000000000000000000000000000000", MgUtilTool.convertToHex("000000000000000"));
        assertEquals("", MgUtilTool.convertToHex(""));
        assertEquals("8990c983ea56d4295181e4b563f0b4b6", MgUtilTool.encrypt("abc"));
    }

    @Test
    public void startDownloadStartsUpdateServiceWhichFetchesAndInstalls() throws Exception {
        Site.up();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // An empty URL starts no service.
        MgUtilTool.startDownload("", "Nothing", app, null, null, null, null);
        assertNull(shadowOf(app).getNextStartedService());

        MgUtilTool.startDownload("http://tu.duowan.com/pics/red.gif", "Red", app, "pkg.name", null, null, null);
        // The service intent carries the title and package under mogo_title and pkg, along with
        // the durl, iurl and rurl extras.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("Red", service.getStringExtra("mogo_title"));
        assertEquals("pkg.name", service.getStringExtra("pkg"));
        assertTrue(service.hasExtra("durl") && service.hasExtra("iurl") && service.hasExtra("rurl"));
        // The first intent was already taken, so this reads the one from downloadAPK, which has no
        // package and so no pkg extra.
        MgUtilTool.downloadAPK(1, null, "http://tu.duowan.com/pics/red.gif", "Red", app);
        assertFalse(shadowOf(app).getNextStartedService().hasExtra("pkg"));

        // Runs the service on the first captured intent. The fetch completes later, so waitFor
        // polls until an activity start appears.
        Robolectric.buildIntentService(UpdateService.class, service).create().startCommand(0, 1);
        assertTrue(Site.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is named after the title plus ".apk", saved under Download on external storage,
        // and holds the served bytes.
        assertEquals("Red.apk", install.getData().getLastPathSegment());
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/Red.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/site/pics/red.gif")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void smallCalls() {
        // True only when a JSON object has an "rts" key. A JSON array gives false.
        assertTrue(MgUtilTool.hasRtsField("{\"rts\":0}"));
        assertFalse(MgUtilTool.hasRtsField("{\"ts\":0}"));
        assertFalse(MgUtilTool.hasRtsField("[1]"));

        WebView webView = new WebView(app);
        MgUtilTool.disableZoomControls(webView.getSettings(), webView);
        assertFalse(webView.getSettings().getDisplayZoomControls());

        // A missing asset gives null.
        assertNull(MgUtilTool.openAssetStream(app, "missing.png"));
        // Reads the package name from the built resource archive, by a path relative to the
        // working directory.
        assertEquals("com.velbevo.fun", MgUtilTool.getApkPackageName(app, new File("target/resources.ap_").getAbsolutePath()));
    }
}
