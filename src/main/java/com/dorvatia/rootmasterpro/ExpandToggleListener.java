/*
 * Called back by the list helper with a position; it sets that item's icon to up or down depending
 * on the item's d() result.
 */
package com.dorvatia.rootmasterpro;

class ExpandToggleListener implements com.d.a.a.d {

	final MeasureFragment owner;
	
	ExpandToggleListener(MeasureFragment owner){
		this.owner = owner;
	}
	@Override
	public void a(int position) {
		ExpandableListItem item = (ExpandableListItem)owner.items.get(position);
		item.setIcon((item.d())? R.drawable.up : R.drawable.down);
	}

}
