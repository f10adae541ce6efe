/*
 * Wraps a side bar in a relative layout that takes its place in the drawer. The container takes
 * over the side bar's drawer layout params and puts an edge shadow view behind it, which inherits
 * the side bar's background. Offset updates go to both children, and releases go to the side bar.
 */
package com.dalnozo.greetingmsg.eclipdrawer;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.widget.RelativeLayout;

class DrawerContainer extends RelativeLayout {

	private SideBar sideBar;
	private EdgeShadowView shadowView;
	
    public DrawerContainer(Context context) {
        super(context);
    }
    
    public static DrawerContainer wrapSideBar(SideBar sideBar) {
        DrawerContainer container = new DrawerContainer(sideBar.getContext());
        container.attachSideBar(sideBar);
        return container;
    }

	private void attachSideBar(SideBar sideBar) {
        // The gravity read below casts these params to DrawerLayout's, so the side bar must
        // already carry DrawerLayout params or the cast throws.
        setLayoutParams(sideBar.getLayoutParams());
        
        int gravity = ((DrawerLayout.LayoutParams)getLayoutParams()).gravity;
        
        this.sideBar = sideBar;
        
        shadowView = new EdgeShadowView(getContext());
        shadowView.setGravity(gravity);
        addView(shadowView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        shadowView.setFillDrawable(sideBar.getBackground());
        // The background is now drawn by the shadow view's curved shape, so the side bar is
        // cleared to avoid painting it twice.
        sideBar.setBackgroundColor(Color.TRANSPARENT);
        
        sideBar.setParentLayoutGravity(gravity);
        
        addView(sideBar, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

    public void handleRelease() {
    	sideBar.handleRelease();
    }
    
    void updateOffset(float touchY, float maxOffset) {
    	shadowView.updatePath(touchY, maxOffset);
    	sideBar.updateChildren(touchY, maxOffset);
    }
}
