package com.dorvatia.rootmasterpro.process;

/**
 * Runs when the user pulls to refresh: it shows the spinner and starts a new load.
 */
class ProcessRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final ProcessListFragment fragment;

	ProcessRefreshListener(ProcessListFragment fragment) {
		this.fragment = fragment;
	}

	public void onRefresh() {
		ProcessListFragment.swipeRefresh.setRefreshing(true);
	    (new AppListTask(fragment.getActivity())).execute("");
	}

}
