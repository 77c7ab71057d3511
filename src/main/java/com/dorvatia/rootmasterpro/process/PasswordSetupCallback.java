/*
 * Callback for the password setup dialog. When c is invoked, it saves the new password field's
 * text under myPassword in the shared prefs and shows a confirmation toast; a does nothing.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

final class PasswordSetupCallback extends com.a.a.n {

    final Context context;

    PasswordSetupCallback(Context context) {
        super();
        this.context = context;
    }

    public void a(com.a.a.i dialog) {
    }

    public void c(com.a.a.i dialog) {
        SharedPreferences.Editor editor = PasswordManager.prefs.edit();
        // The typed text is stored unchanged under the key that CurrentPasswordWatcher and
        // CommandRunner read.
        editor.putString("myPassword", PasswordManager.newPasswordField.getText().toString());
        editor.commit();
        Toast.makeText(this.context, "Password successfully created", Toast.LENGTH_LONG).show();
    }
}
