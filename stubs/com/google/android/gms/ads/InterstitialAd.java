/* Stand-in for the Google Mobile Ads InterstitialAd: no network, shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Load: marks the ad loaded. */
    public void a(AdRequest request) {
        // Loaded at once here; the real load is asynchronous.
        loaded = true;
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Show: clears loaded and reports the ad closed. */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.c();
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
