/*
 * Each click passes the digit 0 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit0Listener implements View.OnClickListener {
    final LockOverlay owner;

    Digit0Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("0");
    }
}
