/*
 * Handles a settings button tap by calling ProcessControlFragment.showSettings, which plays the
 * bottom-up animation and makes the settings panel visible.
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;

class SettingsOpenListener implements View.OnClickListener {
	final ProcessControlFragment fragment;

	SettingsOpenListener(ProcessControlFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		ProcessControlFragment.showSettings(fragment.getActivity());
	}

}
