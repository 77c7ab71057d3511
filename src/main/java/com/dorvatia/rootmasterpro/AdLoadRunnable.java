package com.dorvatia.rootmasterpro;

class AdLoadRunnable implements Runnable {

	final MeasureFragment owner;
	AdLoadRunnable(MeasureFragment owner){
		this.owner = owner;
	}
	@Override
	public void run() {
        // Animates the bars of the current page over 1000 ms into the fragment's bar graph.
        BarGraphHelper.animateBars(MainActivity.currentPage,1000,owner.barGraph,owner.getActivity(),false);
	}

}
