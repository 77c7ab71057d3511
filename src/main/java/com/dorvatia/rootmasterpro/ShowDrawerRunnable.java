package com.dorvatia.rootmasterpro;

import android.view.Gravity;

/**
 * Closes the left drawer if isDrawerOpen reports it, then calls openDrawer on the same gravity.
 */
class ShowDrawerRunnable implements Runnable {
    final MainActivity activity;

    ShowDrawerRunnable(MainActivity activity) {this.activity = activity;}

    public void run() {
        // Acts on the drawer of the most recently created MainActivity, read from the static field
        // when run.
        if (MainActivity.drawerLayout.isDrawerOpen(Gravity.LEFT))
            MainActivity.drawerLayout.closeDrawer(Gravity.LEFT);
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
