package com.dorvatia.rootmasterpro;

import android.view.Gravity;

/**
 * Closes the left drawer if f reports it, then calls d on the same gravity.
 */
class AutoCheckTask implements Runnable {
    final MainActivity activity;

    AutoCheckTask(MainActivity activity) {this.activity = activity;}

    public void run() {
        if (MainActivity.drawerLayout.f(Gravity.LEFT))
            MainActivity.drawerLayout.e(Gravity.LEFT);
        MainActivity.drawerLayout.d(Gravity.LEFT);
    }
}
