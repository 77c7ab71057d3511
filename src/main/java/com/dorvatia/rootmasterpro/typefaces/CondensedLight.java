/*
 * A TextView that draws its text in the Roboto-Regular.ttf asset, applied after the parent
 * constructor in all three constructors.
 */
package com.dorvatia.rootmasterpro.typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CondensedLight extends TextView {

	public CondensedLight(Context context) {
		super(context);
		loadRegularFont();
	}

	public CondensedLight(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadRegularFont();
	}

	public CondensedLight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadRegularFont();
	}

	private void loadRegularFont() {
		// Creates a new Typeface from assets for every instance; a missing asset file makes
		// createFromAsset throw.
		this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "Roboto-Regular.ttf"));
	}
}
