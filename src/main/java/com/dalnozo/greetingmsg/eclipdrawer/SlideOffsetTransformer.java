/*
 * Shifts each side bar item sideways by how close its center is to the touch, scaled by the slide
 * offset.
 */
package com.dalnozo.greetingmsg.eclipdrawer;

import android.view.View;
import android.view.ViewGroup;

class SlideOffsetTransformer implements ChildTransformer {

    private float maxOffset;

    SlideOffsetTransformer(float maxOffset) {
        this.maxOffset = maxOffset;
    }
	
	@Override
	public void transformChild(ViewGroup container, View child, float touchY, float slideOffset, boolean leftGravity) {
    	// With container height 900, touch at 450 and an item centered at 300, the distance is
    	// 150/900*3 = 0.5; with maxOffset 60 a left bar gets 30 and a right bar -30. Items a third
    	// of the height or more away get 0.
    	float distanceToCenter = Math.abs(touchY - (child.getTop() + child.getHeight()/2)) / container.getHeight() * 3f;
    	float factor;
    	if (leftGravity) {
    		factor = Math.max(0, maxOffset - distanceToCenter * maxOffset);
    	} else {
    		factor = Math.min(0, distanceToCenter * maxOffset - maxOffset);
    	}
    	
        child.setTranslationX(factor * slideOffset);
	}
}
