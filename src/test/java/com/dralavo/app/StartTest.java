package com.dralavo.app;

import com.dralavo.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The start: splash, no ad, then the home tab with the server's recipes, newest data first page. */
    @Test
    public void launcherOpensHomeWithServerRecipes() {
        List<String> seen = Start.describe(Start.home());
        assertEquals("Screen: " + MainActivity.class.getSimpleName(), seen.get(0));
        assertEquals("Tab: 推荐", seen.get(1));
        assertTrue(seen.get(2), seen.get(2).matches("Meal: (每日三餐 · .+|生命不息 · 夜宵不止)"));
        assertEquals(13, seen.size());
        assertEquals("Recipe: 麻婆豆腐", seen.get(3));
    }
}
