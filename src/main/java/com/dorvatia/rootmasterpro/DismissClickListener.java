/*
 * Closes the transparent activity's dialog and then finishes the activity, so nothing of it stays
 * on screen.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final TransparentActivity owner;
	DismissClickListener(TransparentActivity owner){
		this.owner = owner;
	}
	
	
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		owner.finish();
	}

}
