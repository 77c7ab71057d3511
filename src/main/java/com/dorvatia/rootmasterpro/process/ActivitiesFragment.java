package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.content.SharedPreferences;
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
 * The Activities page: the running processes. Like AppsFragment, but the adapter here is not marked
 * as the Apps page's. ProcessControlFragment.loadTasks reads this adapter.
 */
public class ActivitiesFragment extends android.support.v4.app.Fragment {

	// Views
	static ListView listView;
    /**
     * This is static and read by ProcessControlFragment; it stays null until setProcessList is called.
     */
    public static AppListAdapter adapter;
	/**
	 * Static and rebound by each onCreateView, so refresh code always reaches the newest page's
	 * layout.
	 */
	public static SwipeRefreshLayout swipeRefresh;

	// Data
	private View rootView;
	private SharedPreferences prefs;
	
	/**
	 * listView must already be bound by the view-creation method before this is called.
	 */
	public static void setProcessList(Context context, ArrayList processes){
    	adapter = new AppListAdapter(context, R.layout.main_item, processes, false);
    	listView.setAdapter(adapter);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Views
        rootView = inflater.inflate(R.layout.fragment, null);

        listView = (ListView)rootView.findViewById(R.id.list);
        TextView footer = new TextView(getActivity());
        footer.setLines(1);
        footer.setTextSize(5);
        // Added before setProcessList can set an adapter. Before Android 4.4 a footer could not be
        // added after setAdapter.
        listView.addFooterView(footer, null, true);
        
        // Swipe layout
    	swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
    	swipeRefresh.setColorScheme(R.color.best_blue, R.color.green_light, 
    	        R.color.best_blue, R.color.red);
    	swipeRefresh.setOnRefreshListener(new ActivitiesRefreshListener(this));
    	// The spinner turns on after a one-second delay if the load has not finished yet.
    	new Handler().postDelayed(new ActivitiesRefreshRunnable(this), 1000);
    	
        // Data
        (new RunningProcessTask(getActivity())).execute("");
        prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        
        // Admob
    	AdView adView = (AdView)rootView.findViewById(R.id.adView);
    	adView.loadAd(new AdRequest.Builder().build());
    	// The ad view is made visible only from ActivitiesAdListener's callback.
    	adView.setAdListener(new ActivitiesAdListener(this, adView));
    	
        return rootView;
    }
}
