/*
 * Handles the kill button by picking action and label from proMode. It opens the control panel
 * through the info slide-out or directly, and refreshes the button states with
 * uninstallToggleButton.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class KillClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    KillClickListener(MainActivity activity) {this.activity = activity;}

    /**
     * Pro mode maps this button to "uninstall" (action 4), otherwise "kill" (action 3).
     */
    public void onClick(View v) {
        if (MainActivity.proMode) {
            MainActivity.selectionMessage = "uninstall";
            MainActivity.selectedAction = 4;
        } else {
            MainActivity.selectionMessage = "kill";
            MainActivity.selectedAction = 3;
        }
        // When info is visible, the label is passed to slideOutInfoAndOpen. Otherwise the labels
        // are updated before the control layout is shown.
        if (MainActivity.infoVisible)
            activity.slideOutInfoAndOpen(activity, MainActivity.selectionMessage);
        else {
            activity.updateActionLabels(MainActivity.selectionMessage, activity);
            activity.showControlLayout(activity);
        }

        MainActivity.updateButtonStates(MainActivity.uninstallToggleButton, activity);
    }
}
