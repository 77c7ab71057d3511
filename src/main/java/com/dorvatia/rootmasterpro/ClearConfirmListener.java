package com.dorvatia.rootmasterpro;

import android.view.View;

class ClearConfirmListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    ClearConfirmListener(MainActivity activity) {this.activity = activity;}

    /**
     * The label depends on RootAccess.isAccessGiven(), as in RestartClickListener; both use action 5.
     */
    public void onClick(View v) {
        if (com.root.tools.RootAccess.isAccessGiven()) {
            activity.updateActionLabels("clear", activity);
        } else {
            activity.updateActionLabels("restart", activity);
        }
        // Puts the panel into confirm state before the next Start press runs the action.
        MainActivity.yesButton.setText("CONFIRM");
        MainActivity.powerButton.setImageResource(R.drawable.powerred);
        MainActivity.resetProgressWheels(true);
        MainActivity.selectedAction = 5;
    }
}
