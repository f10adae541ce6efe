/*
 * Static helpers the tests share: resetting AdConfig, opening MenuActivity and waiting on the main
 * looper. waitUntil drives the paused Robolectric main looper itself, because callbacks posted
 * from worker threads run only when the test idles it.
 */
package com.dalnozo.greetingmsg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnozo.greetingmsg.activity.MenuActivity;
import com.dalnozo.greetingmsg.utility.AdConfig;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: a clean AdConfig, and a wait for work from other threads. */
public final class TestSupport {
    private TestSupport() {
    }

    /** AdConfig is static and outlives a test: each starts with no ad ids and no list mode. */
    public static void clearAdConfig() throws IllegalAccessException {
        // getFields lists public fields, which is all of AdConfig's. Strings go back to "" and
        // booleans to false, the same values their initializers and defaults give.
        for (Field field : AdConfig.class.getFields()) {
            field.set(null, field.getType() == String.class ? "" : (Object) false);
        }
    }

    /** Opens the menu as the splash does, past its permission request. */
    public static MenuActivity launchMenu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Drops any activity the menu started during setup, so a test's getNextStartedActivity
        // sees only what the test itself caused.
        shadowOf(menu).clearNextStartedActivities();
        return menu;
    }

    /** Runs the main looper until work from other threads (server answers, timers) has arrived. */
    public static void waitUntil(BooleanSupplier condition) {
        // 15 s of wall-clock time. Each round idles the looper, checks the condition, then sleeps
        // 20 ms, so a result posted from another thread is seen within about one round.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
