package com.dorvatia.rootmasterpro;

import android.app.Activity;
import android.os.Bundle;

/**
 * A transparent activity that brings up the activation dialog for a mode
 */
public class TransparentActivity extends Activity {
	a.a.a.a_2 dialog;
	private String[] drawerItems;

	private void showActivateDialog(Integer position) {
		drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);
		// Position indexes the drawer items array, so it must be in range or this throws
		// ArrayIndexOutOfBoundsException.
		dialog = new a.a.a.a_2(this)
		.a(drawerItems[(int)position])
		.b(getResources().getString(R.string.setting))
		.a(getResources().getString(R.string.activate), new LaunchMovieClickListener(this, position))
			// Setting a Listener for the negative button
			.b(getResources().getString(R.string.cancel), new DismissClickListener(this));
			dialog.a();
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
}
