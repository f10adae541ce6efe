/*
 * Lays out side bar items vertically and reacts to a finger dragged along the drawer edge.
 * updateChildren shifts every item sideways through a transformer and, when the drawer is fully
 * open, marks the item under the touch as pressed. handleRelease then clicks that item or reports
 * a cancel. A listener can take over presses and clicks by returning true.
 */
package com.dalnozo.greetingmsg.eclipdrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Provides a mechanism for side bar that contains clickable array of child views.
 */
public class SideBar extends LinearLayout {
    private SideBarListener listener;
    private ChildTransformer offsetTransformer;
    private int gravity;
    /**
     * Set by each updateChildren call: true only when the last offset was exactly 1.
     */
    private boolean open;
    
    public SideBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }
    
    /**
     * The XML constructors read the maxOffset attribute as the transformer's max offset; without
     * attributes it is 0, the attribute's default.
     */
    private void initAttributes(AttributeSet attrs) {
        setOrientation(VERTICAL);
        if (attrs != null) {
	        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.dalnozo.greetingmsg.R.styleable.SideBar);
	        float maxOffset = typedArray.getDimension(com.dalnozo.greetingmsg.R.styleable.SideBar_maxOffset, 0);
	        offsetTransformer = new SlideOffsetTransformer(maxOffset);
	        // Recycled after reading, as TypedArray requires.
	        typedArray.recycle();
        } else {
	        offsetTransformer = new SlideOffsetTransformer(0);
        }
    }
    
    void handleRelease() {
        if (open) {
		    for (int i = 0; i < getChildCount(); i++) {
		        View child = getChildAt(i);
		        if (child.isPressed()) {
		            // A listener returning true consumes the click; otherwise the child's own
		            // click handler runs. Only the first pressed child is handled, and the return
		            // skips onCancel.
		            if (listener == null || !listener.onChildClick(child, i)) {
		            	child.performClick();
		            }
		        	return;
		        }
		    }
        }
    	
    	// Reached when the bar is not fully open or no child is pressed.
    	if (listener != null) {
	    	listener.onCancel();
    	}
    }
    
    void updateChildren(float touchY, float slideOffset) {
        // Exact equality: an offset of 0.999 is not open, so nothing is pressed until the drawer
        // is fully out.
        open = slideOffset == 1;
        boolean handled = false;
        for (int i=0; i < getChildCount(); i++) {
        	View v = getChildAt(i);
        	v.setPressed(false);
        	// A child spanning 100 to 160 is selected for touchY 130 but not for exactly 100 or
        	// 160.
        	boolean selected = open && v.getTop() < touchY && v.getBottom() > touchY;
        	if (selected) {
        		if (listener == null || !listener.onChildPress(v, i)) {
        			v.setPressed(true);
        		}
        		handled = true;
        	}
            // Every child is shifted, selected or not, with the parent's height as the scale.
            offsetTransformer.transformChild((ViewGroup)getParent(), v, touchY, slideOffset, DrawerUtils.isLeftGravity(gravity));
        }
        
        // The touch is outside every item on a fully open bar, so the listener gets a null view
        // and position -1.
        if (open && !handled) {
        	if (listener != null) {
        		listener.onChildPress(null, -1);
        	}
        }
    }
    
    void setParentLayoutGravity(int gravity) {
        this.gravity = gravity;
    }
    
}
