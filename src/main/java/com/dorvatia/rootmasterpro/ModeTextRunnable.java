package com.dorvatia.rootmasterpro;

import android.content.Context;

class ModeTextRunnable implements Runnable {
         final MeasureFragment owner;
         final Context context;
         final int index;
         final String[] texts;
         ModeTextRunnable(MeasureFragment instance, Context c, int ind, String[] t)
	{super(); owner = instance; context = c; index = ind; texts = t;}
		public void run() {
             final ExpandableListItem m = new ExpandableListItem(owner.spanText);
             // The item height is the measured text height plus 20 dp, so the item needs a
             // completed layout.
             m.setDimensions(MeasureFragment.dpToPx(40, context), owner.measureText.getHeight() + MeasureFragment.dpToPx(20, context), false);
             owner.items.add(m);
			 owner.listAdapter.notifyDataSetChanged();
			 // Each run adds one item and then starts the next text, until the last index is
			 // reached.
			 if (index < texts.length - 1) {
		     		owner.showText(context, texts, index + 1);
	     	 }
	}};
