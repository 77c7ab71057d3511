/*
 * Kills the given apps off the UI thread and writes one result line per app to the shared terminal
 * text. It asks ActivityManager to kill each package's background processes, takes one snapshot of
 * running processes, and counts an app as failed while its pid still appears. In restart mode it
 * launches each stopped app again, and on completion it calls finishCommand to reload the running
 * process list.
 */
package com.dorvatia.rootmasterpro.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class KillAppsTask extends AsyncTask {

    // this class kills all apps selected by user
    Context context;
    ArrayList apps;
    Boolean restart;

    KillAppsTask(Context context, ArrayList apps, Boolean restart) {
        this.context = context;
        this.apps = apps;
        this.restart = restart;
    }


    /**
     * Result lines are appended to CommandRunner.terminalOutput from the background thread; they
     * appear only when finishCommand sets the text.
     */
    protected String runCommands(String... commands) {

        // runs on a background thread

        for (ProcessInfo app : (ArrayList<ProcessInfo>)this.apps) {
            // Relies on CommandRunner.activityManager, which runCommand sets before this task
            // starts.
            CommandRunner.activityManager.killBackgroundProcesses(app.getName());
        }

        List<ActivityManager.RunningAppProcessInfo> procList = CommandRunner.activityManager.getRunningAppProcesses();

        for (ProcessInfo app : (ArrayList<ProcessInfo>)this.apps) {

            // A still-running pid counts as failure.
            if (CommandRunner.isPidRunning(procList, app.getPid())) {
                CommandRunner.terminalOutput += app.getLabel() + ", result: failed\n";
            } else if (restart) {
                try {
                    // Any exception from getting the launch intent or starting the activity is
                    // caught, and that app is reported as failed.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getName());
                    context.startActivity(intent);
                    CommandRunner.terminalOutput += app.getLabel() + ", result: success\n";
                } catch (Exception ex) {
                    CommandRunner.terminalOutput += app.getLabel() + ", result: failed\n";
                }
            } else {
                CommandRunner.terminalOutput += app.getLabel() + ", result: success\n";
            }
        }
        return "Executed";
    }


    protected void onFinished(String result) {

        // runs on UI thread, refresh the running apps list
        CommandRunner.finishCommand(this.context, true);
    }

    /**
     * doInBackground and onPostExecute only adapt the raw AsyncTask types to runCommands and
     * onFinished.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return runCommands((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onFinished((String) result);
    }

}
