/*
 * Runs the same check as the confirmation watcher, triggered by edits to the new password field.
 * Equal, non-blank fields set newPasswordOk and clear the message; anything else flags a mismatch.
 * The OK button is then refreshed.
 */
package com.dorvatia.rootmasterpro.process;

import android.text.Editable;
import android.text.TextWatcher;

final class NewPasswordWatcher implements TextWatcher {

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        boolean matches = PasswordManager.newPasswordField.getText().toString().equals(PasswordManager.confirmPasswordField.getText().toString());
        // Here text is the new password field, so typing "x" before the confirmation field is
        // filled shows the mismatch message.
        if ((matches) && (text.toString().trim().length() > 0)) {
            PasswordManager.newPasswordOk = true;
            PasswordManager.newPasswordInfo.setText("");
        } else {
            PasswordManager.newPasswordOk = false;
            PasswordManager.newPasswordInfo.setText("Password does not match");
        }
        PasswordManager.updatePositiveButton();
    }
}
