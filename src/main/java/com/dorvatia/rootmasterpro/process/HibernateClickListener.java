/*
 * Handles a hibernate button tap: once dataReady is true, shows the hibernate confirmation and
 * records action 2, which the confirm button checks against the pro flag.
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;

class HibernateClickListener implements View.OnClickListener {
	final ProcessControlFragment fragment;

	HibernateClickListener(ProcessControlFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		if (ProcessControlFragment.dataReady) {
            ProcessControlFragment.showConfirm("hibernate", fragment.getActivity());
            ProcessControlFragment.selectedAction = 2;
        }
	}

}
