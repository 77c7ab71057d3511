package com.dorvatia.rootmasterpro;

import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.root.tools.execution.ShellCommand;

import java.io.FileOutputStream;

/**
 * Shell callback that stores each output line of a command under prefKey and appends it to the
 * backup file.
 */
class SaveOutputCallback extends ShellCommand {
    final GovernorBackup owner;
    final String prefKey;
    SaveOutputCallback(GovernorBackup governorbackup, int i,String[] as,String pref)
    {
        super(i, as);
        owner=governorbackup;
        prefKey=pref;
    }

    @Override
    public void commandOutput(int i, String s)
    {


        SharedPreferences.Editor e = owner.prefs.edit();
        // Every "m" is stripped, turning a heap size like "256m" into "256"; later lines overwrite
        // earlier ones under the same key.
        e.putString(prefKey, s.replace("m",""));
        e.commit();
        Log.e("EVENT",prefKey+":"+s.replace("m","")+"\n");
        try {
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //write to SD
                FileOutputStream output = new FileOutputStream(owner.backupFile, true);
                output.write(new String(prefKey + ":" + s.replace("m", "") + "\n").getBytes());
                output.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void commandTerminated(int i, String s)
    {
    }

    @Override
    public void commandCompleted(int i, int j)
    {
    }
}
