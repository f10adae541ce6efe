/*
 * Animates a drawer arrow drawable while a drawer slides, but only for the drawer whose second
 * child has the left side bar id.
 */
package com.dalnozo.greetingmsg.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.dalnozo.greetingmsg.R;

class MenuDrawerListener extends DrawerLayout.SimpleDrawerListener {

    final MenuActivity menuActivity;
    final android.support.v7.graphics.drawable.DrawerArrowDrawable drawerToggle;

    MenuDrawerListener(MenuActivity activity, android.support.v7.graphics.drawable.DrawerArrowDrawable drawerToggle) {
        this.menuActivity = activity;
        this.drawerToggle = drawerToggle;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (((ViewGroup) drawerView).getChildAt(1).getId() == R.id.leftSideBar) {
            // slideOffset runs from 0 when closed to 1 when fully open, matching the arrow's
            // progress range; other drawers leave the arrow as it is.
            drawerToggle.setProgress(slideOffset);
        }
    }
}
