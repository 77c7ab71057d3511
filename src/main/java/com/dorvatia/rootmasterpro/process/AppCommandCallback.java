package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Callback for one app's command; on completion it records the result and starts the next app.
 */
final class AppCommandCallback extends com.root.tools.execution.ShellCommand {

    final String commandPrefix;
    final ArrayList apps;
    final int appIndex;
    final Context context;
    final String commandSuffix;

    AppCommandCallback(int id, String[] command, String prefix, ArrayList list, int index, Context context, String suffix) {
        super(id, command);
        this.commandPrefix = prefix;
        this.apps = list;
        this.appIndex = index;
        this.context = context;
        this.commandSuffix = suffix;
    }


    public void commandCompleted(int id, int exitCode) {

        // Hibernate counts as failed if the app's pid still runs.
        if (this.commandPrefix.equals("am force-stop ") && CommandRunner.isPidRunning(CommandRunner.activityManager.getRunningAppProcesses(), ((ProcessInfo)this.apps.get(this.appIndex)).getPid())) {
            // hibernate command failed
            CommandRunner.terminalOutput += ((ProcessInfo)this.apps.get(this.appIndex)).getLabel() + ", result: failed\n";
        } else if (this.commandPrefix.equals("pm uninstall -k ") && CommandRunner.isPackageInstalled(this.context, ((ProcessInfo)this.apps.get(this.appIndex)).getName())) {
            // uninstall command failed
            CommandRunner.terminalOutput += ((ProcessInfo)this.apps.get(this.appIndex)).getLabel() + ", result: failed\n";
        } else {
            // all other commands are considered a success
            CommandRunner.terminalOutput += ((ProcessInfo)this.apps.get(this.appIndex)).getLabel() + ", result: success\n";
        }
        // show result
        CommandRunner.terminalText.setText(CommandRunner.terminalOutput);

        // Continues with CommandRunner.targetApps, not apps, so both must hold the same list.
        if (this.appIndex + 1 < this.apps.size()) {
            // run next command on next app
            CommandRunner.runCommandOnApp(this.context, this.commandPrefix, this.commandSuffix, CommandRunner.targetApps, this.appIndex + 1);
        } else if (this.commandPrefix.equals("pm disable ") && !this.commandPrefix.equals("pm uninstall -k ")) {
            // last of disable commands, now refresh android tasks list
            CommandRunner.finishCommand(this.context, false);
        } else {
            // refresh both java processes and android tasks lists
            CommandRunner.finishCommand(this.context, false);
            CommandRunner.finishCommand(this.context, true);
        }
    }


    public void commandOutput(int id, String line) {
        // Command output is only logged, not shown in the terminal.
        Log.e("EVENT", "Output: " + line + "\n");
    }


    /**
     * On termination the reason is recorded and the run continues with the next app.
     */
    public void commandTerminated(int id, String reason) {

        CommandRunner.terminalOutput += "Terminated: " + reason + "\n";
        // show result
        CommandRunner.terminalText.setText(CommandRunner.terminalOutput);

        if (this.appIndex + 1 >= this.apps.size()) {

            // Disable refreshes the app list here too, as on the completion path.
            if (this.commandPrefix.equals("pm disable ")) {
                // last of disable commands, now refresh android tasks list
                CommandRunner.finishCommand(this.context, false);
            } else {
                // refresh the running processes list
                CommandRunner.finishCommand(this.context, true);
            }
        } else {
            // run next command on next app
            CommandRunner.runCommandOnApp(this.context, this.commandPrefix, this.commandSuffix, CommandRunner.targetApps, this.appIndex + 1);
        }
    }
}
