package com.dorvatia.rootmasterpro.process;

/**
 * Pull-to-refresh for the app list: it shows the spinner and reloads the running processes.
 */
class AppRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final AppListFragment fragment;

	AppRefreshListener(AppListFragment fragment) {
		this.fragment = fragment;
	}

	public void onRefresh() {
		AppListFragment.swipeRefresh.setRefreshing(true);
		(new RunningProcessTask(fragment.getActivity())).execute("");
	}

}
