/*
 * Stand-in for Firebase Auth's token refresher (none runs here).
 */
package com.google.firebase.auth;

public final class TokenRefresher {
    public RefreshScheduler scheduler;
}
