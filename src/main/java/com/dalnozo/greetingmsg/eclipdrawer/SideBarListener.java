/*
 * Lets a side bar's owner intercept item presses, clicks and cancels.
 */
package com.dalnozo.greetingmsg.eclipdrawer;

import android.view.View;

public interface SideBarListener {

	boolean onChildPress(View v, int position);
	
	boolean onChildClick(View v, int position);
	
	void onCancel();
}
