/* Stand-in for a root-tools library's shell access: runs nothing, records commands and replays output queued by tests. */
package com.root.tools;

import android.os.Handler;
import android.os.Looper;

import com.root.tools.exceptions.RootDeniedException;
import com.root.tools.execution.ShellCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class RootAccess {
    private static volatile boolean accessGiven = true;
    private static final List<String> COMMANDS = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, String[]> OUTPUTS = Collections.synchronizedMap(new HashMap<String, String[]>());

    public static boolean isAccessGiven() {
        return accessGiven;
    }

    public static boolean isRootAvailable() {
        return true;
    }

    public static Shell getShell(boolean root) throws IOException, TimeoutException, RootDeniedException {
        if (root && !accessGiven) {
            throw new RootDeniedException();
        }
        return new Shell();
    }

    /** Test hook: grant or deny root access. */
    public static void setAccessGiven(boolean given) {
        accessGiven = given;
    }

    /** Test hook: every command string added to a shell, in order. */
    public static List<String> commands() {
        synchronized (COMMANDS) {
            return new ArrayList<String>(COMMANDS);
        }
    }

    /** Test hook: output lines the shell reports for this command string. */
    public static void setOutput(String command, String... lines) {
        OUTPUTS.put(command, lines);
    }

    /** Test hook: back to a rooted device with no records and no outputs. */
    public static void reset() {
        accessGiven = true;
        COMMANDS.clear();
        OUTPUTS.clear();
    }

    public static class Shell {
        /** Records the command strings, then on the main thread reports queued output and completion. */
        public void add(final ShellCommand command) {
            for (String c : command.getCommands()) {
                COMMANDS.add(c);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    for (String c : command.getCommands()) {
                        String[] lines = OUTPUTS.get(c);
                        if (lines != null) {
                            for (String line : lines) {
                                command.commandOutput(command.getId(), line);
                            }
                        }
                    }
                    command.commandCompleted(command.getId(), 0);
                }
            });
        }
    }
}
