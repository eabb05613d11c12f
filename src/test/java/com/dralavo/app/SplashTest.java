/*
 * Tests the launcher splash against the replacement recipe server. Each test edits this package's
 * record in the server's shared "ads" data to choose the ad type, then launches through `Screens`
 * after permissions and a device id are set. `opensMain` waits for the hand-off to MainActivity
 * and returns how much looper time that took. `restoreAd` runs after each test and puts the record
 * back to no ad.
 */
package com.dralavo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dralavo.app.ui.main.MainActivity;
import com.dy.download.DownLoadService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.lanren.food.releasewsr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash against the recipe server's replacement: no ad, errors, image ad, SDK ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String PKG = "com.lanren.food.release";
    /**
     * These are the live objects from the server's data, and the tests choose what the splash
     * receives by editing them in place.
     */
    private static final JsonObject ADS = Screens.SERVER.data().getAsJsonObject("ads");
    private static final JsonObject AD = ADS.getAsJsonObject(PKG);

    /**
     * The record's `adtype` is reset to 0 and the record is re-added, because one test removes it
     * and later tests expect it to be there.
     */
    @After public void restoreAd() {
        AD.addProperty("adtype", 0);
        ADS.add(PKG, AD);
    }

    private static Activity launch(int adtype) {
        // The ad type is set before launch so that the splash's first request already sees it.
        AD.addProperty("adtype", adtype);
        Screens.preparePhone();
        return Screens.launch();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the splash starts another screen; that screen must be MainActivity. */
    private static long opensMain(final Activity splash) {
        // The uptime clock is the one `idleFor` advances, so the returned time is looper time in
        // steps of 50 ms, not wall time.
        long start = SystemClock.uptimeMillis();
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return SystemClock.uptimeMillis() - start;
    }

    @Test public void splashWithoutAdOpensMainAfterWait() {
        long waited = opensMain(launch(0));
        // With no ad, the hand-off must come after at least 2500 ms and before 5000 ms.
        assertTrue("" + waited, waited >= 2500 && waited < 5000);
    }

    @Test public void noRecordAlsoWaitsAndBackHomeDoNothing() {
        ADS.remove(PKG);
        Activity splash = launch(0);
        // The back and home keys are consumed, returning true, and neither finishes the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
        assertTrue(opensMain(splash) >= 2500);
    }

    @Test public void requestQueryCarriesDeviceFields() {
        int before = Screens.SERVER.requests().size();
        opensMain(launch(0));
        // The first request recorded after `before` is this splash's ad request.
        Map<String, String> got = Screens.SERVER.requests().get(before);
        assertTrue(got.get("path").startsWith("/adsense.html?package=" + PKG + "&IMEI="));
        assertEquals(PKG, got.get("package"));
        assertEquals("860000000000001", got.get("IMEI"));
        assertEquals(Build.MODEL, got.get("Model"));
        assertTrue(got.get("uuid").matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals("22", got.get("Version"));
        assertEquals("0", got.get("Source"));
        // A 14-digit timestamp starting with 20, whose last six digits fall within hour, minute
        // and second ranges.
        assertTrue(got.get("RequestTime").matches("20\\d{6}[0-2]\\d[0-5]\\d[0-5]\\d"));
    }

    @Test public void unreachableServerToastsAndCloses() {
        // The base URL property is changed and `onCreate` is run again so the app uses the
        // unreachable address. The `finally` block restores the server's URL for later tests.
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        RuntimeEnvironment.getApplication().onCreate();
        try {
            Activity splash = launch(0);
            Screens.waitFor(() -> splash.isFinishing());
            assertEquals("无法访问服务器,请检查网络状态!", ShadowToast.getTextOfLatestToast());
            idle(5000);
            // Even after 5000 ms, a failed request must not open main.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            System.setProperty(App.BASE_URL_PROPERTY, Screens.SERVER.baseUrl());
            RuntimeEnvironment.getApplication().onCreate();
        }
    }

    @Test public void deniedPermissionOpensSettingsAndCloses() {
        // `preparePhone` is not called here, so the permissions are not granted and the splash
        // asks for them through a tagged fragment.
        Activity splash = Screens.launch();
        android.app.Fragment asker = splash.getFragmentManager().findFragmentByTag("PermissionRequester");
        Intent ask = shadowOf(splash).getNextStartedActivity();
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // A result of 0 means granted and -1 means denied, so only the second permission asked for
        // is refused.
        int[] results = new int[asked.length];
        results[1] = -1;
        asker.onRequestPermissionsResult(42, asked, results);
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings screen opens on this package's details page, and the splash finishes.
        assertEquals("package:" + PKG, settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test public void imageAdCountsDownOrSkipsToMain() {
        Activity splash = launch(2);
        TextView skip = splash.findViewById(R.id.skip_view);
        // The countdown starts at 5 once the image ad is shown.
        Screens.waitFor(() -> skip.getVisibility() == View.VISIBLE && skip.getText().toString().endsWith("5"));
        assertTrue(((SimpleDraweeView) splash.findViewById(R.id.splash_holder)).getHierarchy().hasImage());
        // Each 1000 ms lowers the count by one, from 4 down to 0, and main must not start before
        // the count ends.
        for (int n = 4; n >= 0; n--) {
            assertNull(shadowOf(splash).peekNextStartedActivity());
            idle(1000);
            assertEquals("点击跳过 " + n, skip.getText().toString());
        }
        // A wait of 0 means main was already started at the moment the count reached 0.
        assertEquals(0, opensMain(splash));
        Activity again = launch(2);
        TextView skip2 = again.findViewById(R.id.skip_view);
        Screens.waitFor(() -> skip2.getVisibility() == View.VISIBLE);
        // Tapping skip opens main at once, without a countdown.
        skip2.performClick();
        assertEquals(0, opensMain(again));
    }

    @Test public void tappingImageAdDownloadsAndInstalls() throws Exception {
        Activity splash = launch(2);
        View image = splash.findViewById(R.id.splash_holder);
        Screens.waitFor(() -> image.hasOnClickListeners());
        image.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(Screens.SERVER.baseUrl() + "files/recipe-helper.apk", start.getStringExtra("download_url"));
        // The started service is driven by hand, because Robolectric only records the start
        // intent.
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI from the app's file provider authority, and
        // the saved file must match the server's bytes exactly.
        assertEquals("content://" + app.getString(R.string.fileprovider) + "/files/recipe-helper.apk", install.getDataString());
        assertArrayEquals(recipeserver.RecipeServer.class.getResourceAsStream("files/recipe-helper.apk").readAllBytes(),
                Files.readAllBytes(new File(app.getFilesDir(), "recipe-helper.apk").toPath()));
    }

    @Test public void sdkAdTicksThenOpensMain() {
        Activity splash = launch(1);
        TextView skip = splash.findViewById(R.id.skip_view);
        // An SDK ad shows the skip view while the image holder stays invisible.
        Screens.waitFor(() -> skip.getVisibility() == View.VISIBLE && splash.findViewById(R.id.splash_holder).getVisibility() == View.INVISIBLE);
        assertEquals("点击跳过 1", skip.getText().toString());
        opensMain(splash);
    }
}
