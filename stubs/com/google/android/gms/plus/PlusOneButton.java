/* Stand-in for the Google+ PlusOneButton: a plain view, no sign-in service. */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {
    private String url;

    public PlusOneButton(Context context) {
        super(context);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestCode is ignored here, unlike the real button.
     */
    public void initialize(String url, int requestCode) {
        this.url = url;
    }
}
