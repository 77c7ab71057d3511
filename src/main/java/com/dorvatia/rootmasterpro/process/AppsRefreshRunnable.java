/*
 * Switches the Apps page's refresh spinner on, but only while its list still has no adapter.
 */
package com.dorvatia.rootmasterpro.process;

class AppsRefreshRunnable implements Runnable {
	final AppsFragment fragment;

	AppsRefreshRunnable(AppsFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (AppsFragment.listView.getAdapter() == null) AppsFragment.swipeRefresh.setRefreshing(true);
	}

}
