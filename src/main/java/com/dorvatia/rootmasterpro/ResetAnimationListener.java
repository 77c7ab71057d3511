/*
 * Animation listener that calls MainActivity.resetProgressWheels(true) once the animation it is
 * attached to ends; start and repeat do nothing.
 */
package com.dorvatia.rootmasterpro;

import android.view.animation.Animation;

class ResetAnimationListener implements android.view.animation.Animation.AnimationListener {
  final MainActivity activity;
  ResetAnimationListener(MainActivity activity) {
      super();
      this.activity = activity;
  }
  public void onAnimationEnd(Animation animation) {
			MainActivity.resetProgressWheels(true);
		}
		public void onAnimationRepeat(Animation animation) {}
		public void onAnimationStart(Animation animation) {}
}
