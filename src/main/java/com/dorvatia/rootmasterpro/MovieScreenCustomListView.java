/*
 * ListView for the run screen that swallows every ACTION_MOVE event before the list sees it, so
 * dragging cannot scroll it. All other events, such as taps, pass through.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MovieScreenCustomListView extends ListView {
	
	public MovieScreenCustomListView(Context context) {
		super(context);
	}
	
	public MovieScreenCustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MovieScreenCustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_MOVE :
				return true;
		}
		return super.dispatchTouchEvent(ev);
	}

}
