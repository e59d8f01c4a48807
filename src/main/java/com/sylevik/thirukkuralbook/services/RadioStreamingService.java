/*
 * An Android service that gives bound clients no binder: onBind throws NotImplementedError, and
 * nothing else is overridden.
 */
package com.sylevik.thirukkuralbook.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.NotImplementedError;

public final class RadioStreamingService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        throw new NotImplementedError();
    }
}
