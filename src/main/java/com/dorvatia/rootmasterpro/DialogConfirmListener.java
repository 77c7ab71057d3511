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
        // The fragment's g() context launches MovieScreen with no transition animation.
        Intent i = new Intent(owner.owner.g(), MovieScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.owner.g().startActivity(i);
        // Closes the dialog after the launch so it does not remain over the new screen.
        owner.owner.dialog.b();
	}
	
	
}
