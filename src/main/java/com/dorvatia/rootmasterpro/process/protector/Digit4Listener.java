/*
 * Each click passes the digit 4 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit4Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit4Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("4");
    }
}
