/*
 * Drawer toggle that keeps MainActivity's action bar and the bar graph in step with the drawer.
 * Opening sets closeDrawerOnBack, titles the bar with the active mode label from
 * drawerItems[savedMode] and animates the bars to that mode's percentages. Closing clears the
 * flag, restores the activity title and the current page's icon, and animates the bars down to
 * zero.
 */
package com.dorvatia.rootmasterpro;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final MainActivity activity;

    @SuppressWarnings("deprecation")
    DrawerToggleListener(MainActivity mainActivity, Activity host, DrawerLayout drawerLayout, int drawerImageRes, int openDescriptionRes, int closeDescriptionRes) {
        super(host, drawerLayout, drawerImageRes, openDescriptionRes, closeDescriptionRes);
        activity = mainActivity;
    }

    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        activity.closeDrawerOnBack = true;
        SpannableString activeTitle = new SpannableString(activity.getResources().getString(R.string.active) + " - " + 
        activity.drawerItems[MainActivity.savedMode].label);
        // All three spans cover characters 0 to 7 only, so just the start of the title, where the
        // active string sits, is styled, and the label after " - " stays plain.
        activeTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 7, 0);
        activeTitle.setSpan(new RelativeSizeSpan(1.0f), 0, 7, 0);
        activeTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 7, 0);        
        activity.getActionBar().setTitle(activeTitle);
        activity.getActionBar().setIcon(R.color.transp);
        
        // Both drawer callbacks pass savedMode, not currentPage, so the bars follow the active
        // mode whatever page is open.
        BarGraphHelper.animateBars(MainActivity.savedMode, 600, ModeListAdapter.barGraph, activity.getApplicationContext(), false);
    }

    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        activity.closeDrawerOnBack = false;
        activity.getActionBar().setTitle(activity.title);
        // The icon is replaced only when the page item exists and has a nonzero iconRes; otherwise
        // the transparent icon set on open stays.
        if (activity.drawerItems[MainActivity.currentPage] != null && activity.drawerItems[MainActivity.currentPage].iconRes != 0) {
        activity.getActionBar().setIcon(activity.drawerItems[MainActivity.currentPage].iconRes);
        }
        BarGraphHelper.animateBars(MainActivity.savedMode, 600, ModeListAdapter.barGraph, activity.getApplicationContext(), true);
    }
}
