/*
 * Builds the about screen by inflating a layout, looking up five buttons and a +1 button, and
 * attaching one click listener to each button. Four of those listeners call back into openStore
 * with a package name, so store navigation is handled in one place. The fifth opens an email
 * chooser. The +1 button sits in a static field, so every instance of the fragment shares it, and
 * the most recent onCreateView call replaces it.
 */
package com.dorvatia.rootmasterpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.plus.PlusOneButton;

public class AboutFragment extends Fragment {
    private Button emailButton;
    private Button ratingButton;
    private Button overflowButton;
    private Button friendButton;
    private View rootView;
    private static PlusOneButton plusOneButton;
    private Button batteryButton;
    int selectedIndex = 0;

    
    // Keeps only the digits of the fixed version string
    public static String getNumericVersion() {
          String version = "1234567";
          
            try {
              version = "1234567";
              version = version.replaceAll(":      ", ": ");
              version = version.replaceAll("[^0-9]", "");
            } catch (Exception ne) {
              ne.printStackTrace();
            }
            return version;

    } 
    
 
	/**
	 * Opens the store app's details page for the given package. If no activity handles the market:
	 * scheme, ActivityNotFoundException is caught and the same page is opened as a web address
	 * instead. An exception from that second startActivity call goes on to the caller.
	 */
	void openStore(String packageName){
	  try {
	    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri
	                  .parse("market://details?id=" + packageName)));
	  } catch (ActivityNotFoundException anfe) {
	    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri
	                  .parse("http://play.google.com/store/apps/details?id=" + packageName)));
	  }
	}
	  
	@Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
               Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView =
           inflater.inflate(R.layout.fragment_about, container, false);
        
        // The layout ids are generic, so these lookups are the only link between each button and
        // its role; changing ids in the layout means changing them here too.
        emailButton = (Button)rootView.findViewById(R.id.button2);
        ratingButton = (Button)rootView.findViewById(R.id.button3);
        overflowButton = (Button)rootView.findViewById(R.id.button7);
        friendButton = (Button)rootView.findViewById(R.id.button6);
        batteryButton = (Button)rootView.findViewById(R.id.button5);
        // The +1 button is initialized with this app's own store page before the view is returned.
        plusOneButton = (PlusOneButton)rootView.findViewById(R.id.plus_one_button);
        plusOneButton.initialize("https://play.google.com/store/apps/details?id=com.dorvatia.rootmasterpro",0);
        long version = Integer.parseInt(getNumericVersion());
        // Each listener receives this fragment so it can call openStore or startActivity through
        // it.
        emailButton.setOnClickListener(new EmailClickListener(this));
        ratingButton.setOnClickListener(new RateClickListener(this));
        friendButton.setOnClickListener(new FriendClickListener(this));
        overflowButton.setOnClickListener(new OverflowClickListener(this));
        batteryButton.setOnClickListener(new BatteryClickListener(this));

        
        
       return rootView;
    }
    
}
