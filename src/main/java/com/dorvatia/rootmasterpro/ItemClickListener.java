/*
 * Forwards list item clicks to MainActivity.selectDrawerItem together with the activity given
 * here; the clicked view and the row id are not used.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The list position is passed to selectDrawerItem unchanged.
        MainActivity.selectDrawerItem(activity, position);
    }
}
