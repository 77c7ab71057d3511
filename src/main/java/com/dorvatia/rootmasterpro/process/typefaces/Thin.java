/*
 * TextView that applies Roboto-Thin from the app's assets in all three constructors. Layout
 * inflation uses the two-argument form and code usually uses the first, so both get the thin font.
 */
package com.dorvatia.rootmasterpro.process.typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Thin extends TextView {
    public Thin(Context context) {
        super(context);
        applyTypeface();
    }

    public Thin(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public Thin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    private void applyTypeface() {
        // Reads Roboto-Thin from assets for each instance.
        Typeface faceThin = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Thin.ttf");
        this.setTypeface(faceThin);
    }
}
