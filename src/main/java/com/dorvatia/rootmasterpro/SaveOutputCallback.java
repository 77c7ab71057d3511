/*
 * Root-shell command whose output lines are saved for GovernorBackup. Each line, with every "m"
 * removed, is stored under prefKey and appended to the backup file as "prefKey:value", the format
 * restoreFromFile reads. For example, "256m" becomes "256". A later line overwrites the
 * preference. Termination and completion are ignored.
 */
package com.dorvatia.rootmasterpro;

import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.root.tools.execution.ShellCommand;

import java.io.FileOutputStream;

class SaveOutputCallback extends ShellCommand {
    final GovernorBackup owner;
    final String prefKey;
    SaveOutputCallback(GovernorBackup owner, int id,String[] commands,String prefKey)
    {
        super(id, commands);
        this.owner=owner;
        this.prefKey=prefKey;
    }

    @Override
    public void commandOutput(int id, String line)
    {


        SharedPreferences.Editor e = owner.prefs.edit();
        e.putString(prefKey, line.replace("m",""));
        e.commit();
        Log.e("EVENT",prefKey+":"+line.replace("m","")+"\n");
        try {
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //write to SD
                FileOutputStream output = new FileOutputStream(owner.backupFile, true);
                output.write((prefKey + ":" + line.replace("m", "") + "\n").getBytes());
                output.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void commandTerminated(int id, String reason)
    {
    }

    @Override
    public void commandCompleted(int id, int exitCode)
    {
    }
}
