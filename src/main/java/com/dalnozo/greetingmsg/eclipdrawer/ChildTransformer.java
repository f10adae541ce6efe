package com.dalnozo.greetingmsg.eclipdrawer;

import android.view.View;
import android.view.ViewGroup;

public interface ChildTransformer {
    /**
     * Implementations receive the side bar's parent as sideBar, and a touch y coordinate in the
     * third argument.
     */
    void transformChild(ViewGroup sideBar, View v, float slidePercentage, float slideOffset, boolean left);
}
