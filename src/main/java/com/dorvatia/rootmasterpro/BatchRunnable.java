package com.dorvatia.rootmasterpro;

class BatchRunnable implements Runnable {

	final MovieScreen owner;
	final MovieStep step;
	final int index;
	final int nextIndex;
	
	BatchRunnable(MovieScreen owner, final int index, final MovieStep step, final int nextIndex){
		this.owner = owner;
		this.index = index;
		this.step = step;
		this.nextIndex = nextIndex;
	}
	
	@Override
	public void run() {
		// Stops when fewer than two commands remain or from index 50 on, so an odd last command
		// is never shown.
		if(index + 2 > step.commands.length || index >= 50){
          owner.showResult(step,nextIndex);
		} else {
          // Two lines are shown on each tick, then the next pair is scheduled from index + 2.
          owner.adapter.add(step.commands[index]);
          owner.adapter.add(step.commands[index + 1]);
          owner.showResultWithDelay(step,index + 2,nextIndex, null);
		}
	}

}
