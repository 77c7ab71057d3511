/*
 * Each click passes the digit 7 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit7Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit7Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("7");
    }
}
