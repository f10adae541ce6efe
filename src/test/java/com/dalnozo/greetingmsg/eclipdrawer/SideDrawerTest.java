/*
 * Checks MenuActivity's curved side drawer: an EclipDrawerLayout holding a DrawerContainer that
 * holds the SideBar, opened and closed through the toolbar's home item. Two tests also call
 * SideBar and SlideOffsetTransformer directly with known positions and open fractions. touch()
 * sends raw MotionEvents through the drawer, so the drawer's own dispatch decides which item is
 * pressed. drawFrames() must follow each toggle before the open state is read. Every start is read
 * off the ShadowActivity queue, so a null after one intent proves an item fired only once.
 */
package com.dalnozo.greetingmsg.eclipdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.TestSupport;
import com.dalnozo.greetingmsg.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SideDrawerTest {

    /**
     * Down time and event time are both the current uptime and the meta state is 0. Dispatching on
     * the given view lets a drawer intercept the event before its children see it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Runs the drawer's animation: Robolectric draws no frames by itself. */
    private static void drawFrames(View decor) {
        // The bitmap matches the decor view's size; 60 draws spaced 16 ms apart cover about 960 ms
        // of frames for one open or close.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void hamburgerOpensCurvedBarAndPressReleaseClicksItemOnce() {
        MenuActivity menu = TestSupport.launchMenu();
        ShadowActivity shadow = shadowOf(menu);
        EclipDrawerLayout drawer = menu.findViewById(R.id.drawerLayout);
        // The drawer's second child must be the DrawerContainer, and the SideBar must be its
        // direct child.
        View container = drawer.getChildAt(1);
        assertTrue(container instanceof DrawerContainer);
        SideBar bar = menu.findViewById(R.id.leftSideBar);
        assertEquals(container, bar.getParent());

        // android.R.id.home is the hamburger item; its toggle only takes effect once frames are
        // drawn.
        menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        drawFrames(menu.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        // Once the drawer is open, the arrow's progress is exactly 1, fully turned.
        assertEquals(1f, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getProgress(), 0f);

        View share = bar.getChildAt(0);
        // The touch point is the container's horizontal centre and the first item's vertical
        // centre, given in the drawer's coordinates because the events go to the drawer.
        float x = container.getLeft() + container.getWidth() / 2f;
        float y = share.getTop() + share.getHeight() / 2f;
        touch(drawer, MotionEvent.ACTION_DOWN, x, y);
        // The item is already pressed on the down event, before any release.
        assertTrue(share.isPressed());
        touch(drawer, MotionEvent.ACTION_UP, x, y);
        // The click comes after a delay, so a second of looper time is run. The null after the
        // chooser proves that press and release together gave one click, not two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // The same home item closes the drawer again after another run of frames.
        menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        drawFrames(menu.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void barPressesOnlyTheItemUnderTheFingerWhenFullyOpen() {
        MenuActivity menu = TestSupport.launchMenu();
        ShadowActivity shadow = shadowOf(menu);
        SideBar bar = menu.findViewById(R.id.leftSideBar);
        View rate = bar.getChildAt(1);
        float y = rate.getTop() + rate.getHeight() / 2f;

        // At 0.9 open nothing is pressed and release starts nothing, so items respond only at a
        // fraction of 1.
        bar.updateChildren(y, 0.9f);
        assertFalse(rate.isPressed());
        bar.handleRelease();
        assertNull(shadow.getNextStartedActivity());

        // At 1 only the item under y is pressed, and release opens the market URI. No activity
        // check is on here, so Robolectric records the intent whether or not anything resolves it.
        bar.updateChildren(y, 1f);
        assertTrue(rate.isPressed());
        assertFalse(bar.getChildAt(0).isPressed() || bar.getChildAt(2).isPressed());
        bar.handleRelease();
        assertEquals("market://details?id=com.dalnozo.greetingmsg", shadow.getNextStartedActivity().getDataString());

        // One pixel above the first item no item is under the finger, so the earlier press is
        // cleared and release starts nothing.
        bar.updateChildren(bar.getChildAt(0).getTop() - 1, 1f);
        assertFalse(rate.isPressed());
        bar.handleRelease();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void offsetShiftsMirrorLeftAndRightAndCodeMadeBarUpdates() {
        // Sets up a 300×900 parent with a 300×100 child at its top, and a transformer whose
        // largest shift is 40.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.layout(0, 0, 300, 900);
        View child = new View(RuntimeEnvironment.getApplication());
        child.layout(0, 0, 300, 100);
        SlideOffsetTransformer transformer = new SlideOffsetTransformer(40);

        // Worked values: with the third argument at 50, inside the child's 0–100 span, the shift
        // is 40 × 0.5 = 20 for true and −20 for false, and −40 at fraction 1. At 800 or 500,
        // outside the span, the shift is 0.
        transformer.transformChild(parent, child, 50, 0.5f, true);
        assertEquals(20f, child.getTranslationX(), 0.01f);
        transformer.transformChild(parent, child, 800, 0.5f, true);
        assertEquals(0f, child.getTranslationX(), 0.01f);
        transformer.transformChild(parent, child, 50, 0.5f, false);
        assertEquals(-20f, child.getTranslationX(), 0.01f);
        transformer.transformChild(parent, child, 500, 1f, false);
        assertEquals(0f, child.getTranslationX(), 0.01f);
        transformer.transformChild(parent, child, 50, 1f, false);
        assertEquals(-40f, child.getTranslationX(), 0.01f);

        // The child still carries −40 from the last call, so reading 0 shows that a SideBar built
        // in code recomputes its children on updateChildren.
        SideBar codeMade = new SideBar(RuntimeEnvironment.getApplication());
        parent.addView(codeMade);
        codeMade.addView(child);
        codeMade.updateChildren(50, 1f);
        assertEquals(0f, child.getTranslationX(), 0.01f);
    }
}
