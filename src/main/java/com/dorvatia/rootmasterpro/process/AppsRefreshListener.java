/*
 * Handles a pull-to-refresh on the Apps list by turning the spinner on and starting a new
 * AppListTask to reload it.
 */
package com.dorvatia.rootmasterpro.process;

class AppsRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final AppsFragment fragment;

	AppsRefreshListener(AppsFragment fragment) {
		this.fragment = fragment;
	}

	public void onRefresh() {
		AppsFragment.swipeRefresh.setRefreshing(true);
	    (new AppListTask(fragment.getActivity())).execute("");
	}

}
