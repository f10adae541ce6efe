package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's remote message (its server can't be reached here): the
 * extras of the intent the service was started with.
 */
public class RemoteMessage {
    /**
     * Holds the extras with no getData() or other accessor, unlike Firebase's RemoteMessage.
     */
    final Bundle extras;

    RemoteMessage(Bundle extras) {
        this.extras = extras;
    }
}
