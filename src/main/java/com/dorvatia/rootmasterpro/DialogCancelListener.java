/*
 * Closes the measure fragment's confirmation dialog, reaching it through the ModeClickListener
 * that built it.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final ModeClickListener owner;
	
	DialogCancelListener(ModeClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        owner.owner.dialog.dismiss();
	}
	
	
}
