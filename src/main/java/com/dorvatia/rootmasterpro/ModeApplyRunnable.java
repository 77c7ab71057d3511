/*
 * Applies the chosen mode by branching on MovieScreen.modeTag. Each of the three pro tags sets a
 * CPU governor through a different CpuGovernor call, applies a heap mode, and force-stops apps.
 * Any other tag restores the default governor, uses the "stock" heap mode and stops no apps.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;

class ModeApplyRunnable implements Runnable {

	final MovieScreen owner;
	final Context context;
    ModeApplyRunnable(MovieScreen owner, Context context){
    	this.owner = owner;
    	this.context = context;
    }
	@Override
	public void run() {
	    // modeTag must be non-null here, or equals throws NullPointerException.
	    if(MovieScreen.modeTag.equals("prospeed")){
		  CpuGovernor.setPerformanceGovernor(context);
		  HeapTuner.applyPerformanceMode(context,"prospeed");
          ProcessKiller.forceStopUnwantedApps(context);
	    }else if(MovieScreen.modeTag.equals("probattery")){
		  CpuGovernor.setGovernorFromAvailable(context);
		  HeapTuner.applyPerformanceMode(context,"probattery");
          ProcessKiller.forceStopUnwantedApps(context);
	    }else if(MovieScreen.modeTag.equals("prostability")){
		  CpuGovernor.setKnownGovernor(context);
		  // prostability shares the "stock" heap mode with the fallback branch; it differs only in
		  // the governor call and in stopping apps.
		  HeapTuner.applyPerformanceMode(context,"stock");
	      ProcessKiller.forceStopUnwantedApps(context);
	    }else{
		  CpuGovernor.restoreDefaultGovernor(context);
		  HeapTuner.applyPerformanceMode(context,"stock");
	    }
	}

}
