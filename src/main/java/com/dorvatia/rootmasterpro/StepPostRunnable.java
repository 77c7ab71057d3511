/*
 * Runs after showStep has put the current text in the measuring view. It wraps the styled text in
 * a list item sized from the measured height, adds the item, refreshes the adapter, and asks
 * showStep for the next string.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;

class StepPostRunnable implements Runnable {

	final TutorialFragment owner;
	final Context context;
	final int index;
	final String[] steps;
	StepPostRunnable(TutorialFragment owner, final Context context, final int index, final String[] steps){
		this.owner = owner;
		this.context = context;
		this.index = index;
		this.steps = steps;
	}
	@Override
	public void run() {
		ExpandableListItem item = new ExpandableListItem(owner.styledText);
		// For divider entries both values are the height plus 5, so a height of 60 gives 65 and
		// 65; other entries get 40 dp, and 20 dp plus the height.
		if(owner.styledText.toString().startsWith("divider")){
			item.setDimensions(owner.measureView.getHeight() + 5, owner.measureView.getHeight() + 5, false);
		} else {
			item.setDimensions(MeasureFragment.dpToPx(40,context), MeasureFragment.dpToPx(20,context) + owner.measureView.getHeight(), false);
		}
		owner.items.add(item);
		owner.listAdapter.notifyDataSetChanged();
		// Each step posts the next, so every measurement sees its own text; the chain stops after
		// the last index.
		if(index < steps.length - 1){
			owner.showStep(context,steps,index + 1);
		}
	}

}
