/*
 * Handles the uninstall confirm button by setting the labels, changing the yes button to CONFIRM
 * and showing the uninstall image on the power button. It then resets the progress wheels and
 * stores action 4 for the next Start press.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class UninstallConfirmListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    UninstallConfirmListener(MainActivity activity) {this.activity = activity;}

    public void onClick(View v) {
        activity.updateActionLabels("uninstal", activity);
        MainActivity.yesButton.setText("CONFIRM");
        MainActivity.powerButton.setImageResource(R.drawable.uninstall_on);
        MainActivity.resetProgressWheels(true);
        // Action 4 matches the pro-mode uninstall choice in KillClickListener.
        MainActivity.selectedAction = 4;
    }
}
