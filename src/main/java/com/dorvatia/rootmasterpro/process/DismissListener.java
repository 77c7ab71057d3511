/*
 * Dialog button listener that only dismisses its dialog, whatever the button id.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
