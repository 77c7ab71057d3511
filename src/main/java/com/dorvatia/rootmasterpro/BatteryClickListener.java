/*
 * Sends the user to another app's store page by package name through AboutFragment.openStore.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class BatteryClickListener implements View.OnClickListener {

	final AboutFragment owner;
	
	BatteryClickListener(AboutFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.openStore("com.dorvatia.batterysaver"); 
	}

}
