package com.dorvatia.rootmasterpro;

import android.view.Gravity;

class ReloadRunnable implements Runnable {

	final MovieScreen owner;
	
	ReloadRunnable(MovieScreen owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		// Opens the left drawer of the main activity.
		MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
	}

}
