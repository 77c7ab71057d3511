package com.dorvatia.rootmasterpro;

import android.view.View;

class HibernateClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    HibernateClickListener(MainActivity activity) {this.activity = activity;}

    /**
     * Pro mode maps this button to "protect" (page 7), otherwise "hibernate" (page 2);
     * StartClickListener needs the "pro" pref for both pages.
     */
    public void onClick(View v) {
        if (MainActivity.proMode) {
            MainActivity.selectionMessage = "protect";
            MainActivity.pageMode = 7;
        } else {
            MainActivity.selectionMessage = "hibernate";
            MainActivity.pageMode = 2;
        }
        // When the info panel is showing, it slides out first; otherwise the labels and controls
        // update directly.
        if (MainActivity.infoVisible)
            activity.slideOutInfoAndOpen(activity, MainActivity.selectionMessage);
        else {
            activity.updateActionLabels(MainActivity.selectionMessage, activity);
            activity.showControlLayout(activity);
        }
        MainActivity.updateButtonStates(MainActivity.shieldButton, activity);
    }
}
