/*
 * Dialog button listener that only closes the dialog it was clicked in.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener{
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
