/*
 * When run, opens the main activity's shared drawer from the left; it acts on
 * MainActivity.drawerLayout, not on its owner.
 */
package com.dorvatia.rootmasterpro;

import android.view.Gravity;

class OpenDrawerRunnable implements Runnable {

	final MovieScreen owner;
	
	OpenDrawerRunnable(MovieScreen owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
	}

}
