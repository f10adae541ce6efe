/*
 * Swaps each SideBar child, at inflation, for a DrawerContainer that wraps it. Every touch records
 * the finger's y. On each drawer slide the layout passes that y and the slide fraction to the
 * container, and while a bar is fully open under the finger it passes offset 1 instead. On lift or
 * cancel every visible container's handleRelease runs first, and then the event goes on to
 * DrawerLayout's own handling.
 */
package com.dalnozo.greetingmsg.eclipdrawer;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A DrawerLayout whose SideBar children get a curved edge: each is wrapped in a DrawerContainer,
 * which follows the slide and the finger, and clicks the item under the finger when it lifts.
 */
public class EclipDrawerLayout extends DrawerLayout {

    /**
     * Written at the start of dispatchTouchEvent, before super runs the drawer's drag logic, so
     * onDrawerSlide sees the current finger position.
     */
    private float touchY;

    public EclipDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (drawerView instanceof DrawerContainer) {
                    ((DrawerContainer) drawerView).updateOffset(touchY, slideOffset);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Replacing at the same index keeps the child count and order, so i stays valid and the
        // wrapper takes the bar's place among the children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SideBar) {
                removeViewAt(i);
                addView(DrawerContainer.wrapSideBar((SideBar) child), i);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchY = event.getY();
        int action = event.getActionMasked();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Plain children and hidden drawers are skipped, so only a showing container follows
            // the finger.
            if (!(child instanceof DrawerContainer) || !isDrawerVisible(child)) {
                continue;
            }
            DrawerContainer container = (DrawerContainer) child;
            // Only a fully open bar takes taps: one that is still sliding has the finger dragging it.
            boolean onOpenBar = isDrawerOpen(child) && event.getX() >= child.getLeft() && event.getX() < child.getRight();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // The side bar clicks the item that the finger leaves pressed, if the bar is fully open.
                container.handleRelease();
                if (onOpenBar) {
                    // Its own click would be a second one.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            } else if (onOpenBar) {
                // A fully open bar slides no more: the finger itself presses the item under it.
                container.updateOffset(touchY, 1);
            }
        }
        // The event is always passed on, turned into a cancel on an open bar's release, so the
        // drawer keeps its own drag and close handling.
        return super.dispatchTouchEvent(event);
    }
}
