/*
 * Stand-in for Firebase Performance (not rebuilt here): measures nothing and hands the
 * connection back as it is.
 */
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    public static Object instrument(URLConnection connection) {
        // Returns the connection unwrapped, unlike the real call, which wraps it to time requests.
        return connection;
    }
}
