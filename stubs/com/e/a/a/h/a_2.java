/* Stand-in for a promotion SDK's promoted-app row: no content, opening it only logs. */
package com.e.a.a.h;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class a_2 {
    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public Bitmap getIconBitmap() {
        return null;
    }

    /** Opens the promoted app. */
    public void a(Context context) {
        Log.i("PromotedApp", "open: " + getTitle());
    }
}
