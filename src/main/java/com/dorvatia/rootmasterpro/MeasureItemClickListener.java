/*
 * Forwards each list row click, with its view and position, to the helper object supplied at
 * construction, which handles the row.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;
import android.widget.AdapterView;

class MeasureItemClickListener implements AdapterView.OnItemClickListener {

	final com.d.a.a.a_2 adapterHelper;
	final MeasureFragment owner;
	
	MeasureItemClickListener(MeasureFragment owner, com.d.a.a.a_2 adapterHelper){
		this.owner = owner;
		this.adapterHelper = adapterHelper;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		adapterHelper.a(view, position);
	}

}
