package com.dorvatia.rootmasterpro;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class BootService extends Service {
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		// "active" holds the drawer position and the branches test it less one; a missing entry falls
		// back to 5 (Stability), so a device with no saved choice gets the stability tweaks.
		int activeMode = prefs.getInt("active", 5) - 1;
			// re-apply the saved mode
			if (activeMode == 3 || activeMode == 7) {
				ModeTweaks.applyBattery(this);
				ModeStatus.update(this);
			} else if (activeMode == 4 || activeMode == 8) {
				ModeTweaks.applyStability(this);
				ModeStatus.update(this);
			} else if (activeMode == 9) {
				ModeTweaks.applyCustom(this);
				ModeStatus.update(this);
			}
		// Not sticky, so the system does not restart this service after killing it.
		return START_NOT_STICKY;
	}
	

}
