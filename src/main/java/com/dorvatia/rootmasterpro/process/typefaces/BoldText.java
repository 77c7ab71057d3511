/*
 * TextView that applies RobotoCondensed-Bold from the app's assets in all three constructors, so
 * it gets the same font whether layout inflation or code creates it.
 */
package com.dorvatia.rootmasterpro.process.typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldText extends TextView {

    public BoldText(Context context) {
        super(context);
        applyTypeface();
    }

    public BoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public BoldText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    private void applyTypeface() {
        // Builds a separate Typeface from the asset file for each instance; the name must match a
        // file in the assets folder.
        Typeface faceBold = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Bold.ttf");
        this.setTypeface(faceBold);
    }
}
