package com.dralavo.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import recipeserver.RecipeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as on a phone against the recipe server's replacement: one server for the run
 * (TestApp points the app at it), permissions granted and a device id set.
 */
public final class Screens {
    public static final RecipeServer SERVER = startServer();

    private static RecipeServer startServer() {
        try {
            return RecipeServer.start(0);
        } catch (Exception e) {
            // A static initializer cannot throw a checked exception, so the failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Grants what the splash asks for and gives the phone a device id. */
    public static void preparePhone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    /** Launches the manifest's launcher activity. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher from the manifest, the same way a phone would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component; the activity class is loaded from that
            // name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activity that the given one started last, or null. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent, so each started activity is opened at most
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Holds the app's server calls until release, as a slow network does. */
    public static TestScheduler holdRequests() {
        TestScheduler held = new TestScheduler();
        // Every io() scheduler lookup returns the held scheduler until release.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        return held;
    }

    public static void release(TestScheduler held) {
        // The handler is reset before triggering, so requests made while the held work runs no
        // longer wait.
        RxJavaPlugins.setIoSchedulerHandler(null);
        held.triggerActions();
    }

    /** Runs the main looper, advancing its clock, until the condition holds (server calls run on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline uses wall-clock time. Each round advances the looper by 50ms and sleeps
        // 10ms so other threads can progress.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline)
                    throw new AssertionError("timed out waiting");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // Timeouts and failed assertions are rethrown as they are, not wrapped.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible and gone subtrees are skipped entirely, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
