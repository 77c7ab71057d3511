/*
 * Dialog button listener that clears one process's protected flag in the "prefs" store and then
 * starts an AppListTask on the application context.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dorvatia.rootmasterpro.MainActivity;

final class ResetPrefsListener implements DialogInterface.OnClickListener {
    final ProcessInfo item;

    ResetPrefsListener(ProcessInfo item) {this.item = item;}

    public void onClick(DialogInterface dialog, int id) {
        final SharedPreferences.Editor editor = MainActivity.appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
        // The key is the process name plus CommandRunner.protectedKeySuffix. Writing false keeps
        // the key present rather than removing it.
        editor.putBoolean(item.getName() + CommandRunner.protectedKeySuffix, false);
        // commit writes synchronously, so the new value is stored before the AppListTask below
        // starts.
        editor.commit();
        (new AppListTask(MainActivity.appContext)).execute(new String[]{""});
    }
}
