package com.dorvatia.rootmasterpro.process;

/**
 * Delayed from view creation to turn the refresh spinner on.
 */
class ProcessRefreshRunnable implements Runnable {
	final ProcessListFragment fragment;

	ProcessRefreshRunnable(ProcessListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (ProcessListFragment.listView.getAdapter() == null) ProcessListFragment.swipeRefresh.setRefreshing(true);
	}

}
