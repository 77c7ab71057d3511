/*
 * Handles the cancel button by collapsing MainActivity's menu with false, where StartClickListener
 * passes true.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    CancelClickListener(MainActivity activity) {this.activity = activity;}

    public void onClick(View v) {
        //  cancel was selected
        MainActivity.collapseMenu(activity, false);
    }
}
