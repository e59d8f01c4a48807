/*
 * Stand-in for Firebase Auth's refresh scheduler: its handler and the refresh it posts.
 */
package com.google.firebase.auth;

import android.os.Handler;

public final class RefreshScheduler {
    public Handler handler;
    public Runnable refresh;
}
