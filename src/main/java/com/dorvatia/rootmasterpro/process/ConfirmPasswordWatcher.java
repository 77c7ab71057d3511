/*
 * Re-checks the new password pair each time the confirmation field changes. The pair is accepted
 * only when both fields are equal and the changed text is not blank, and the result goes to
 * PasswordManager, which enables or disables the dialog's OK button.
 */
package com.dorvatia.rootmasterpro.process;

import android.text.Editable;
import android.text.TextWatcher;

final class ConfirmPasswordWatcher implements TextWatcher {

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        boolean matches = PasswordManager.newPasswordField.getText().toString().equals(PasswordManager.confirmPasswordField.getText().toString());
        // text is the confirmation field's content, so "ab" in both fields passes, while three
        // spaces in both fields fail the trim test.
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
