/*
 * Handles the boost button by storing the chosen action number and its label in MainActivity's
 * static fields. It then opens the control panel, either through the info slide-out or directly,
 * and refreshes the button states with flashButton.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class BoostClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    BoostClickListener(MainActivity activity) {this.activity = activity;}

    /**
     * Pro mode maps this button to "disable" (action 6), otherwise "boost" (action 1).
     */
    public void onClick(View v) {
        if (MainActivity.proMode) {
            MainActivity.selectionMessage = "disable";
            MainActivity.selectedAction = 6;
        } else {
            MainActivity.selectionMessage = "boost";
            MainActivity.selectedAction = 1;
        }
        // Both branches read selectionMessage, so it has to be set before this check.
        if (MainActivity.infoVisible)
            activity.slideOutInfoAndOpen(activity, MainActivity.selectionMessage);
        else {
            activity.updateActionLabels(MainActivity.selectionMessage, activity);
            activity.showControlLayout(activity);
        }
        MainActivity.updateButtonStates(MainActivity.flashButton, activity);
    }
}
