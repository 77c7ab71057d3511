/*
 * Runnable that sets MainActivity's backPressedOnce back to false when it runs; it leaves the flag
 * alone if it is already false.
 */
package com.dorvatia.rootmasterpro;

class ClearFlagRunnable implements Runnable {
    final MainActivity activity;
    ClearFlagRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        if (activity.backPressedOnce != false) activity.backPressedOnce = false;
    }
}
