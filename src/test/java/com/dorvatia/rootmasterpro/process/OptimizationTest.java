/*
 * Robolectric tests of the process screen and the app lists. Installed apps and running processes
 * are faked through AppTest helpers, RunningProcessTask loads them, and the tests press the static
 * buttons that ProcessControlFragment exposes, then read the terminal text, circle text and
 * toasts. Other tests cover the password dialog's checks, the settings panel's store and feedback
 * buttons, and tapping rows in PasswordManager's list to enable a disabled app or drop an app's
 * protection.
 */
package com.dorvatia.rootmasterpro.process;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvatia.rootmasterpro.AppTest;
import com.dorvatia.rootmasterpro.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OptimizationTest extends AppTest {

    /**
     * Reads the terminal view on each call, so asserts see what the last run wrote.
     */
    private String terminal() {
        return ((TextView) activity.findViewById(R.id.terminalText)).getText().toString();
    }

    @Test
    public void optimizationShowsTheUserTasksAndConfirmRunsTheActionOnAllOfThem() throws Exception {
        // Sync is installed with the flag the other two lack, and only Mail and Music are counted
        // as user tasks below.
        installApp("com.example.mail", "Mail", false, true, 1000);
        installApp("com.example.music", "Music", false, true, 1000);
        installApp("com.example.sync", "Sync", true, true, 1000);
        runProcess("com.example.mail", 101, IMPORTANCE_BACKGROUND, 2048);
        // The sizes 2048 and 10240 add to 12288, shown as 12 MB; Sync's 4096 is not counted
        // because Sync is not a user task.
        runProcess("com.example.music", 102, IMPORTANCE_BACKGROUND, 10240);
        runProcess("com.example.sync", 103, IMPORTANCE_BACKGROUND, 4096);
        start();
        ProcessControlFragment.killButton.performClick();
        // The process list is loaded by running RunningProcessTask directly, and settle() lets its
        // result reach the fragment before confirming.
        new RunningProcessTask(activity).execute("");
        settle();
        ProcessControlFragment.mainButton.performClick();
        settle();
        assertTrue(terminal().startsWith("Please wait...\ncommand: boost\n"));
        assertEquals("Boost\n All 2 user tasks, 12 MB", ProcessControlFragment.circleText.getText().toString());
        assertEquals(View.VISIBLE, ProcessControlFragment.progressLayout2.getVisibility());
        assertEquals(View.GONE, ProcessControlFragment.progressLayout3.getVisibility());
        ProcessControlFragment.killButton.performClick();
        assertEquals("Kill\n All 2 user tasks, 12 MB", ProcessControlFragment.circleText.getText().toString());
        ProcessControlFragment.mainButton.performClick();
        settle();
        assertEquals("Please wait...\ncommand: kill\n\nMusic, result: success\nMail, result: success\n\nTouch screen to continue", terminal());
        // With both tasks killed, the circle reports full optimization and no user tasks.
        assertEquals("100% optimized\nNo user tasks running...", ProcessControlFragment.circleText.getText().toString());
    }

    @Test
    public void confirmSaysLoadingOrNoTasksWhenThereIsNothingToRunAndHibernateIsPro() {
        start();
        // With nothing loaded, confirm only shows a toast.
        ProcessControlFragment.mainButton.performClick();
        assertEquals("No user tasks running...", ShadowToast.getTextOfLatestToast());
        // Hibernate is a pro action, so confirming with it selected opens a dialog instead of
        // running.
        ProcessControlFragment.hibernateButton.performClick();
        ProcessControlFragment.mainButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ProcessControlFragment.killButton.performClick();
        // resetLoading() puts the fragment back into its loading state, where confirm toasts
        // Loading... and writes nothing to the terminal.
        ProcessControlFragment.resetLoading();
        ProcessControlFragment.mainButton.performClick();
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        assertEquals("", terminal());
    }

    @Test
    public void settingsPanelSetsUpThePasswordAndOpensTheStoreAndFeedback() {
        start();
        ProcessControlFragment.settingsButton.performClick();
        assertEquals(View.VISIBLE, ProcessControlFragment.settingsLayout.getVisibility());
        // With no stored password, the current-password field is hidden and OK stays disabled
        // until both new fields match.
        activity.findViewById(R.id.pwSetup).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.password0).getVisibility());
        View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ok.isEnabled());
        ((EditText) dialog.findViewById(R.id.password1)).setText("1234");
        ((EditText) dialog.findViewById(R.id.password2)).setText("1234");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertEquals("1234", app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("myPassword", ""));

        activity.findViewById(R.id.like).performClick();
        assertEquals("market://details?id=com.dorvatia.rootmasterpro", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.dislike).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Dislike sends a chooser whose wrapped intent has a mail URI; its scheme-specific part is
        // the feedback address.
        assertEquals("support@mail.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());

        activity.findViewById(R.id.settingsBack).performClick();
        // settleBack hides the panel only after settle() lets the posted change run.
        settle();
        assertEquals(View.GONE, ProcessControlFragment.settingsLayout.getVisibility());
    }

    @Test
    public void passwordOkNeedsTheCurrentPasswordAndTwoMatchingNewOnes() {
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("myPassword", "1234").commit();
        start();
        activity.findViewById(R.id.pwSetup).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ((EditText) dialog.findViewById(R.id.password0)).setText("9999");
        // The error appears as soon as the text changes, and OK stays disabled even when the new
        // pair matches.
        assertEquals("Wrong current password", ((TextView) dialog.findViewById(R.id.pwInfo0)).getText().toString());
        ((EditText) dialog.findViewById(R.id.password1)).setText("5678");
        ((EditText) dialog.findViewById(R.id.password2)).setText("5678");
        assertFalse(ok.isEnabled());
        ((EditText) dialog.findViewById(R.id.password0)).setText("1234");
        assertTrue(ok.isEnabled());
        ((EditText) dialog.findViewById(R.id.password2)).setText("567");
        // A mismatch in the confirm field disables OK again.
        assertEquals("Password does not match", ((TextView) dialog.findViewById(R.id.pwInfo)).getText().toString());
        assertFalse(ok.isEnabled());
        ((EditText) dialog.findViewById(R.id.password2)).setText("   ");
        ((EditText) dialog.findViewById(R.id.password1)).setText("   ");
        // Matching entries made only of blanks still leave OK disabled.
        assertFalse(ok.isEnabled());
    }

    @Test
    public void tappingADisabledAppEnablesItAndTappingAProtectedAppRemovesItsProtection() throws Exception {
        // Old is installed disabled and Bank enabled; Bank's protection flag is its package name
        // plus CommandRunner.protectedKeySuffix.
        installApp("com.example.old", "Old", false, false, 1000000);
        installApp("com.example.bank", "Bank", false, true, 2000000);
        SharedPreferences prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("com.example.bank" + CommandRunner.protectedKeySuffix, true).commit();
        start();
        // Divider rows carry a my_divider prefix and head each group of apps.
        assertEquals(List.of("my_dividerDISABLED APPS", "Old", "my_dividerPROTECTED APPS", "Bank"), TaskListsTest.descriptions(PasswordManager.listAdapter));

        PasswordManager.listAdapter.getView(1, null, null).findViewById(R.id.button).performClick();
        // The pm enable command is only recorded, so the test marks Old enabled in the package
        // manager itself before confirming, letting the refreshed list drop that group.
        app.getPackageManager().setApplicationEnabledSetting("com.example.old", PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of("pm enable com.example.old"), shellCommands());
        assertEquals(List.of("my_dividerPROTECTED APPS", "Bank"), TaskListsTest.descriptions(PasswordManager.listAdapter));

        PasswordManager.listAdapter.getView(1, null, null).findViewById(R.id.button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The default true proves that a false value was written for the key rather than the key
        // being removed.
        assertFalse(prefs.getBoolean("com.example.bank" + CommandRunner.protectedKeySuffix, true));
        assertEquals(List.of(), TaskListsTest.descriptions(PasswordManager.listAdapter));
        // Once unprotected, Bank joins Old in the AppsFragment installed list.
        assertEquals(List.of("my_dividerINSTALLED APPS", "Bank", "Old"), TaskListsTest.descriptions(AppsFragment.adapter));
    }
}
