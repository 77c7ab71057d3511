/*
 * Ad listener bound to MainActivity whose c callback makes the activity load another ad through
 * loadAd.
 */
package com.dorvatia.rootmasterpro;

class AdCloseListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    AdCloseListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void c() {
        activity.loadAd();
    }
}
