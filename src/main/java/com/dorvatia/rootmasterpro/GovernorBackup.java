/*
 * Records the stock CPU governor and two Dalvik heap properties, keeping them both in the "prefs"
 * preferences and in an appended "key:value" text file on external storage. The constructor
 * decides what to do. With neither copy present it records fresh values. With only the file
 * present it loads preferences from the file. With a saved governor it does nothing. Lines are
 * written here and by SaveOutputCallback and parsed by restoreFromFile.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.root.tools.RootAccess;
import com.root.tools.exceptions.RootDeniedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeoutException;

public class GovernorBackup {
    /**
     * Read by SaveOutputCallback, which writes to the same preferences and backup file.
     */
    SharedPreferences prefs;
    private Context context;
    File backupFile;

    public GovernorBackup(Context ctx){
        prefs = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        context=ctx;
        backupFile = new File(Environment.getExternalStorageDirectory() + "/RMPBackupData");
        initGovernorState();
    }

    private boolean isBackupFileReady(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && backupFile.exists();
    }

    private void initGovernorState(){
        // The governor is saved synchronously, while the heap properties are stored later by
        // root-shell callbacks.
        if(!hasSavedGovernor() && !isBackupFileReady()){

            Log.e("EVENT","NO SP and NO FILE\n");
            saveGovernorToFile();
            runCommandAndSave(context, "getprop dalvik.vm.heapsize");
            runCommandAndSave(context, "getprop dalvik.vm.heapgrowthlimit");

        }
        else if(!hasSavedGovernor() && isBackupFileReady()){
            Log.e("EVENT","SAVE TO SP FROM FILE\n");
            restoreFromFile();
        }
    }

    private boolean hasSavedGovernor() {
        // "crash" is only a sentinel default, so any stored value, even "", counts as saved.
        return !(prefs.getString("defaultGovernor", "crash").equals("crash"));
    }

    /**
     * Does nothing without root access. Otherwise it queues the command, and SaveOutputCallback
     * later stores its output under the command text itself, e.g. key "getprop
     * dalvik.vm.heapsize". Exceptions are printed and nothing is saved.
     */
    public void runCommandAndSave(Context context,String command) {
        if (RootAccess.isAccessGiven()) {
            SaveOutputCallback cb = new SaveOutputCallback(this,0, new String[]{command}, command);
            try {
                RootAccess.getShell(true).add(cb);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (RootDeniedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each line is matched by prefix and the prefix removed, e.g. "defaultGovernor:ondemand"
     * stores "ondemand" under "defaultGovernor"; other lines are ignored. Since the file is only
     * appended to, a key may repeat and its last line wins. Returns true only if storage was
     * mounted and reading finished without an exception.
     */
    public boolean restoreFromFile() {
        BufferedReader buffer;
        boolean val = false;
        try {
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                buffer = new BufferedReader(new InputStreamReader(new FileInputStream(backupFile)));
                SharedPreferences.Editor e = prefs.edit();
                String readline;
                do {
                    //reading from SD card line by line
                    readline = buffer.readLine();
                    if (readline == null)
                        break;
                    if (readline.contains("defaultGovernor:"))
                        e.putString("defaultGovernor", readline.replace("defaultGovernor:", ""));
                    else if (readline.contains("getprop dalvik.vm.heapsize:"))
                        e.putString("getprop dalvik.vm.heapsize", readline.replace("getprop dalvik.vm.heapsize:", ""));
                    else if (readline.contains("getprop dalvik.vm.heapgrowthlimit:"))
                        e.putString("getprop dalvik.vm.heapgrowthlimit", readline.replace("getprop dalvik.vm.heapgrowthlimit:", ""));
                    Log.e("EVENT", "RESTORE" + readline + "\n");
                }
                while (readline != null && readline != "");
                buffer.close();
                //Store the file values to shared preference
                e.commit();
                val = true;
            }
        }
        catch(Exception e){e.printStackTrace();}
        return val;
    }

    public void saveGovernorToFile() {
        String currentGovernor = CpuGovernor.getCurrentGovernor();
        // Preferences are written before the file, so the value is kept even if storage is
        // unmounted or the write fails.
        SharedPreferences.Editor e = prefs.edit();
        e.putString("defaultGovernor", currentGovernor);
        e.commit();
        Log.e("EVENT", "Governor saved to SP\n");
        try {
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //write to SD
                FileOutputStream output = new FileOutputStream(backupFile, true);
                output.write(("defaultGovernor:" + currentGovernor + "\n").getBytes());
                output.close();
            }
            else
            {
                Log.e("EVENT", "no SD card (governor)\n");
            }
        }
        catch (Exception e1) {
            e1.printStackTrace();
            Log.e("EVENT", "unable to write to fle (governor)\n");
        }

    }


}
