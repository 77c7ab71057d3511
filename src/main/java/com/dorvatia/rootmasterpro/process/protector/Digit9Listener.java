/*
 * Each click passes the digit 9 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit9Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit9Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("9");
    }
}
