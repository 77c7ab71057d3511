/*
 * Animation listener that acts when an outgoing animation ends. It opens the panel named by target
 * on MainActivity, then slides infoLayout in with left_right. The end of that slide goes to
 * ReturnAnimationListener, which resets the progress wheels.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ChainAnimationListener implements android.view.animation.Animation.AnimationListener {

	final MainActivity activity;
	final String target;
	final Context context;
	
	ChainAnimationListener(MainActivity activity, String target, Context context) {
		super();
		this.activity = activity;
		this.target = target;
		this.context = context;
   	}
		
	public void onAnimationEnd(Animation animation) {
		MainActivity.openPanel(activity, target, context);
		Animation startFromBottomOut = AnimationUtils.loadAnimation(context, R.anim.left_right);
		MainActivity.infoLayout.startAnimation(startFromBottomOut);
		startFromBottomOut.setAnimationListener(new ReturnAnimationListener(this));
	}
	public void onAnimationRepeat(Animation animation) {}
	public void onAnimationStart(Animation animation) {}
};
