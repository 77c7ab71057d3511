package com.dorvatia.rootmasterpro.process;

/**
 * Pull-to-refresh for the Activities page: it shows the spinner and reloads the running processes.
 */
class ActivitiesRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final ActivitiesFragment fragment;

	ActivitiesRefreshListener(ActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	public void onRefresh() {
		// Each pull starts a further RunningProcessTask; one still running is not cancelled.
		ActivitiesFragment.swipeRefresh.setRefreshing(true);
		(new RunningProcessTask(fragment.getActivity())).execute("");
	}

}
