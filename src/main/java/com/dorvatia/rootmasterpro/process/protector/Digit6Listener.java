/*
 * Each click passes the digit 6 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit6Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit6Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("6");
    }
}
