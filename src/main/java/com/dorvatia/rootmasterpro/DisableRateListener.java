/*
 * Negative-button handler that stores 333 as "dialogCount", the value RateDialog.showIfDue never
 * shows the dialog for, then dismisses it.
 */
package com.dorvatia.rootmasterpro;

import android.content.SharedPreferences;
import android.view.View;

final class DisableRateListener implements View.OnClickListener{

    final SharedPreferences prefs;

    DisableRateListener(SharedPreferences prefs){
        this.prefs=prefs;
    }
    @Override
    public void onClick(View v){
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("dialogCount", 333);
        e.commit();
        RateDialog.dialog.dismiss();
    }
}
