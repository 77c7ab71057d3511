/*
 * Attached by ChainAnimationListener to the left_right slide of infoLayout, closing the chain that
 * began with the panel switch; it keeps that listener as parent.
 */
package com.dorvatia.rootmasterpro;

import android.view.animation.Animation;

// Resets the progress wheels when the slide-in animation ends
class ReturnAnimationListener implements android.view.animation.Animation.AnimationListener {
	final  ChainAnimationListener parent;
	ReturnAnimationListener(ChainAnimationListener listener) {
		parent = listener;
	}
	
	public void onAnimationEnd(Animation anim) 
		{MainActivity.resetProgressWheels(true);}
	public void onAnimationRepeat(Animation animation) {}
	public void onAnimationStart(Animation animation) {}
}
