/*
 * Checks the current password field against the stored password on each edit, then sets the flag
 * and message in PasswordManager and refreshes the OK button.
 */
package com.dorvatia.rootmasterpro.process;

import android.text.Editable;
import android.text.TextWatcher;

final class CurrentPasswordWatcher implements TextWatcher {

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // With no stored password any input counts as correct; otherwise the field must equal the
        // stored value exactly. For example, a stored "abc" with "ab" typed gives the
        // wrong-password message.
        if ((!PasswordManager.prefs.getString("myPassword", "").equals("")) && (!PasswordManager.prefs.getString("myPassword", "").equals(PasswordManager.currentPasswordField.getText().toString()))) {
            PasswordManager.currentPasswordOk = false;
            PasswordManager.currentPasswordInfo.setText("Wrong current password");
        } else {
            PasswordManager.currentPasswordOk = true;
            PasswordManager.currentPasswordInfo.setText("");
        }
        PasswordManager.updatePositiveButton();
    }
}
