package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.dorvatia.rootmasterpro.R;

import java.util.ArrayList;

/**
 * The Apps page at pager position 2, where MainActivity turns on its pro actions. Its list adapter
 * is static so MainActivity can read the selection.
 */
public class AppsFragment extends android.support.v4.app.Fragment {
	
	// Views
	static ListView listView;
    /**
     * Null until setAppList first runs. updateSelection reads it without a check; pickApp skips on
     * null.
     */
    public static AppListAdapter adapter;
	/**
	 * Static, so the refresh listener and runnable reach the current page's layout.
	 */
	public static SwipeRefreshLayout swipeRefresh;
	
	private View rootView;
	
	/**
	 * Replaces the adapter on every call; listView must already be set by the view-creation method
	 * or this throws a NullPointerException.
	 */
	public static void setAppList(Context context, ArrayList apps){
    	// The last argument is true here, while the Activities page passes false, so this adapter is
    	// marked as the Apps page's.
    	adapter = new AppListAdapter(context, R.layout.main_item, apps, true);
    	listView.setAdapter(adapter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Views
		rootView = inflater.inflate(R.layout.fragment, null);
		
        // The list, adapter and swipe layout are static, so a second instance of this fragment
        // rebinds them and the first one's views go stale.
        listView = (ListView)rootView.findViewById(R.id.list);
        TextView footer = new TextView(getActivity());
        footer.setLines(1);
        footer.setTextSize(5);
		// A one-line footer at text size 5 leaves a small gap under the last row.
		listView.addFooterView(footer, null, true);
        
        // Data
		(new AppListTask(getActivity())).execute("");
		
		// Swipe layout
		swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
    	swipeRefresh.setColorScheme(R.color.best_blue, R.color.green_light, 
    	        R.color.best_blue, R.color.red);
    	swipeRefresh.setOnRefreshListener(new AppsRefreshListener(this));
    	// After one second the spinner is turned on if the first load has not finished yet.
    	new Handler().postDelayed(new AppsRefreshRunnable(this), 1000);
    	
    	// Admob
    	AdView adView = (AdView)rootView.findViewById(R.id.adView);
    	adView.loadAd(new AdRequest.Builder().build());
    	adView.setAdListener(new AppsAdListener(this, adView));
    	
 
		return rootView;
	}
}
