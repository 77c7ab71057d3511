/*
 * Polls the front app about every 1.5 seconds through a repeating alarm that broadcasts to this
 * receiver. When the front package changes to one whose preference key (package name plus
 * CommandRunner.protectedKeySuffix) is true, it shows a new LockOverlay. When it changes to an
 * unprotected package while locked, it hides the overlay. scheduleAlarm and cancelAlarm build
 * equal PendingIntents, so a cancel matches what was scheduled. State sits in static fields, so it
 * persists across broadcasts for the life of the process, and LockOverlay.hide also clears locked.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.dorvatia.rootmasterpro.process.CommandRunner;

import java.util.List;

public class Alarm extends BroadcastReceiver {
    /**
     * True while an overlay shown by onReceive is up; both this class and LockOverlay.hide set it
     * back to false.
     */
    public static boolean locked = false;
    /**
     * Starts empty, so the first poll after the process starts only records the front package and
     * never shows a lock.
     */
    private static String lastPackage = "";
    private static LockOverlay overlay = null;
    private static ActivityManager activityManager;

    /**
     * On API 21 and above, returns the first foreground process whose package list holds exactly
     * one package, or "" if none does. Below 21, returns the top task's package.
     */
    public static String getForegroundPackage(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pkgList.length == 1 && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return info.pkgList[0];
                }
            }
        } else {
            return activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        return "";
    }

    /**
     * Rebuilds the same component Intent with request code 0 as scheduleAlarm, which is what lets
     * AlarmManager.cancel find and remove the repeating alarm.
     */
    public void cancelAlarm(Context context) {
        Intent intent = new Intent(context, Alarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, Alarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // The first trigger is now, then repeats about every 1500 ms and wakes the device; the
        // system may batch or delay the repeats.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1500, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String curr = getForegroundPackage(context);
        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Log.e("EVENT", "curr:" + curr + "last:" + lastPackage + "\n");
        // A lock shows when a protected package comes to the front, not again while it stays there:
        // lastPackage is updated on every poll.
        if (!getForegroundPackage(context).equals(lastPackage) && !lastPackage.equals("")) {
            Log.e("EVENT", "packageChanged:" + curr + "\n");
            // A missing key reads as false, so packages never marked are not locked.
            String protectedKey = curr + CommandRunner.protectedKeySuffix;
            boolean protectedState = prefs.getBoolean(protectedKey, false);
            if (protectedState) { /* show overlay */
                // Each lock builds a fresh overlay, and the static reference then points to it.
                overlay = new LockOverlay(context);
                overlay.show();
                locked = true;
            } else if (locked && overlay != null) {/* remove overlay */
                overlay.hide();
                locked = false;
            }
        }
        lastPackage = curr;
    }
}
