/*
 * Records whether the last screen broadcast was off or on and starts the service action with that
 * flag as the boolean extra "screen_state", where true means off. Any other action leaves the flag
 * as this instance last set it.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver extends BroadcastReceiver {

    private boolean screenOff;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenOff = true;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenOff = false;
        }
        Intent service = new Intent().setAction("com.dorvatia.rootactivitymonitorbooster.protector.ScreenService")
                .putExtra("screen_state", screenOff);
        context.startService(service);

    }
}
