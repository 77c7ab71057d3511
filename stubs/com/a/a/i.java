/* Stand-in for a material-dialogs library's dialog: wraps a plain android.app.AlertDialog. */
package com.a.a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class i {
    private final AlertDialog dialog;
    private final View custom;

    i(AlertDialog dialog, View custom, final n callback) {
        this.dialog = dialog;
        this.custom = custom;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (callback != null) {
                    callback.c(i.this);
                }
                dismiss();
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (callback != null) {
                    callback.a(i.this);
                }
                dismiss();
            }
        });
    }

    /** Custom view. */
    public View b() {
        return custom;
    }

    /** The button for which (only the positive one is asked for). */
    public View a(e which) {
        // Ignores which and always returns the positive button, while the library returns the
        // button matching the action it is given.
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
