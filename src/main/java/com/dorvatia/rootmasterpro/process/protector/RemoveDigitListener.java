package com.dorvatia.rootmasterpro.process.protector;

import android.view.View;

/**
 * Removes the last typed digit from the owning overlay.
 */
class RemoveDigitListener implements View.OnClickListener {
    final LockOverlay owner;


    RemoveDigitListener(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.deleteDigit();
    }
}
