/*
 * Starts MovieScreen for the given mode from the transparent activity, then closes that activity's
 * dialog.
 */
package com.dorvatia.rootmasterpro;

import android.content.Intent;
import android.view.View;

class LaunchMovieClickListener implements View.OnClickListener {

	final TransparentActivity owner;
	final Integer mode;
	LaunchMovieClickListener(TransparentActivity owner, Integer mode){
		this.owner = owner;
		this.mode = mode;
	}
	
	
	@Override
	public void onClick(View v) {
	    Intent movieIntent = new Intent();
	    // Targets this app's own MovieScreen by its explicit class name.
	    movieIntent.setClassName("com.dorvatia.rootmasterpro",
	    		"com.dorvatia.rootmasterpro.MovieScreen");
		// The mode travels as text; a null Integer would arrive as the string "null".
		movieIntent.putExtra("mode",""+mode);
		// CLEAR_TASK, which only takes effect together with NEW_TASK, clears the existing task so
		// MovieScreen becomes its root activity.
		movieIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		owner.startActivity(movieIntent);
	    owner.dialog.dismiss();
	}

}
