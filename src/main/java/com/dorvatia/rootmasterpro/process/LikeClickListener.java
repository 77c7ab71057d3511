/*
 * Opens this app's page through a market: link in an installed store app. When no activity handles
 * that link, it falls back to the store's web page.
 */
package com.dorvatia.rootmasterpro.process;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page, so the user can rate it.
 */
final class LikeClickListener implements View.OnClickListener {

    final Activity activity;

    LikeClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
