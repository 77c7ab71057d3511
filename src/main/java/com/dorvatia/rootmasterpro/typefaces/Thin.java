/*
 * A TextView that draws its text in the Roboto-Thin.ttf asset, set after whichever of its three
 * parent constructors runs.
 */
package com.dorvatia.rootmasterpro.typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Thin extends TextView {

	public Thin(Context context) {
		super(context);
		loadThinFont();
	}

	public Thin(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadThinFont();
	}

	public Thin(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadThinFont();
	}

	private void loadThinFont() {
		// Runs after super, so it replaces any typeface set by XML attributes or style.
		this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "Roboto-Thin.ttf"));
	}
}
