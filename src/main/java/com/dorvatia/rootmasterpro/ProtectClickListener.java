/*
 * Click handler that opens MainActivity's "protect" panel. It labels yesButton CONFIRM when the
 * "pro" pref is true and UNLOCK otherwise, shows orange dots on powerButton, resets the progress
 * wheels and sets selectedAction to 7.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.view.View;

class ProtectClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    ProtectClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        MainActivity.openPanel(this.activity, "protect", activity);

        boolean confirmed = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("pro", false);
        MainActivity.yesButton.setText((confirmed) ? "CONFIRM" : "UNLOCK");
        MainActivity.powerButton.setImageResource(R.drawable.dots_orange);
        MainActivity.resetProgressWheels(true);
        MainActivity.selectedAction = 7;
    }
}
