/*
 * Each click passes the digit 2 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit2Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit2Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("2");
    }
}
