package com.dorvatia.rootmasterpro.process;

import android.app.Activity;
import android.view.View;

/**
 * Hides the terminal on tap, but only after finishCommand cleared terminalIdle.
 */
final class TerminalClickListener implements View.OnClickListener {

    final Activity activity;

    TerminalClickListener(Activity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {

        if (!CommandRunner.terminalIdle) {
            // hide terminal and return to previous activity when command has finished
            CommandRunner.terminalLayout.setVisibility(View.GONE);
            activity.getActionBar().show();
        }
    }

}
