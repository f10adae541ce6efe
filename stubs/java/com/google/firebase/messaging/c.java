package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's remote message (not served here): the extras of the
 * intent the service was started with.
 */
public class c {
    final Bundle extras;

    c(Bundle extras) {
        this.extras = extras;
    }
}
