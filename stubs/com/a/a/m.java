/* Stand-in for a material-dialogs library's builder: builds a plain android.app.AlertDialog. */
package com.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

public class m {
    private final Context context;
    private String title;
    private int layoutRes;
    private boolean wrapInScrollView;
    private String positiveText;
    private String negativeText;
    private n callback;

    public m(Context context) {
        this.context = context;
    }

    /** Title. */
    public m d(String title) {
        this.title = title;
        return this;
    }

    /** Custom view layout. */
    public m a(int layoutRes, boolean wrapInScrollView) {
        this.layoutRes = layoutRes;
        this.wrapInScrollView = wrapInScrollView;
        return this;
    }

    /** Positive button text. */
    public m c(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /** Negative button text. */
    public m b(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public m a(n callback) {
        this.callback = callback;
        return this;
    }

    /** Builds the dialog; its buttons exist before show(). */
    public i a() {
        View custom = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(layoutRes, null);
            if (wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(custom);
                builder.setView(scroll);
            } else {
                builder.setView(custom);
            }
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        AlertDialog dialog = builder.create();
        dialog.create();
        return new i(dialog, custom, callback);
    }
}
