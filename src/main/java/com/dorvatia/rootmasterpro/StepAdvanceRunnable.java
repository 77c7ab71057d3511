/*
 * Moves MovieScreen on from a finished step. Below index 2 it starts the next item from command 0;
 * from index 2 on it sets pending and shows the success title.
 */
package com.dorvatia.rootmasterpro;

class StepAdvanceRunnable implements Runnable {

	final MovieScreen owner;
	final int index;
	StepAdvanceRunnable(MovieScreen owner, final int index){
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void run() {
	  if(index < 2){
		owner.showResultWithDelay((MovieStep)owner.items.get(index+1),0,index+1, null);
	  }else{
		owner.pending = true;
		owner.titleView.setText(owner.getResources().getString(R.string.success));
	  }		
		
	}

}
