/* Stand-in for a root-tools library's shell command: an id, command strings and empty callbacks. */
package com.root.tools.execution;

public class ShellCommand {
    private final int id;
    private final String[] commands;

    public ShellCommand(int id, String... commands) {
        this.id = id;
        this.commands = commands;
    }

    public int getId() {
        return id;
    }

    public String[] getCommands() {
        return commands;
    }

    public void commandOutput(int id, String line) {
    }

    public void commandTerminated(int id, String reason) {
    }

    public void commandCompleted(int id, int exitCode) {
    }
}
