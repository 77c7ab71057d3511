package com.dorvatia.rootmasterpro.process;

/**
 * Delayed from view creation to turn the app list's refresh spinner on.
 */
class AppRefreshRunnable implements Runnable {
	final AppListFragment fragment;

	AppRefreshRunnable(AppListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (AppListFragment.listView.getAdapter() == null) AppListFragment.swipeRefresh.setRefreshing(true);
	}

}
