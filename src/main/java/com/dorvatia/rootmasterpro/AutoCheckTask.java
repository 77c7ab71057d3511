package com.dorvatia.rootmasterpro;

import android.view.Gravity;

/**
 * Closes the left drawer if isDrawerOpen reports it, then calls openDrawer on the same gravity.
 */
class AutoCheckTask implements Runnable {
    final MainActivity activity;

    AutoCheckTask(MainActivity activity) {this.activity = activity;}

    public void run() {
        if (MainActivity.drawerLayout.isDrawerOpen(Gravity.LEFT))
            MainActivity.drawerLayout.closeDrawer(Gravity.LEFT);
        MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
