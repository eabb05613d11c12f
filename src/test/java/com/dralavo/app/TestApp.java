package com.dralavo.app;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: Fresco's native loader has no library folder on this host, and the
 * recipe server is the replacement that {@link Screens} runs, unless a test points elsewhere.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        if (System.getProperty(BASE_URL_PROPERTY) == null)
            System.setProperty(BASE_URL_PROPERTY, Screens.SERVER.baseUrl());
        // Runs after the property is set, so the app starts against that URL;
        // RecipeListTest.server calls onCreate again to switch servers.
        super.onCreate();
    }
}
