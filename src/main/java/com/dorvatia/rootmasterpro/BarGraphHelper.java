/*
 * Builds and animates the bars of the Holo bar graph on MeasureFragment. createBars must run first
 * to give the graph its bars. animateBars then reads the per-mode percentages from the
 * mode_percents typed array, indexed by mode position, and gives each bar its target. It finishes
 * by setting the graph's duration and interpolator and calling the graph's b.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.echo.holographlibrary.Bar;
import com.echo.holographlibrary.BarGraph;

import java.util.ArrayList;

/**
 * Helper object that manages Holo BarGraph for MeasureFragment class
 */
public class BarGraphHelper {
	/**
	 * Returns three bars in speed, battery, stability order, each built with its color, its label
	 * string, 1.0f and "+0%".
	 */
	public static ArrayList createBars(Context context) {
		Resources r = context.getResources();
		// The order matters: animateBars pairs the first bar with percents[0], the second with
		// percents[1] and the third with percents[2].
		ArrayList bars = new ArrayList();
        Bar bar = new Bar();
        bar.a(r.getColor(R.color.light_blue));
        bar.a(context.getResources().getString(R.string.speed));
        bar.a(1.0f);
        bar.b("+0%");
        bars.add(bar);
        bar = new Bar();
        bar.a(r.getColor(R.color.green_light));
        bar.a(context.getResources().getString(R.string.battery));
        bar.a(1.0f);
        bar.b("+0%");
        bars.add(bar);
        bar = new Bar();
        bar.a(r.getColor(R.color.purple_red));
        bar.a(1.0f);
        bar.b("+0%");
        bar.a(context.getResources().getString(R.string.stability));
        bars.add(bar);
        return bars;
	}
	
	public static void animateBars(int current, int delay, BarGraph barGraph, Context context, boolean toZero) {
		 	int[] percents = null;
		 	if (barGraph == null || context == null) return;
	    	// Each entry of mode_percents names an int array. A missing entry yields resId 0,
	    	// percents stays null, and the bars are left untouched.
	    	TypedArray percentArrays = context.getResources().obtainTypedArray(R.array.mode_percents);
	    	int resId = percentArrays.getResourceId(current, 0);
	    	if (resId > 0) {
	    		percents = context.getResources().getIntArray(resId);
	    	}
	    	// Recycled right after the id is read, because the TypedArray holds pooled resource
	    	// data.
	    	percentArrays.recycle();
	    	if (percents != null) {
	    		// i counts only bars that are not in the fourth slot. Once it reaches 3 it stops
	    		// growing, so every bar past the third takes the i == 3 branch. percents needs at
	    		// least three entries.
	    		int i = 0;
	    		for (Bar bar : barGraph.getBars()) {
	    			if (i == 3) {
	    				// a fourth bar is always set to 100
	    				bar.c(100);
	    			}else{
	    				// With toZero set, the bars animate down to 0 instead of to the mode
	    				// percentages.
	    				if (toZero == true)
	    					bar.c(0);
	    				else
	    					bar.c(percents[i]);
	    				bar.d("%");
	    				bar.c("+");
	    				i++;
	    			}
	    		}
	    		// The duration is the delay argument in milliseconds; DrawerToggleListener passes
	    		// 600.
	    		barGraph.setDuration(delay);
	    		barGraph.setInterpolator(new AccelerateDecelerateInterpolator());
	    		barGraph.b();
	    	}
	}

}
