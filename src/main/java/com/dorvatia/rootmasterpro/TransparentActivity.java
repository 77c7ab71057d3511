package com.dorvatia.rootmasterpro;

import android.app.Activity;
import android.os.Bundle;

/**
 * A transparent activity that brings up the activation dialog for a mode
 */
public class TransparentActivity extends Activity {
	dialog.material.core.ConfirmDialog dialog;
	private String[] drawerItems;

	private void showActivateDialog(Integer position) {
		drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);
		// Position indexes the drawer items array, so it must be in range or this throws
		// ArrayIndexOutOfBoundsException.
		dialog = new dialog.material.core.ConfirmDialog(this)
		.setTitle(drawerItems[position])
		.setMessage(getResources().getString(R.string.setting))
		.setPositiveButton(getResources().getString(R.string.activate), new LaunchMovieClickListener(this, position))
			// Setting a Listener for the negative button
			.setNegativeButton(getResources().getString(R.string.cancel), new DismissClickListener(this));
			dialog.show();
	}
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		// fetching mode selection
	    String modeValue = "0";
	    Bundle extras = null;
	    if (savedInstanceState == null) {
	      	extras = getIntent().getExtras();
	      	if(extras == null) {
	      		modeValue = null;
	      	} else {
	       		modeValue= extras.getString("mode");
	      	}
	    } else {
	    	modeValue = (String) savedInstanceState.getSerializable("mode");
	    }
	    
	    // A missing "mode" extra gives null, and parseInt then throws NumberFormatException.
	    // Nothing catches it here, so the activity crashes on start.
	    showActivateDialog(Integer.parseInt(modeValue));
	 }

	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
		 super.onSaveInstanceState(outState);
		 // Read back in onCreate when the activity is recreated.
		 outState.putSerializable("mode", getIntent().getStringExtra("mode"));
	 }
}
