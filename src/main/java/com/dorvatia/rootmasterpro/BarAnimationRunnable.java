/*
 * Deferred work that calls BarGraphHelper.animateBars for the current page, using the owner's bar
 * graph and activity.
 */
package com.dorvatia.rootmasterpro;

class BarAnimationRunnable implements Runnable {

	final MeasureFragment owner;
	BarAnimationRunnable(MeasureFragment owner){
		this.owner = owner;
	}
	@Override
	public void run() {
        BarGraphHelper.animateBars(MainActivity.currentPage,1000,owner.barGraph,owner.getActivity(),false);
	}

}
