/*
 * Handles a confirm button tap: hibernate, action 2, opens the pro dialog unless the "pro"
 * preference is true. Otherwise, with data ready and at least one task, CommandRunner runs the
 * selected action on the loaded tasks; failing that, a toast says loading or no user tasks.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dorvatia.rootmasterpro.MainActivity;

class ConfirmClickListener implements View.OnClickListener {
	final ProcessControlFragment fragment;

	ConfirmClickListener(ProcessControlFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		SharedPreferences prefs = fragment.getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
		
		if (ProcessControlFragment.selectedAction == 2 && !prefs.getBoolean("pro", false)) {
			MainActivity.showProDialog();
		}
		else{
			if (ProcessControlFragment.tasks != null && ProcessControlFragment.tasks.size() > 0 && ProcessControlFragment.dataReady){
	            CommandRunner.runCommand(fragment.getActivity(), ProcessControlFragment.selectedAction, ProcessControlFragment.tasks);
	        }
			else {
				// With dataReady true and tasks null, neither toast shows.
				if (!ProcessControlFragment.dataReady) Toast.makeText(fragment.getActivity(), "Loading...", Toast.LENGTH_SHORT).show();
				else if (ProcessControlFragment.tasks != null && ProcessControlFragment.tasks.size() == 0) Toast.makeText(fragment.getActivity(), "No user tasks running...", Toast.LENGTH_SHORT).show();
	        }
		}
	}

}
