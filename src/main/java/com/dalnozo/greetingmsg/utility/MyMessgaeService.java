/*
 * Firebase messaging service whose onMessageReceived override does nothing with the messages it
 * receives.
 */
package com.dalnozo.greetingmsg.utility;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyMessgaeService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage message) {
    }
}
