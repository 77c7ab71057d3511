/*
 * Opens this app's own store page, using the running activity's package name.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class RateClickListener implements View.OnClickListener {

	final AboutFragment owner;
	
	RateClickListener(AboutFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.openStore(owner.getActivity().getPackageName());
	}

	
	
}
