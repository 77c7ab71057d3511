/*
 * Shows controlLayout as the animation starts and the overlay only once it ends. This is the
 * reverse of GoneAnimationListener, which hides both.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;
import android.view.animation.Animation;

final class VisibleAnimationListener implements android.view.animation.Animation.AnimationListener {
		  public void onAnimationEnd(Animation animation) {
		  		MainActivity.overlayView.setVisibility(View.VISIBLE);
	      }
		  public void onAnimationRepeat(Animation animation) {}
		  public void onAnimationStart(Animation animation) {
		  		MainActivity.controlLayout.setVisibility(View.VISIBLE);
		  }
}
