package com.dorvatia.rootmasterpro;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemClickListener(MainActivity app) {
        super();
        activity = app;
    }

    public void onItemClick(AdapterView arg0, View v, int position, long arg3) {
        // The list position is passed to accept unchanged.
        MainActivity.accept(activity, position);
    }
}
