/*
 * Handles the restart button by hiding protectButton and storing action 5 with a label chosen from
 * proMode and root access. It then opens the control panel like the other action listeners and
 * refreshes the button states with powerButton.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
    final MainActivity activity;

    RestartClickListener(MainActivity activity) {this.activity = activity;}

    public void onClick(View v) {
        // This runs on every press, before the mode check, so the protect button is hidden in both
        // modes.
        MainActivity.protectButton.setVisibility(View.GONE);
        // Every branch sets action 5; only the label differs, "clear" or "restart".
        if (MainActivity.proMode) {
            // Root access only affects the label, and only in pro mode. Without pro mode the label
            // is always "restart".
            if (com.root.tools.RootAccess.isAccessGiven()) {
                MainActivity.selectionMessage = "clear";
                MainActivity.selectedAction = 5;
            } else {
                MainActivity.selectionMessage = "restart";
                MainActivity.selectedAction = 5;
            }
        } else {
            MainActivity.selectionMessage = "restart";
            MainActivity.selectedAction = 5;
        }

        if (MainActivity.infoVisible)
            activity.slideOutInfoAndOpen(activity, MainActivity.selectionMessage);
        else {
            activity.updateActionLabels(MainActivity.selectionMessage, activity);
            activity.showControlLayout(activity);
        }
        MainActivity.updateButtonStates(MainActivity.powerButton, activity);
    }
}
