/*
 * Handles a kill button tap: ignored until dataReady is true, then shows the kill confirmation and
 * records action 3 for the confirm button to run.
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;

class KillClickListener implements View.OnClickListener {
	final ProcessControlFragment fragment;

	KillClickListener(ProcessControlFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		if (ProcessControlFragment.dataReady) {
			ProcessControlFragment.showConfirm("kill", fragment.getActivity());
            ProcessControlFragment.selectedAction = 3;
        }
	}

}
