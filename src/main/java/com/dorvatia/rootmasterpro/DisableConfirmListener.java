/*
 * Handles the disable confirm button by showing the disable labels and changing the yes button to
 * CONFIRM. It also swaps the power image to the disable one and resets the progress wheels before
 * storing action 6 for the next Start press.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class DisableConfirmListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    DisableConfirmListener(MainActivity activity) {this.activity = activity;}

    public void onClick(View v) {
        activity.updateActionLabels("disable", activity);
        MainActivity.yesButton.setText("CONFIRM");
        MainActivity.powerButton.setImageResource(R.drawable.disable_on);
        MainActivity.resetProgressWheels(true);
        // Action 6 matches the pro-mode disable choice in BoostClickListener.
        MainActivity.selectedAction = 6;
    }
}
