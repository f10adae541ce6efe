/*
 * Drives the app from its launcher entry. It resolves the launch intent's class by name, builds
 * and sets it up, and advances the main looper in 100 ms steps until the splash is finishing. It
 * then builds the activity the splash started, waits for its banner view to become visible, and
 * dumps both view trees. The AdServer started first is stopped in finally, even when a wait times
 * out.
 */
package com.dalnozo.greetingmsg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: the server stand-in, the launcher activity, the main
 * looper past the splash's 3 s, then the activity the splash started; prints each screen.
 * Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AdServer server = AdServer.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Loading the class by its name means the test works with whatever activity the
            // manifest marks as the launcher.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            print(splash);
            TestSupport.waitUntil(() -> {
                // idleFor moves the paused looper's clock forward, so the splash's delayed work
                // comes due; waitUntil's idle() alone only runs tasks already due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return splash.isFinishing();
            });
            // Robolectric records the start but does not launch it, so the test builds that
            // activity itself from the same intent.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity menu = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The banner waits on work from other threads, so this relies on waitUntil's 15 s
            // limit.
            TestSupport.waitUntil(() -> menu.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
            print(menu);
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Skips hidden views together with their children. A visible view prints its text, else its
     * pager's page count, else its content description, and then its children depth-first.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println("   [slider of " + ((ViewPager) view).getAdapter().getCount() + " banners]");
        } else if (view.getContentDescription() != null) {
            System.out.println("   [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
