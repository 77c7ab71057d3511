package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class StartClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    StartClickListener(MainActivity activity) {this.activity = activity;}

    /**
     * Actions 7 and 2 need the stored "pro" flag; without it a dialog is shown and no command runs.
     */
    public void onClick(View v) {
        SharedPreferences prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        if (prefs.getBoolean("pro", false) == false) {
            if (MainActivity.selectedAction == 7 || MainActivity.selectedAction == 2) {
                // This is a PRO mode service
                MainActivity.showProDialog();
                return;
            }
        }
        // Menu collapses before the command runs for the selected action.
        MainActivity.collapseMenu(activity, true);
        com.dorvatia.rootmasterpro.process.CommandRunner.runCommand(activity, MainActivity.selectedAction, null);
    }
}
