/* Stand-in for a styled dialog-builder library: a plain android.app.AlertDialog.Builder. */
package com.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
