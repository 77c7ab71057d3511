/*
 * Handles a boost button tap: once dataReady is true, shows the boost confirmation and records
 * action 1 for the confirm button; earlier taps are ignored.
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;

class BoostClickListener implements View.OnClickListener {
	final ProcessControlFragment fragment;

	BoostClickListener(ProcessControlFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		if (ProcessControlFragment.dataReady) {
            ProcessControlFragment.showConfirm("boost", fragment.getActivity());
            ProcessControlFragment.selectedAction = 1;
        }
	}

}
