/*
 * Second half of MeasureFragment's text chain. It turns the current spanText into an
 * ExpandableListItem whose height is measureText's height plus 20 dp, adds it to the list and
 * refreshes the adapter. It then calls showText for the next index until the last text is reached.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;

class ModeTextRunnable implements Runnable {
         final MeasureFragment owner;
         final Context context;
         final int index;
         final String[] texts;
         ModeTextRunnable(MeasureFragment owner, Context context, int index, String[] texts)
	{super(); this.owner = owner; this.context = context; this.index = index; this.texts = texts;}
		public void run() {
             final ExpandableListItem item = new ExpandableListItem(owner.spanText);
             item.setDimensions(MeasureFragment.dpToPx(40, context), owner.measureText.getHeight() + MeasureFragment.dpToPx(20, context), false);
             owner.items.add(item);
			 owner.listAdapter.notifyDataSetChanged();
			 if (index < texts.length - 1) {
		     		owner.showText(context, texts, index + 1);
	     	 }
	}};
