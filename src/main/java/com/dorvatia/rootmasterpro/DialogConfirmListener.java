/*
 * Confirms the mode dialog: reaches the measure fragment through ModeClickListener, launches
 * MovieScreen with the current page as a "mode" extra, then dismisses the dialog.
 */
package com.dorvatia.rootmasterpro;

import android.content.Intent;
import android.view.View;

class DialogConfirmListener implements View.OnClickListener {

	final ModeClickListener owner;
	
	DialogConfirmListener(ModeClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        // The fragment's getActivity() context launches MovieScreen with no transition animation.
        Intent i = new Intent(owner.owner.getActivity(), MovieScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The page number is sent as a String, so the receiver must read it with getStringExtra
        // and parse it.
        i.putExtra("mode", "" + MainActivity.currentPage);
        owner.owner.getActivity().startActivity(i);
        owner.owner.dialog.dismiss();
	}
	
	
}
