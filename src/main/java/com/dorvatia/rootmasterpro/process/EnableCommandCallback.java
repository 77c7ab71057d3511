/*
 * Shell command whose completion starts AppListTask with the application context held by
 * MainActivity, refreshing the app list after an app has been enabled. Only the completion event
 * is handled here.
 */
package com.dorvatia.rootmasterpro.process;

import com.dorvatia.rootmasterpro.MainActivity;

class EnableCommandCallback extends com.root.tools.execution.ShellCommand {

    final EnableAppClickListener owner;

    EnableCommandCallback(EnableAppClickListener listener, int id, String... commands) {
        super(id, commands);
        this.owner = listener;
    }

    public void commandCompleted(int id, int exitCode) {
        // reload the app list once the app has been enabled
        new AppListTask(MainActivity.appContext).execute(new String[]{""});
    }
}
