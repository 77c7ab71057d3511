/*
 * Each click passes the digit 3 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit3Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit3Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("3");
    }
}
