/*
 * Handles the hibernate button with the same flow as the boost and kill listeners. The static
 * action and label are set from proMode, the control panel is opened through the info slide-out or
 * directly, and the button states are refreshed with shieldButton.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class HibernateClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    HibernateClickListener(MainActivity activity) {this.activity = activity;}

    /**
     * Pro mode maps this button to "protect" (action 7), otherwise "hibernate" (action 2);
     * StartClickListener needs the "pro" pref for both actions.
     */
    public void onClick(View v) {
        if (MainActivity.proMode) {
            MainActivity.selectionMessage = "protect";
            MainActivity.selectedAction = 7;
        } else {
            MainActivity.selectionMessage = "hibernate";
            MainActivity.selectedAction = 2;
        }
        // slideOutInfoAndOpen takes the label as an argument, while the other branch applies it
        // with updateActionLabels before showing the control layout.
        if (MainActivity.infoVisible)
            activity.slideOutInfoAndOpen(activity, MainActivity.selectionMessage);
        else {
            activity.updateActionLabels(MainActivity.selectionMessage, activity);
            activity.showControlLayout(activity);
        }
        MainActivity.updateButtonStates(MainActivity.shieldButton, activity);
    }
}
