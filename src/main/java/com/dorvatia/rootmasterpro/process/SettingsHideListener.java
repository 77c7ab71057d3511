/*
 * Finishes hiding the settings panel: when the closing animation ends, it sets the layout to GONE;
 * start and repeat do nothing.
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;
import android.view.animation.Animation;

final class SettingsHideListener implements Animation.AnimationListener {

	public void onAnimationEnd(Animation animation) {
		ProcessControlFragment.settingsLayout.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

}
