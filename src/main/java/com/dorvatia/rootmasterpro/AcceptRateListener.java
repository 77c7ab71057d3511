package com.dorvatia.rootmasterpro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Positive button of the rate dialog: never asks again and opens this app's store page.
 */
final class AcceptRateListener implements View.OnClickListener {

    final Context context;
    final SharedPreferences prefs;

    AcceptRateListener(Context context, SharedPreferences prefs){
        this.context=context;
        this.prefs=prefs;
    }
    @Override
    public void onClick(View v){
        // never asks again and closes the dialog, as the negative button does
        new DisableRateListener(prefs).onClick(v);
        // The market: scheme opens the store app. Where no activity handles it,
        // ActivityNotFoundException falls back to the web store page for the same package. A
        // failure there is not caught.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
