package com.dorvatia.rootmasterpro;

class AdCloseListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    AdCloseListener(MainActivity app) {
        super();
        activity = app;
    }

    @Override
    public void c() {
        // A new ad is loaded each time one closes, so the next one is ready.
        activity.loadAd();
    }
}
