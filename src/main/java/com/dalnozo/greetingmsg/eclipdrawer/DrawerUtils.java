/*
 * Reads a drawer child's gravity from its DrawerLayout params and classifies it as the left or
 * right side.
 */
package com.dalnozo.greetingmsg.eclipdrawer;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class DrawerUtils {
    
    static int getDrawerGravity(View drawerView) {
        if (!(drawerView.getLayoutParams() instanceof DrawerLayout.LayoutParams)) {
            // Views without DrawerLayout params are rejected here, so isLeftDrawer and
            // isRightDrawer throw for them too.
            throw new IllegalArgumentException("Not child of DrawerLayout");
        }
        return ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity;
    }

    static boolean isLeftGravity(int gravity) {
        // Only exact values match, so a combined gravity such as LEFT|CENTER_VERTICAL counts as
        // neither side.
        return gravity == Gravity.LEFT
                || gravity == Gravity.START;
    }

    static boolean isRightGravity(int gravity) {
        return gravity == Gravity.RIGHT
                || gravity == Gravity.END;
    }
    static boolean isLeftDrawer(View drawerView) {
    	return isLeftGravity(getDrawerGravity(drawerView));
    }
    
    static boolean isRightDrawer(View drawerView) {
    	return isRightGravity(getDrawerGravity(drawerView));
    }
    
}
