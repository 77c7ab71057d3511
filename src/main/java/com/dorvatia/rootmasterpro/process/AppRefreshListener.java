package com.dorvatia.rootmasterpro.process;

/**
 * Pull-to-refresh for the app list: it shows the spinner and reloads the running processes.
 */
class AppRefreshListener implements android.support.v4.widget.ak {
	final AppListFragment fragment;

	AppRefreshListener(AppListFragment fragment) {
		this.fragment = fragment;
	}

	public void a() {
		AppListFragment.swipeRefresh.setRefreshing(true);
		(new RunningProcessTask(fragment.g())).execute("");
	}

}
