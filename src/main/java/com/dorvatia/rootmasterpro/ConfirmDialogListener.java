package com.dorvatia.rootmasterpro;

import android.os.Handler;
import android.view.View;

import com.root.tools.RootAccess;
import com.root.tools.execution.ShellCommand;

/**
 * Positive button of the reboot dialog: reboots through the root shell, then closes as
 * ExitClickListener does.
 */
class ConfirmDialogListener implements View.OnClickListener {

	final MovieScreen owner;

	ConfirmDialogListener(MovieScreen owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		// A failure to reach the root shell is only printed; the dialog still closes and the
		// screen still finishes.
		try {
			RootAccess.getShell(true).add(new ShellCommand(0, "reboot"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The delayed task is scheduled only once the main activity has set its context.
		if(MainActivity.appContext != null){
		  new Handler().postDelayed(owner.createTask(),500);
		}
		MovieScreen.reset(owner);
		owner.finish();
	}
}
