/*
 * Handles the apply button on MovieScreen once the screen is pending. It records the current page
 * as the saved mode, both in memory and in the "active" preference. It then either shows a dialog,
 * or schedules the follow-up task, resets the screen, and finishes it.
 */
package com.dorvatia.rootmasterpro;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

class ApplyClickListener implements View.OnClickListener {
	final MovieScreen owner;
	ApplyClickListener(MovieScreen owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks do nothing until pending is set, which StepAdvanceRunnable does after the last
		// step.
		if(owner.pending){
		  MainActivity.savedMode = MainActivity.currentPage;
          SharedPreferences.Editor editor = owner.prefs.edit();
        
          editor.putInt("active", MainActivity.currentPage);
          // commit() writes synchronously, so the preference is stored before the activity can
          // finish.
          editor.commit();
          // When both RootAccess.isAccessGiven() and isRootAvailable() return true, a dialog is
          // shown instead of applying and closing.
          if((com.root.tools.RootAccess.isAccessGiven() && com.root.tools.RootAccess.isRootAvailable())){
             owner.showDialog(owner);
          } else {
        	if(MainActivity.appContext != null){
              new Handler().postDelayed(owner.createTask(), 500);
        	}  
        	MovieScreen.reset(owner);
        	// Only when none of the three pro preferences is true are the interstitial's a() and
        	// b() calls reached.
        	if(!owner.prefs.getBoolean("prospeed", false) && !owner.prefs.getBoolean("probattery", false) &&
        			!owner.prefs.getBoolean("prostability", false)){
        		if(MainActivity.interstitialAd.a()){
             	  MainActivity.interstitialAd.b();
        		}
        	}
        	owner.finish();
         }
		}
	}

	
	
}
