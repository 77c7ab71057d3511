/*
 * Force-stops third-party apps that can receive C2DM push messages but have no running process.
 * findKillablePackages builds the list from installed applications, and forceStopUnwantedApps
 * sends "am force-stop <package>" for each through the shared root shell. Commands are only
 * queued, and nothing here waits for them or checks their results.
 */
package com.dorvatia.rootmasterpro;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.root.tools.RootAccess;
import com.root.tools.exceptions.RootDeniedException;
import com.root.tools.execution.ShellCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class ProcessKiller {

    public static void forceStopUnwantedApps(Context context){
        List<String>  apps=findKillablePackages(context);
        Iterator<String> it = apps.iterator();

        while(it.hasNext()){
            String command="am force-stop "+it.next();
            runRootCommand(command);
        }
    }

    /**
     * Queues the command with id 0. The log records queuing, not success. Each failure is logged
     * and swallowed, so the remaining packages are still tried.
     */
    private static void runRootCommand(String command){
        try {
            RootAccess.getShell(true).add(new ShellCommand(0, new String[]{command}));
            Log.e("EVENT",command+"\n");
        }
        catch (IOException e) {
            Log.e("EVENT","failed to "+command+"\n");
            e.printStackTrace();
        }
        catch (TimeoutException e) {
            Log.e("EVENT","timeout "+command+"\n");
            e.printStackTrace();
        }
        catch (RootDeniedException e) {
            Log.e("EVENT","rootDenied "+command+"\n");
            e.printStackTrace();
        }

    }

    /**
     * Linear scan of running app processes for an exact process-name match.
     */
    private static boolean isProcessRunning(String processName, Context context) {
        boolean val = false;
        ActivityManager am = (ActivityManager)  context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        ActivityManager.RunningAppProcessInfo info;
        do {
            if (!i.hasNext())
                break;
            info = (ActivityManager.RunningAppProcessInfo) i.next();
            if(processName.equals(info.processName)){
                val = true;
                break;
            }
        } while (true);
        return val;
    }

    public static boolean hasC2dmPermission(String packageName,PackageManager mgr) {
        return (mgr.checkPermission("com.google.android.c2dm.permission.RECEIVE",
                packageName) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * A package qualifies only if it is not flagged as a system app, is not this app, has no
     * running process under its process name, holds the C2DM permission, and is not already
     * listed. Running processes are re-queried once per candidate.
     */
    private static List findKillablePackages(Context context){
        PackageManager packageManager = context.getPackageManager();
        List packagesR=new ArrayList();
        List packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Iterator it = packages.iterator();

        while(it.hasNext()){
            ApplicationInfo app =(ApplicationInfo) it.next();

            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                if(!app.packageName.equals(context.getPackageName()) && !isProcessRunning(app.processName,context) && hasC2dmPermission(app.packageName,packageManager) && !packagesR.contains(app.packageName)){
                    packagesR.add(app.packageName);
                }


            }


        }

        return packagesR;
    }

}
