/*
 * Dialog button handler that enables one package with pm enable through a root shell;
 * EnableCommandCallback reloads the app list once the command completes.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.DialogInterface;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

final class EnableAppClickListener implements DialogInterface.OnClickListener {

    final ProcessInfo app;

    EnableAppClickListener(ProcessInfo app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        String[] commands = new String[1];
        // For a package p the command is pm enable p.
        commands[0] = "pm enable " + this.app.getName();

        com.root.tools.execution.ShellCommand commandCallback = new EnableCommandCallback(this, 0, commands);
        // Exceptions from getting the shell are only printed, so in that case the command does not
        // run and the list is not reloaded.
        try {
            com.root.tools.RootAccess.getShell(true).add(commandCallback);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (com.root.tools.exceptions.RootDeniedException e) {
            e.printStackTrace();
        }
    }
}
