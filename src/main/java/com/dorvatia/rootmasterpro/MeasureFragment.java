/*
 * Fragment that shows one mode: a bar graph, an activate button colored by mode, a banner ad and
 * an expandable list of mode texts. onCreateView wires the views, then showModeText starts a
 * chain. In it, showText formats one text into measureText and posts ModeTextRunnable, which adds
 * that text as a list item and calls showText for the next index. The mode comes from the static
 * MainActivity.currentPage, which must be set before the view is created.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.echo.holographlibrary.BarGraph;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MeasureFragment extends Fragment {
    /**
     * Static, so it refers to the button of the fragment whose view was created last.
     */
    public static Button activateButton;
    private View rootView;
    SharedPreferences prefs;
    TextView measureText;
    SpannableString spanText;
    BarGraph barGraph;
    ArrayList items;
    AdView adView;
    ItemListAdapter listAdapter;
    dialog.material.core.ConfirmDialog dialog = null;

    /**
     * Converts dp to pixel
     */
    public static int dpToPx(int dp, Context context) {
        Resources r = context.getResources();
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, cast to 5.
        return (int)(dp * r.getDisplayMetrics().density + 0.5f);
    }
    
    private void showModeText(Context context) {
    	 TypedArray ar = context.getResources().obtainTypedArray(R.array.mode_texts);
    	 // mode_texts is indexed by drawer position. An entry with no resource yields 0, and then
    	 // no text is shown and no list item is added.
    	 int resId = ar.getResourceId(MainActivity.currentPage, 0);
  		   if (resId > 0) showText(context, context.getResources().getStringArray(resId), 0);
    	 ar.recycle();
    }
    
    /**
     * Styles texts[index] for measureText: the part before the first newline is enlarged 1.1x and
     * superscripted, the part from the second newline on is shrunk to 0.85x, and everything from
     * "Warning" on is red.
     */
    void showText(Context context, String[] texts, int index) {
    	int pos;
    	// A newline at index 0, or no newline at all, leaves pos at 0, so both title spans are
    	// empty.
    	if (texts[index].indexOf("\n") > 0) pos = texts[index].indexOf("\n", 0);
    	else{pos = 0;}
    	spanText = new SpannableString(texts[index]);
    	spanText.setSpan(new RelativeSizeSpan(1.1f), 0, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	spanText.setSpan(new SuperscriptSpan(), 0, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	// The search starts after the first newline. For "Title\nbody\nnote", pos is 5 and pos2 is
    	// 10, so "\nnote" is shrunk.
    	int pos2 = texts[index].indexOf("\n", pos + 1);
        if (pos2 > pos) {
             spanText.setSpan(new RelativeSizeSpan(0.85f), pos2, texts[index].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only a match above index 0 is colored, so a text that begins with "Warning" stays
        // uncolored.
        int pos3 = texts[index].indexOf("Warning", 0);
        if (pos3 > 0) spanText.setSpan(new ForegroundColorSpan(Color.RED), pos3, texts[index].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    measureText.setText(spanText);
	    // ModeTextRunnable runs on a later pass of the UI thread and reads measureText's height
	    // there. Each showText call replaces the previously shown text.
	    measureText.postDelayed(new ModeTextRunnable(this, context, index, texts), 0);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        setHasOptionsMenu(true);
        // The same "prefs" file that BootService and MovieScreen use; the pro flags below are read
        // from it.
        prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
		barGraph = (BarGraph) rootView.findViewById(R.id.bargraph);
		barGraph.setBars(BarGraphHelper.createBars(getActivity()));
		activateButton = (Button) rootView.findViewById(R.id.activate);
		measureText = (TextView) rootView.findViewById(R.id.measureText);
		adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		activateButton.setOnClickListener(new ModeClickListener(this));
       
        // mode theming based on selection
        int currentPage = MainActivity.currentPage - 1;
		if (currentPage == 2 || currentPage == 6) {
			activateButton.setBackgroundColor(getResources().getColor(R.color.light_blue));
		}else if (currentPage == 3 || currentPage == 7) {
			activateButton.setBackgroundColor(getResources().getColor(R.color.green_light));
		}else{
			activateButton.setBackgroundColor(getResources().getColor(R.color.purple_red));
		}
		// Pages 6, 7 and 8 show the unlock label until their pro flag is true; otherwise the
		// button keeps its layout text.
		if ((currentPage == 6 && !prefs.getBoolean("prospeed",false)) ||
            (currentPage == 7 && !prefs.getBoolean("probattery",false)) ||
            (currentPage == 8 && !prefs.getBoolean("prostability",false))) {
    		activateButton.setText(getActivity().getResources().getString(R.string.unlock_mode));
        }
        // list of mode texts
        ListView listView = (ListView) rootView.findViewById(R.id.list);
		// items must exist before showModeText. The posted ModeTextRunnable appends to it and uses
		// listAdapter, and it runs only after onCreateView returns, by which time the adapter is
		// set.
		items = new ArrayList();
		showModeText(getActivity());
		listAdapter = new ItemListAdapter(getActivity(), R.layout.fragment_list_item, items);
		listView.setAdapter(listAdapter);
		com.d.a.a.a_2 expandAni = new com.d.a.a.a_2(true, 200, items, listView, listAdapter, new ExpandToggleListener(this));
		listView.setOnItemClickListener(new MeasureItemClickListener(this, expandAni));
		// The bars animate 200 ms after the view is created.
		rootView.postDelayed(new BarAnimationRunnable(this), 200);
		adView.setAdListener(new AdVisibilityListener(this));
		return rootView;
	}
    
}
