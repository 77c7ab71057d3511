/*
 * Hides MainActivity's overlay as the animation starts and sets controlLayout to GONE once it
 * ends. This is the reverse of VisibleAnimationListener.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;
import android.view.animation.Animation;

final class GoneAnimationListener implements android.view.animation.Animation.AnimationListener {
		  public void onAnimationEnd(Animation animation) {
		  		MainActivity.controlLayout.setVisibility(View.GONE);
	      }
		  public void onAnimationRepeat(Animation animation) {}
		  public void onAnimationStart(Animation animation) {
		  		MainActivity.overlayView.setVisibility(View.GONE);
		  }
}
