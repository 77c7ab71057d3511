/*
 * Keeps the polling alarm tied to the screen: it registers a ScreenReceiver for screen on and off.
 * Each start command cancels the Alarm's repeating broadcast when "screen_state" is true and
 * schedules it otherwise. Destroying the service cancels the alarm and unregisters the receiver.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class ScreenService extends Service {
    private Alarm alarm = null;
    private BroadcastReceiver screenReceiver = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        alarm = new Alarm();
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        alarm.cancelAlarm(ScreenService.this);
        if (screenReceiver != null) unregisterReceiver(screenReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean screenOff = false;
        try {
            // A null intent makes this call throw, and the catch leaves screenOff false, so the
            // alarm gets scheduled, just as when the extra is absent.
            screenOff = intent.getBooleanExtra("screen_state", false);
        } catch (Exception e) {

        }

        if (screenOff) {
            Log.e("EVENT", "screen OFF, canceling\n");
            alarm.cancelAlarm(this);
        } else {
            Log.e("EVENT", "screen ON, starting\n");
            alarm.scheduleAlarm(this);
        }
        // If the system kills the service, it is not recreated until something starts it again.
        return Service.START_NOT_STICKY;
    }
}
