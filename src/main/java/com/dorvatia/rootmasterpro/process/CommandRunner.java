/*
 * Runs a user-chosen action on a list of apps and shows progress in an on-screen terminal panel
 * held in static fields. runCommand hides the action bar, shows the panel, collects the target
 * apps and dispatches on the action number. Root actions go through runCommandOnApp, which queues
 * one shell command per app and relies on AppCommandCallback to chain to the next index; non-root
 * paths use KillAppsTask or report results directly. Each path ends in finishCommand, which clears
 * terminalIdle so a tap can close the panel, and starts a task that reloads either the running
 * process list or the app list.
 */
package com.dorvatia.rootmasterpro.process;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatia.rootmasterpro.MainActivity;
import com.dorvatia.rootmasterpro.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class CommandRunner {

    // this class run commands on apps selected by user

    private static SharedPreferences prefs;
    /**
     * Appended to a package name to form the preferences key that marks that app as protected.
     */
    public static String protectedKeySuffix = "PW_PROTECTED";
    /**
     * Set in runCommand and read by AppCommandCallback and KillAppsTask, so neither may run before
     * runCommand.
     */
    static ActivityManager activityManager;
    static LinearLayout terminalLayout;
    static TextView terminalText;
    /**
     * Stays true while a command is running; TerminalClickListener hides the panel only after
     * finishCommand sets it to false.
     */
    static Boolean terminalIdle = true;
    /**
     * The apps the current action works on; AppCommandCallback passes it back to runCommandOnApp
     * to move on to the next index.
     */
    static ArrayList targetApps;
    /**
     * Accumulated terminal text: each result appends a line, and the whole string is set on
     * terminalText again.
     */
    static String terminalOutput = "";

    // hide current activity, prepare terminal to receive messages
    public static void runCommand(Activity activity, int action, ArrayList specialList) {

        activity.getActionBar().hide();
        // PasswordManager opens the same prefs file, so the password and the protection flags
        // share storage.
        prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        terminalLayout = (LinearLayout) activity.findViewById(R.id.terminalLayout);
        terminalLayout.setVisibility(View.VISIBLE);
        // Reset to true so that a tap during the new run does not close the panel.
        terminalIdle = true;
        terminalText = (TextView) activity.findViewById(R.id.terminalText);
        Typeface windowsCommandFont = Typeface.createFromAsset(activity.getAssets(), "windows_command_prompt.ttf");
        terminalText.setTypeface(windowsCommandFont);
        activityManager = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);

        // fill selected items list
        if (specialList != null) {
            // A supplied list is used as it is, bypassing the selection state of any adapter.
            targetApps = specialList;

        } else {  // get selected items
            targetApps = new ArrayList();
            // In pro mode the selection comes from the apps page, otherwise from the activities
            // page; only items whose selected flag is true are taken.
            if (MainActivity.proMode) {
                for (ProcessInfo app : (ArrayList<ProcessInfo>)AppsFragment.adapter.getItems()) {
                    if (app.getSelected()) {
                        targetApps.add(app);
                    }
                }
            } else {
                for (ProcessInfo app : (ArrayList<ProcessInfo>)ActivitiesFragment.adapter.getItems()) {
                    if (app.getSelected()) {
                        targetApps.add(app);
                    }
                }
            }
        }

        // available actions
        if (action == 1) {

            // boost
            SharedPreferences.Editor editor = prefs.edit();
            for (ProcessInfo app : (ArrayList<ProcessInfo>)targetApps) {
                // Key is name plus pid, e.g. name "x" and 42 give "x42"; boost
                // stores the time, other actions reset it to 0.
                editor.putLong(app.getName() + app.getPid(), System.currentTimeMillis());
            }
            editor.commit();

            terminalOutput = "Please wait...\ncommand: boost\n\n";
            terminalText.setText(terminalOutput);
            // With root, the command for a package p is echo -17 > /proc/`pidof p`/oom_adj, which
            // runCommandOnApp builds from the prefix and suffix below. The timestamps above are
            // saved before this check, so they are kept even when no command runs.
            if (com.root.tools.RootAccess.isAccessGiven()) {
                // use root command
                runCommandOnApp(activity, "echo -17 > /proc/`pidof ", "`/oom_adj", targetApps, 0);
            } else {
                // without root only report success
                for (ProcessInfo app : (ArrayList<ProcessInfo>)targetApps) {
                    terminalOutput += app.getLabel() + ", result: success\n";
                }
                terminalText.setText(terminalOutput);
                // true makes finishCommand reload the running process list.
                finishCommand(activity, true);
            }

        } else if (action == 2) {

            // hibernate
            SharedPreferences.Editor editor = prefs.edit();
            // Hibernate and kill reset each target's boost timestamp to 0 under the same
            // name-plus-pid key that boost uses.
            for (ProcessInfo app : (ArrayList<ProcessInfo>)targetApps) {
                editor.putLong(app.getName() + app.getPid(), 0L);
            }
            editor.commit();

            terminalOutput = "Please wait...\ncommand: hibernate\n\n";
            terminalText.setText(terminalOutput);
            // Without root, hibernate falls back to KillAppsTask with restart false, the same path
            // that kill takes.
            if (com.root.tools.RootAccess.isAccessGiven()) {
                // use root command
                runCommandOnApp(activity, "am force-stop ", "", targetApps, 0);
            } else { // use non root command
                KillAppsTask task = new KillAppsTask(activity, targetApps, false);
                task.execute(new String[0]);
            }

        } else if (action == 3) {

            // kill
            SharedPreferences.Editor editor = prefs.edit();
            for (ProcessInfo app : (ArrayList<ProcessInfo>)targetApps) {
                editor.putLong(app.getName() + app.getPid(), 0L);
            }
            editor.commit();

            terminalOutput = "Please wait...\ncommand: kill\n\n";
            terminalText.setText(terminalOutput);
            // use non root command
            KillAppsTask task = new KillAppsTask(activity, targetApps, false);
            task.execute(new String[0]);

        } else if (action == 4) {

            // uninstall
            terminalOutput = "Please wait...\ncommand: uninstall\n\n";
            terminalText.setText(terminalOutput);
            // Uninstall and disable go through runCommandOnApp, which reports each app failed
            // without root.
            runCommandOnApp(activity, "pm uninstall -k ", "", targetApps, 0);

        } else if (action == 5) {

            // clear or restart
            if (com.root.tools.RootAccess.isAccessGiven()) {

                // clear with root
                terminalOutput = "Please wait...\ncommand: clear\n\n";
                terminalText.setText(terminalOutput);
                runCommandOnApp(activity, "pm clear ", "", targetApps, 0);

            } else { // restart without root

                // Without root this action restarts instead of clearing: KillAppsTask with restart
                // true kills each app and then launches it again.
                terminalOutput = "Please wait...\ncommand: restart\n\n";
                terminalText.setText(terminalOutput);
                KillAppsTask task = new KillAppsTask(activity, targetApps, true);
                task.execute(new String[0]);
            }

        } else if (action == 6) {
            // disable
            terminalOutput = "Please wait...\ncommand: disable\n\n";
            terminalText.setText(terminalOutput);
            runCommandOnApp(activity, "pm disable ", "", targetApps, 0);

        } else if (action == 7) {

            // protect
            if (prefs.getString("myPassword", "").equals("")) {
                // password is not setup yet, start setup process
                PasswordManager.showPasswordSetupDialog(activity);
            }

            // setup protection
            terminalOutput = "Please wait...\ncommand: protect\n\n";
            // Protection flags are written straight away, whether or not a setup dialog was just
            // opened. For a package p the key is p followed by PW_PROTECTED.
            terminalText.setText(terminalOutput);
            SharedPreferences.Editor editor = prefs.edit();
            for (ProcessInfo app : (ArrayList<ProcessInfo>)targetApps) {
                terminalOutput += app.getLabel() + ", result: success\n";
                editor.putBoolean(app.getName() + protectedKeySuffix, true);
            }

            editor.commit();
            terminalText.setText(terminalOutput);
            // Both lists are reloaded: the app list first, then the running process list.
            finishCommand(activity, false);
            finishCommand(activity, true);

        }

        // The click listener is attached after every action, so the panel can be dismissed once
        // terminalIdle turns false.
        terminalLayout.setOnClickListener(new TerminalClickListener(activity));

    }


    /**
     * Builds one shell command for items[index] as prefix + package name + suffix and queues it on
     * a root shell. The AppCommandCallback calls back here with index + 1, so the list runs one
     * app at a time. index must be within the list.
     */
    public static void runCommandOnApp(final Context context, String commandPrefix, String commandSuffix, ArrayList items, int index) {

        if (com.root.tools.RootAccess.isAccessGiven()) {
            // root
            String[] command = new String[1];
            command[0] = commandPrefix + ((ProcessInfo)items.get(index)).getName() + commandSuffix;
            com.root.tools.execution.ShellCommand commandCallback = new AppCommandCallback(0, command, commandPrefix, items, index, context, commandSuffix);

            try {
                com.root.tools.RootAccess.getShell(true).add(commandCallback);
            } catch (IOException e) {
                e.printStackTrace();
                // A shell failure is routed through commandTerminated, so the terminal shows the
                // reason and the chain moves on to the next app.
                commandCallback.commandTerminated(0, e.toString());
            } catch (TimeoutException e) {
                e.printStackTrace();
                commandCallback.commandTerminated(0, e.toString());
            } catch (com.root.tools.exceptions.RootDeniedException e) {
                e.printStackTrace();
                commandCallback.commandTerminated(0, e.toString());
            }
        } else {
            // without root nothing runs: the apps left are reported failed and the terminal released
            for (int i = index; i < items.size(); i++) {
                terminalOutput += ((ProcessInfo)items.get(i)).getLabel() + ", result: failed\n";
            }
            // false reloads the app list rather than the running process list.
            finishCommand(context, false);
        }

    }


    /**
     * Ends a run: it shows the output with a prompt and marks the terminal done so a tap can close
     * it. It then starts RunningProcessTask when shouldUpdateProcessList is true, or AppListTask
     * when it is false; either task receives a single empty string.
     */
    static void finishCommand(Context activity, boolean shouldUpdateProcessList) {

        // enable the possibility to exit of the terminal window
        terminalText.setText(terminalOutput + "\nTouch screen to continue");
        terminalIdle = false;
        if (shouldUpdateProcessList) {
            RunningProcessTask task = new RunningProcessTask(activity);
            task.execute(new String[]{""});
        } else {
            AppListTask task = new AppListTask(activity);
            task.execute(new String[]{""});
        }

    }


    /**
     * Scans every installed application, comparing package names. AppCommandCallback uses the
     * result to tell whether pm uninstall removed the package.
     */
    static boolean isPackageInstalled(Context context, String packageName) {

        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo appInfo : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (appInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true when any entry in the passed ActivityManager process list has this pid; the
     * list is only the snapshot the caller took.
     */
    static boolean isPidRunning(List processes, int pid) {

        // get android task list fetched by ActivityManager object
        for (ActivityManager.RunningAppProcessInfo task : (List<ActivityManager.RunningAppProcessInfo>)processes) {
            if (task.pid == pid) {
                return true;
            }
        }
        return false;
    }
}
