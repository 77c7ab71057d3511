/*
 * Each run builds a new RunningProcessTask bound to the activity and calls execute with an empty
 * String array, so the task gets no arguments.
 */
package com.dorvatia.rootmasterpro;

import com.dorvatia.rootmasterpro.process.RunningProcessTask;

// Start running process detection asynchronous task
class RunServiceScanRunnable implements Runnable {
    final MainActivity activity;

    RunServiceScanRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
	new RunningProcessTask(activity).execute(new String[0]);
    }
}
