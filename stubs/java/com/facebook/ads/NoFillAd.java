/*
 * Stand-in for Facebook Audience Network: an ad that loads nothing and reports no fill to its
 * listener.
 */
package com.facebook.ads;

public abstract class NoFillAd implements Ad {
    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Reports no fill at once, inside loadAd, while real ads answer later, after a network
        // request.
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    @Override
    public void destroy() {
    }
}
