/*
 * Shows the current page's tutorial as an expandable list. loadModes picks a string array for
 * MainActivity.currentPage. showStep styles one string, puts it in a measuring text view and posts
 * StepPostRunnable, which adds a sized item and calls showStep for the next index. items and
 * listAdapter are shared with those runnables and with the toggle listener, so the list fills in
 * after onCreateView returns.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TutorialFragment extends Fragment {

    ItemListAdapter listAdapter;
    ArrayList items;
    AdView adView;
    SpannableString styledText;
	TextView measureView;
    private View rootView;
    
    

    private void loadModes(Context context){
        // The typed array holds string-array resource ids indexed by page; it is recycled once the
        // first step has been posted.
        TypedArray modeIds = context.getResources().obtainTypedArray(R.array.mode_texts);
        String[] steps = context.getResources().getStringArray(modeIds.getResourceId(MainActivity.currentPage,0));
        showStep(context,steps,0);
        modeIds.recycle();
        
    } 
    
    void showStep(final Context context, final String[] steps, final int i){
		int lineOne = 0;
		
		// lineOne stays 0 when the string has no newline or starts with one, so the title spans
		// then cover an empty range. Example: "Title\nBody\nNote" gives lineOne 5 and secondLine
		// 10; "Title" is enlarged and raised, "\nNote" is shrunk to 0.8, and "Body" stays plain.
		if(steps[i].indexOf("\n") > 0){
			lineOne = steps[i].indexOf("\n",0);
		}
  	int secondLine = steps[i].indexOf("\n",lineOne + 1);
  	styledText = new SpannableString(steps[i]);
  	styledText.setSpan(new RelativeSizeSpan(1.1f), 0, lineOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  	styledText.setSpan(new SuperscriptSpan(), 0, lineOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  	// With a single newline, secondLine is -1 and no small-text span is added.
  	if(secondLine > lineOne){
  		styledText.setSpan(new RelativeSizeSpan(0.8f), secondLine, steps[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  	}
  	measureView.setText(styledText);
  	// The item is added once the text view has been laid out and its height is known
  	measureView.postDelayed(new StepPostRunnable(this, context, i, steps), 0);
	}

    


	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Inflate the layout for this fragment
      
        rootView =
           inflater.inflate(R.layout.fragment_tutorial, container, false);
        
        measureView = (TextView)rootView.findViewById(R.id.measureText);
        ListView listView = (ListView)rootView.findViewById(R.id.list);
        items = new ArrayList();
        // loadModes runs before listAdapter is assigned; this works because the first item is
        // added by a posted runnable that runs after onCreateView has set the adapter.
        loadModes(getActivity());
        listAdapter = new ItemListAdapter(getActivity(),R.layout.fragment_list_item, items);
        listView.setAdapter(listAdapter);
        // The helper gets the same items list and adapter, and TutorialToggleListener is called
        // back with positions into that list.
        com.d.a.a.a_2 adapterHelper = new com.d.a.a.a_2(true,200,items,listView,listAdapter,
        		new TutorialToggleListener(this)
        );
        listView.setOnItemClickListener(new TutorialItemClickListener(this,adapterHelper));
        adView = (AdView)rootView.findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // TutorialAdListener makes the ad view visible when its a() callback runs.
        adView.setAdListener(new TutorialAdListener(this));
       return rootView;
    }
}
