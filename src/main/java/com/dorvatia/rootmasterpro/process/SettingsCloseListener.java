/*
 * Handles the settings back button by calling ProcessControlFragment.hideSettings, which animates
 * the panel out and then hides it.
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener {
	final ProcessControlFragment fragment;

	SettingsCloseListener(ProcessControlFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		ProcessControlFragment.hideSettings(fragment.getActivity());
	}

}
