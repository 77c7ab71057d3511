/*
 * Shows a rate prompt driven by the "dialogCount" counter. A count of 0 becomes 1 and 1 becomes 2.
 * From 2 on, every call shows the dialog without changing the count, until DisableRateListener
 * stores 333, which stops it. The dialog is static so that listener can dismiss it.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.content.SharedPreferences;

import dialog.material.core.ConfirmDialog;

public class RateDialog {

    static ConfirmDialog dialog=null;

     static void showIfDue(Context ctx, SharedPreferences prefs){
        int count=prefs.getInt("dialogCount", 0);

        if (count<2){
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("dialogCount", ++count);
            e.commit();
        }
        else if(count!=333){
            dialog=new ConfirmDialog(ctx)
                    .setTitle(ctx.getResources().getString(R.string.title))
                    .setMessage(ctx.getResources().getString(R.string.text))
                    .setPositiveButton(ctx.getResources().getString(R.string.yes_dia), new AcceptRateListener(ctx,prefs))
                    .setNegativeButton(ctx.getResources().getString(R.string.no_dia), new DisableRateListener(prefs));
            dialog.show();
        }
    }
}
