package com.dorvatia.rootmasterpro.process;

/**
 * Delayed from view creation to turn the Activities page's refresh spinner on.
 */
class ActivitiesRefreshRunnable implements Runnable {
	final ActivitiesFragment fragment;

	ActivitiesRefreshRunnable(ActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// An adapter means setProcessList already ran, so the spinner is left off.
		if (ActivitiesFragment.listView.getAdapter() == null) ActivitiesFragment.swipeRefresh.setRefreshing(true);
	}

}
