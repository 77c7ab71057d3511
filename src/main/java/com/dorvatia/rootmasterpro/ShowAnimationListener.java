/*
 * When its animation ends, hides infoLayout and confirmLayout, slides controlLayout up with
 * bottom_up and calls MainActivity.pickApp with a new, unattached ImageButton. With hideAfter true
 * it then calls hideControlLayout right away.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

final class ShowAnimationListener implements android.view.animation.Animation.AnimationListener {
			final Context context;
			final Boolean hideAfter;
			
			ShowAnimationListener(Context context, Boolean hideAfter) {
				super();
				this.context = context;
				this.hideAfter = hideAfter;
            }
		  public void onAnimationEnd(Animation animation) {
	          	MainActivity.infoLayout.setVisibility(View.GONE);
      		  	MainActivity.confirmLayout.setVisibility(View.GONE);
	          	Animation bottomUp = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
      			MainActivity.controlLayout.startAnimation(bottomUp);
	          	ImageButton appButton = new ImageButton(context);
      			MainActivity.pickApp(appButton, context);
      			// hideAfter is a boxed Boolean, so callers must pass true or false; unboxing a
      			// null here would throw.
      			if (hideAfter) MainActivity.hideControlLayout(context);
	      }
		  public void onAnimationRepeat(Animation animation) {}
		  public void onAnimationStart(Animation animation) {}
}
