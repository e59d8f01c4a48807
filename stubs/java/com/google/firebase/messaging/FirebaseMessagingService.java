/*
 * Stand-in for Firebase Cloud Messaging's service base class (sign-in and push services are not
 * rebuilt here): a plain Service; a test hands a message in through onMessageReceived and a token
 * through onNewToken, as the push service would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
