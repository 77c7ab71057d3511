package com.dorvatia.rootmasterpro.process;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvatia.rootmasterpro.R;

import java.util.ArrayList;

/**
 * State is static, so only one password dialog and one list can be active at a time.
 */
public class PasswordManager {

    // this class handles password setup, like, dislike and feedback buttons

    static Boolean currentPasswordOk;
    static Boolean newPasswordOk;
    static TextView currentPasswordInfo;
    static TextView newPasswordInfo;
    static EditText currentPasswordField;
    static EditText newPasswordField;
    static EditText confirmPasswordField;
    static SharedPreferences prefs;
    private static ListView list;
    public static AppListAdapter listAdapter;
    private static Button setupPasswordButton;
    private static Button likeButton;
    private static Button dislikeButton;
    private static View positiveButton;

    /**
     * Must run before showPasswordSetupDialog or showItems, which use prefs and list.
     */
    public static void initViews(Activity context, View rootView) {
        // use default file to store main preferences
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        list = (ListView) rootView.findViewById(R.id.list);

        // add extra space at the end of list
        TextView helpView = new TextView(context);
        helpView.setLines(1);
        helpView.setTextSize(5.0f);
        // The footer only adds padding below the last row.
        list.addFooterView(helpView, null, true);

        setupPasswordButton = (Button) rootView.findViewById(R.id.pwSetup);
        likeButton = (Button) rootView.findViewById(R.id.like);
        dislikeButton = (Button) rootView.findViewById(R.id.dislike);

        setupPasswordButton.setOnClickListener(new SetupPasswordClickListener(context));
        likeButton.setOnClickListener(new LikeClickListener(context));
        dislikeButton.setOnClickListener(new FeedbackClickListener(context));

    }


    /**
     * Starts both flags false; the OK button enables only once both become true through the
     * watchers.
     */
    public static void showPasswordSetupDialog(final Context context) {

        // user must at least type existing password or enter a new one ...
        currentPasswordOk = false;
        newPasswordOk = false;

        com.a.a.i alertDialog = new com.a.a.m(context)
                .d("Password setup")
                .a(R.layout.pw_setup, true)
                .c("OK")
                .b("Cancel")
                .a(new PasswordSetupCallback(context))
                .a();

        // An empty stored value means no password exists, so the current-password check is passed
        // in advance.
        if (prefs.getString("myPassword", "").equals("")) {
            // there is no password set
            currentPasswordOk = true;

            // modify dialog to remove current password field and info
            // (it should be being used only the first time a password is setup)
            TextView textView0 = (TextView) alertDialog.b().findViewById(R.id.pwText0);
            textView0.setVisibility(View.GONE);
            EditText editText0 = (EditText) alertDialog.b().findViewById(R.id.password0);
            editText0.setVisibility(View.GONE);
        }

        // The field is looked up even when hidden; its watcher only fires if text is typed into
        // it.
        currentPasswordInfo = (TextView) alertDialog.b().findViewById(R.id.pwInfo0);
        currentPasswordField = (EditText) alertDialog.b().findViewById(R.id.password0);
        currentPasswordField.addTextChangedListener(new CurrentPasswordWatcher());

        // to enabled this button after the two password fields are equals and not empty
        positiveButton = alertDialog.a(com.a.a.e.POSITIVE);

        newPasswordInfo = (TextView) alertDialog.b().findViewById(R.id.pwInfo);
        newPasswordField = (EditText) alertDialog.b().findViewById(R.id.password1);
        confirmPasswordField = (EditText) alertDialog.b().findViewById(R.id.password2);

        newPasswordField.addTextChangedListener(new NewPasswordWatcher());
        confirmPasswordField.addTextChangedListener(new ConfirmPasswordWatcher());

        // The button is disabled after show so the dialog starts with OK off.
        alertDialog.show();
        positiveButton.setEnabled(false); // disable ok button
    }


    /**
     * Needs initViews to have set list first.
     */
    public static void showItems(Context entryContext, ArrayList items) {
        listAdapter = new AppListAdapter(entryContext, R.layout.main_item, items, true);
        list.setAdapter(listAdapter);
    }


    /**
     * OK is enabled only when both checks pass.
     */
    static void updatePositiveButton() {
        if (currentPasswordOk && newPasswordOk) {
            positiveButton.setEnabled(true);
        } else {
            positiveButton.setEnabled(false);
        }
    }
}
