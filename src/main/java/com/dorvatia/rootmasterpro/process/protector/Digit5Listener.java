/*
 * Each click passes the digit 5 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit5Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit5Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("5");
    }
}
