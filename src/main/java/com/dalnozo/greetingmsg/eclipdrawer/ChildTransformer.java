package com.dalnozo.greetingmsg.eclipdrawer;

import android.view.View;
import android.view.ViewGroup;

public interface ChildTransformer {
    /**
     * Implementations receive the side bar's parent as container.
     */
    void transformChild(ViewGroup container, View child, float touchY, float slideOffset, boolean leftGravity);
}
