/*
 * Stand-in for Facebook Audience Network's interstitial: loads nothing and reports no fill to its
 * listener, so it is never shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Always false here, so nothing is shown, while the real show() displays a loaded ad.
     */
    public boolean show() {
        return false;
    }
}
