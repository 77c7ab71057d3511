/*
 * Handles a tap on a list row's toggle button, using the row position stored in the view's tag to
 * look the item up in the adapter. Divider rows are ignored. Items with status 777 or 888 open a
 * confirmation through AppListAdapter, and items carrying an ad hand off to it. Every other item
 * flips its selected flag, swaps the button image and then refreshes the selection summary in
 * MainActivity.
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;
import android.widget.ImageButton;

import com.dorvatia.rootmasterpro.MainActivity;
import com.dorvatia.rootmasterpro.R;

class AppItemClickListener implements View.OnClickListener {

    final AppListAdapter adapter;

    AppItemClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        boolean selected = false;
        // The tag must hold an Integer position set when the row was bound; a missing or
        // non-Integer tag makes this cast or unboxing fail.
        int position = ((Integer) view.getTag()).intValue();
        // Rows whose label starts with my_divider are section separators and take no action.
        if (((ProcessInfo) this.adapter.getItem(position)).getLabel().startsWith("my_divider")) {
            return;
        }
        // The status checks run before the ad check, so an item with status 777 or 888 never
        // reaches its ad.
        if (((ProcessInfo) this.adapter.getItem(position)).getStatus() == 777) {
            AppListAdapter.confirmEnable((ProcessInfo) this.adapter.getItem(position));
        } else if (((ProcessInfo) this.adapter.getItem(position)).getStatus() == 888) {
            AppListAdapter.confirmRemoveProtection((ProcessInfo) this.adapter.getItem(position));
        } else if (((ProcessInfo) this.adapter.getItem(position)).getAd() != null) {
            ((ProcessInfo) this.adapter.getItem(position)).getAd().a(this.adapter.context);
        } else {
            // selected ends as the inverse of wasSelected: a row that was selected becomes
            // unselected, and an unselected row becomes selected.
            Boolean wasSelected = ((ProcessInfo) this.adapter.getItem(position)).getSelected();
            ProcessInfo item = (ProcessInfo) this.adapter.getItem(position);
            if (!wasSelected.booleanValue()) {
                selected = true;
            }
            item.setSelected(Boolean.valueOf(selected));
            // A row that was selected shows off; otherwise on_boost for boosted items and on for
            // the rest.
            if (wasSelected.booleanValue()) {
                ((ImageButton) view).setImageResource(R.drawable.off);
            } else if (((ProcessInfo) this.adapter.getItem(position)).getBoosted()) {
                ((ImageButton) view).setImageResource(R.drawable.on_boost);
            } else {
                ((ImageButton) view).setImageResource(R.drawable.on);
            }
            // The selection summary is refreshed only on the toggle path, not after dialogs or
            // ad calls.
            MainActivity.updateSelection(this.adapter.context, this.adapter.apps.booleanValue());
        }
    }
}
