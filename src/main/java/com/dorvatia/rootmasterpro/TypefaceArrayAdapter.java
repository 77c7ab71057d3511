/*
 * Array adapter that builds each row by inflating layoutResId and showing the item's text in a
 * typeface loaded from a bundled asset font.
 */
package com.dorvatia.rootmasterpro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TypefaceArrayAdapter extends ArrayAdapter {

	  Context context;
	  /**
	   * items is static, so building a second adapter replaces the list that every instance reads
	   * from in getView.
	   */
	  static ArrayList items;
	  int layoutResId;

	  public TypefaceArrayAdapter(Context context, int layoutResId, ArrayList items) {
	    super(context, layoutResId, items);
	    this.layoutResId = layoutResId;
	    this.context = context;
	    TypefaceArrayAdapter.items = items;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    // context must be an Activity, or this cast throws ClassCastException; the font asset is
	    // also loaded again for every row.
	    View row = ((Activity)context).getLayoutInflater().inflate(layoutResId, parent, false);
	    
	    TextView textView = (TextView) row.findViewById(R.id.text);
	    
	    Typeface tf = Typeface.createFromAsset(context.getAssets(), "windows_command_prompt.ttf");
	    textView.setTypeface(tf);
	    // Each item must be a CharSequence, or this cast throws ClassCastException.
	    textView.setText((CharSequence)items.get(position));
	    return row;
	  }
	}
