package com.dorvatia.rootmasterpro;

import android.os.Handler;
import android.view.View;

class ExitClickListener implements View.OnClickListener {

	final MovieScreen owner;
	
	ExitClickListener(MovieScreen owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		
		if(MainActivity.appContext != null){
		  // The drawer opens 500 ms later through createTask, and only if the main app context
		  // still exists.
		  new Handler().postDelayed(owner.createTask(),500);
		}
		// Reset runs before finish, whether or not the task was scheduled.
		MovieScreen.reset(owner);
		owner.finish();
	}

	
	
}
