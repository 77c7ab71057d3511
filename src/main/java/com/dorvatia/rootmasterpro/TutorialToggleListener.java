/*
 * Called back by the list helper with a position; it sets that tutorial item's icon to up or down
 * depending on the item's d() result.
 */
package com.dorvatia.rootmasterpro;

class TutorialToggleListener implements com.d.a.a.d {

	final TutorialFragment owner;
	
	TutorialToggleListener(TutorialFragment owner){
		this.owner = owner;
	}
	@Override
	public void a(int position) {
		ExpandableListItem item = (ExpandableListItem)owner.items.get(position);
		item.setIcon((item.d())? R.drawable.up : R.drawable.down);
	}

}
