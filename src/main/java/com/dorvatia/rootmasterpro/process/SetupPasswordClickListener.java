/*
 * Button handler that opens the password setup dialog through PasswordManager for the activity
 * given at construction, whether or not a password already exists.
 */
package com.dorvatia.rootmasterpro.process;

import android.app.Activity;
import android.view.View;

final class SetupPasswordClickListener implements View.OnClickListener {

    final Activity activity;

    SetupPasswordClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PasswordManager.showPasswordSetupDialog(this.activity);
    }
}
