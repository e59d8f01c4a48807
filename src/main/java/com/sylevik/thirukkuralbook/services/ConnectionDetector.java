/*
 * Reports whether the device currently has a connected active network, using the Context passed at
 * construction to reach the system connectivity service.
 */
package com.sylevik.thirukkuralbook.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    /**
     * Checks whether the active network is connected
     **/
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // With no active network the result is null, which is treated as not connected instead of
        // being dereferenced.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
