/*
 * Each click passes the digit 1 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit1Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit1Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("1");
    }
}
