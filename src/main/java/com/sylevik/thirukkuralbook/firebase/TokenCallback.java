/*
 * Receives the result of the FCM token registration queued in onNewToken and logs once the server
 * reports success.
 */
package com.sylevik.thirukkuralbook.firebase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import com.sylevik.thirukkuralbook.model.FCMList;

import java.util.Locale;

public final class TokenCallback implements Callback<FCMList> {

    @Override
    public final void onResponse(Call<FCMList> call, Response<FCMList> response) {
        if (response.body() != null) {
            String status = response.body().getStatus();
            Locale locale = Locale.getDefault();
            // The status is lower-cased in the default locale, so "SUCCESS" and "Success" both
            // match.
            if (status.toLowerCase(locale).equals("success")) {
                Log.e("MyFirebaseMessagingService", "Firebase Token inserted");
            }
        }

    }

    /**
     * Failures are ignored: nothing is logged or retried.
     */
    @Override
    public final void onFailure(Call<FCMList> call, Throwable t) {
    }
}
