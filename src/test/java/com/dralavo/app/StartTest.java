/*
 * End-to-end checks of the app's start through `Start`, which goes from the splash to the home and
 * describes it as lines: screen, tab, meal, then one line per recipe. The second test blanks the
 * device id and checks the query fields of every API request sent during the start.
 */
package com.dralavo.app;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dralavo.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The start: splash, no ad, then the home tab with the server's recipes, newest first. */
    @Test
    public void launcherOpensHomeWithServerRecipes() {
        List<String> seen = Start.describe(Start.home());
        assertEquals("Screen: " + MainActivity.class.getSimpleName(), seen.get(0));
        assertEquals("Tab: 推荐", seen.get(1));
        // The meal line has one of two forms, so the test does not depend on the time of day.
        assertTrue(seen.get(2), seen.get(2).matches("Meal: (每日三餐 · .+|生命不息 · 夜宵不止)"));
        // Three header lines plus ten recipe lines make 13.
        assertEquals(13, seen.size());
        assertEquals("Recipe: 土豆炖牛肉", seen.get(3));
        assertEquals("Recipe: 糖醋鲤鱼", seen.get(4));
    }

    /** A phone with no device id still opens the home; every API request's query carries the six device fields. */
    @Test
    public void withoutDeviceIdEveryQueryCarriesDeviceFields() {
        Screens.preparePhone();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        // Only requests made after this point belong to this test, because the server is shared
        // for the whole run.
        int before = Screens.SERVER.requests().size();
        assertEquals(13, Start.describe(Start.home(Screens.launch())).size());
        List<Map<String, String>> sent = Screens.SERVER.requests().subList(before, Screens.SERVER.requests().size());
        assertTrue(sent.toString(), sent.size() >= 2);
        for (Map<String, String> request : sent) {
            // Image and file downloads are skipped; only API requests must carry the device
            // fields.
            if (request.get("path").matches("/(img|files)/.*"))
                continue;
            assertTrue(request.toString(), request.keySet().containsAll(Arrays.asList("IMEI", "Model", "uuid", "Version", "Source", "RequestTime")));
            // A missing device id is sent as an empty IMEI, not left out.
            assertEquals("", request.get("IMEI"));
        }
    }
}
