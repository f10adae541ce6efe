/*
 * Firebase instance ID service that, on token refresh, fetches the current token but neither
 * stores nor sends it.
 */
package com.dalnozo.greetingmsg.utility;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {

        FirebaseInstanceId.getInstance().getToken();
    }
}
