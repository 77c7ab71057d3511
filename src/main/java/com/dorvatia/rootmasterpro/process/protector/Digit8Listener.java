/*
 * Each click passes the digit 8 to the owning LockOverlay through appendDigit.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

class Digit8Listener implements View.OnClickListener {
    final LockOverlay owner;


    Digit8Listener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendDigit("8");
    }
}
