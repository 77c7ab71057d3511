/*
 * Drives the bottom menu end to end as a user would: install and run apps, start the activity,
 * tick rows, press a menu button and START, then check the panel label, the terminal text, the
 * root shell's commands and the lists afterwards. Tests that must not reach root turn it off with
 * setAccessGiven(false). On the Activities page, flash, shield, the uninstall toggle and power
 * boost, hibernate, kill and restart. On the Apps page, reached by moving the pager to page 2,
 * flash disables, shield protects, the uninstall toggle uninstalls, and power with clear_confirm
 * clears.
 */
package com.dorvatia.rootmasterpro;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.billing.LicenseChecker;
import com.dorvatia.rootmasterpro.process.AppListAdapter;
import com.dorvatia.rootmasterpro.process.ActivitiesFragment;
import com.dorvatia.rootmasterpro.process.PasswordManager;
import com.dorvatia.rootmasterpro.process.ProcessInfo;
import com.dorvatia.rootmasterpro.process.AppsFragment;
import com.root.tools.RootAccess;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuActionsTest extends AppTest {

    /**
     * Mail and Music run in the background with 2048 KB and 10240 KB of PSS. In the Activities
     * list the assertions find Music at position 1 and Mail at 2.
     */
    private void twoRunningApps() throws Exception {
        installApp("com.example.mail", "Mail", false, true, 1000000);
        installApp("com.example.music", "Music", false, true, 3000000);
        runProcess("com.example.mail", 101, IMPORTANCE_BACKGROUND, 2048);
        runProcess("com.example.music", 102, IMPORTANCE_BACKGROUND, 10240);
    }

    private void select(AppListAdapter adapter, int... positions) {
        // Each row is built fresh through getView and its button is clicked, which is how a row
        // gets selected; position 0 is never clicked.
        for (int position : positions) adapter.getView(position, null, null).findViewById(R.id.button).performClick();
    }

    private String terminal() {
        return ((TextView) activity.findViewById(R.id.terminalText)).getText().toString();
    }

    private String actionLabel() {
        return ((TextView) activity.findViewById(R.id.action_text)).getText().toString();
    }

    @Test
    public void killRunsOnTheSelectedProcessesAndTheTerminalReportsEachThenTheListReloads() throws Exception {
        twoRunningApps();
        start();
        // Positions 1 and 2 are Music and Mail.
        select(ActivitiesFragment.adapter, 1, 2);
        MainActivity.uninstallToggleButton.performClick();
        settle();
        assertEquals(View.VISIBLE, MainActivity.controlLayout.getVisibility());
        assertEquals("KILL the selected apps?", actionLabel());
        MainActivity.yesButton.performClick();
        settle();
        // Music, the larger process, is reported before Mail. Each line reads "<label>, result:
        // <outcome>", and the report ends with the touch prompt.
        assertEquals("Please wait...\ncommand: kill\n\nMusic, result: success\nMail, result: success\n\nTouch screen to continue", terminal());
        View terminal = activity.findViewById(R.id.terminalLayout);
        // Touching the terminal hides it and the panel and reloads the list; the shadow's
        // killBackgroundProcesses has removed both killed processes, so the list comes back empty.
        terminal.performClick();
        assertEquals(View.GONE, terminal.getVisibility());
        assertEquals(View.GONE, MainActivity.controlLayout.getVisibility());
        assertTrue(ActivitiesFragment.adapter.getItems().isEmpty());
        // Kill goes through the ActivityManager, not the root shell.
        assertTrue(shellCommands().isEmpty());
    }

    @Test
    public void boostWithRootRaisesEachProcessThroughTheShellAndMarksItBoosted() throws Exception {
        twoRunningApps();
        start();
        select(ActivitiesFragment.adapter, 1);
        MainActivity.flashButton.performClick();
        settle();
        assertEquals("BOOST the selected apps?", actionLabel());
        MainActivity.yesButton.performClick();
        settle();
        // With root, boost writes -17 to the process's oom_adj, found through pidof, and that is
        // the only shell command.
        assertEquals(List.of("echo -17 > /proc/`pidof com.example.music`/oom_adj"), shellCommands());
        assertTrue(terminal().contains("command: boost\n\nMusic, result: success\n"));
        // The row at position 1 is flagged as boosted afterwards.
        assertTrue(((ProcessInfo) ActivitiesFragment.adapter.getItem(1)).getBoosted());
    }

    @Test
    public void withoutRootBoostReportsWithoutTheShellAndRestartRelaunches() throws Exception {
        // Without root, neither boost nor restart may reach the shell.
        RootAccess.setAccessGiven(false);
        twoRunningApps();
        // Mail gets a launcher activity, with a MAIN intent filter in the LAUNCHER category, so
        // restart has something to start.
        ComponentName mailLauncher = new ComponentName("com.example.mail", "com.example.mail.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailLauncher);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailLauncher, launcher);
        start();
        select(ActivitiesFragment.adapter, 2);
        MainActivity.flashButton.performClick();
        MainActivity.yesButton.performClick();
        settle();
        assertTrue(terminal().endsWith("command: boost\n\nMail, result: success\n\nTouch screen to continue"));
        // Closing the terminal reloads the list, so Mail at position 2 is selected again before
        // restart.
        activity.findViewById(R.id.terminalLayout).performClick();
        select(ActivitiesFragment.adapter, 2);
        MainActivity.powerButton.performClick();
        settle();
        assertEquals("RESTART the selected apps?", actionLabel());
        MainActivity.yesButton.performClick();
        settle();
        assertTrue(terminal().contains("command: restart\n\nMail, result: success\n"));
        // Restart's launch is the next activity the shadow recorded, aimed at Mail's launcher
        // component.
        assertEquals(mailLauncher, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(shellCommands().isEmpty());
    }

    @Test
    public void hibernateIsProAndUnlockStartsAPurchaseThatStaysUnpaid() throws Exception {
        twoRunningApps();
        start();
        select(ActivitiesFragment.adapter, 1);
        MainActivity.shieldButton.performClick();
        // Hibernate is a PRO action, so START shows the PRO dialog instead of running it.
        MainActivity.yesButton.performClick();
        AlertDialog pro = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pro.isShowing());
        // Unlock requests the "pro" sku, but nothing was marked purchased, so the pref stays false
        // and the terminal stays empty.
        pro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("pro", LicenseChecker.lastRequest());
        assertFalse(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("pro", false));
        assertEquals("", terminal());
        // A second START shows a new dialog rather than the first one again.
        MainActivity.yesButton.performClick();
        assertNotSame(pro, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", terminal());
    }

    @Test
    public void aBoughtProUnlocksHibernate() throws Exception {
        twoRunningApps();
        start();
        // Marked purchased after start, so the Unlock request below completes and the "pro" pref
        // turns true.
        LicenseChecker.markPurchased("pro");
        select(ActivitiesFragment.adapter, 1);
        MainActivity.shieldButton.performClick();
        MainActivity.yesButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("pro", false));
        MainActivity.yesButton.performClick();
        settle();
        // Hibernate is a root force-stop of the selected package.
        assertEquals(List.of("am force-stop com.example.music"), shellCommands());
        assertTrue(terminal().contains("command: hibernate\n\nMusic, result: failed\n"));
    }

    @Test
    public void appsPageDisablesTheSelectedAppsOneAfterAnotherThroughTheShell() throws Exception {
        installApp("com.example.small", "Small", false, true, 3000000);
        installApp("com.example.big", "Big", false, true, 5000000);
        start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // Moving the pager to page 2 calls onPageSelected, which turns proMode on.
        assertTrue(MainActivity.proMode);
        // Big, at 5000000 bytes, ends up handled before Small, at 3000000, as the command order
        // below shows.
        select(AppsFragment.adapter, 1, 2);
        MainActivity.flashButton.performClick();
        settle();
        assertEquals("DISABLE the selected apps?", actionLabel());
        // In proMode the panel also shows the confirm row.
        assertEquals(View.VISIBLE, MainActivity.confirmLayout.getVisibility());
        MainActivity.yesButton.performClick();
        // The packages are installed again as disabled after START but before the looper runs, so
        // both read as disabled by the time the results are reported.
        installApp("com.example.small", "Small", false, false, 3000000);
        installApp("com.example.big", "Big", false, false, 5000000);
        settle();
        assertEquals(List.of("pm disable com.example.big", "pm disable com.example.small"), shellCommands());
        assertTrue(terminal().contains("command: disable\n\nBig, result: success\nSmall, result: success\n"));
        activity.findViewById(R.id.terminalLayout).performClick();
        // Once the terminal closes, the Apps list no longer holds them; PasswordManager's list
        // shows them under its DISABLED APPS divider row, whose label carries the my_divider
        // prefix.
        assertEquals(List.of(), AppsFragment.adapter.getItems());
        assertEquals(List.of("my_dividerDISABLED APPS", "Big", "Small"), PasswordManager.listAdapter.getItems().stream()
                .map(row -> ((ProcessInfo) row).getLabel()).toList());
    }

    @Test
    public void uninstallAndClearRunThroughTheShellAndAnAppStillInstalledCountsAsFailed() throws Exception {
        installApp("com.example.small", "Small", false, true, 3000000);
        installApp("com.example.big", "Big", false, true, 5000000);
        start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        select(AppsFragment.adapter, 1, 2);
        MainActivity.uninstallToggleButton.performClick();
        settle();
        MainActivity.yesButton.performClick();
        // Only Small is deleted before the looper runs, so Big is still installed and is reported
        // as failed.
        shadowOf(app.getPackageManager()).deletePackage("com.example.small");
        settle();
        // Uninstall runs pm uninstall -k for each package, Big first.
        assertEquals(List.of("pm uninstall -k com.example.big", "pm uninstall -k com.example.small"), shellCommands());
        assertTrue(terminal().contains("command: uninstall\n\nBig, result: failed\nSmall, result: success\n"));

        activity.findViewById(R.id.terminalLayout).performClick();
        select(AppsFragment.adapter, 1);
        MainActivity.powerButton.performClick();
        // Choosing clear and then cancelling closes the panel through collapseMenu, which restores
        // the power icon.
        activity.findViewById(R.id.clear_confirm).performClick();
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(R.drawable.power, shadowOf(MainActivity.powerButton.getDrawable()).getCreatedFromResId());
        MainActivity.powerButton.performClick();
        activity.findViewById(R.id.clear_confirm).performClick();
        // The clear choice relabels START as CONFIRM.
        assertEquals("CONFIRM", MainActivity.yesButton.getText().toString());
        MainActivity.yesButton.performClick();
        settle();
        // The first two commands were the uninstalls, so the clear is the third.
        assertEquals("pm clear com.example.big", shellCommands().get(2));

        // Without root, the next uninstall reports Big as failed and still ends with the touch
        // prompt.
        RootAccess.setAccessGiven(false);
        View terminal = activity.findViewById(R.id.terminalLayout);
        terminal.performClick();
        select(AppsFragment.adapter, 1);
        MainActivity.uninstallToggleButton.performClick();
        settle();
        MainActivity.yesButton.performClick();
        settle();
        assertTrue(terminal().endsWith("command: uninstall\n\nBig, result: failed\n\nTouch screen to continue"));
        terminal.performClick();
        // The terminal hides as usual after a failed run.
        assertEquals(View.GONE, terminal.getVisibility());
    }

    @Test
    public void protectAsksForAPasswordFirstThenMarksTheAppsProtected() throws Exception {
        installApp("com.example.bank", "Bank", false, true, 3000000);
        // Purchased before start, yet protect still goes through the PRO dialog once.
        LicenseChecker.markPurchased("pro");
        start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        select(AppsFragment.adapter, 1);
        MainActivity.shieldButton.performClick();
        settle();
        assertEquals("PROTECT the selected apps?", actionLabel());
        MainActivity.yesButton.performClick();
        // After Unlock, the next START opens the password dialog, which holds the password1 field.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity.yesButton.performClick();
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(password.isShowing());
        assertTrue(password.findViewById(R.id.password1) != null);
        // After the looper runs, the "PW_PROTECTED" pref under the app's package name is true, and
        // the terminal reports Bank as protected successfully.
        settle();
        assertTrue(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("com.example.bank" + "PW_PROTECTED", false));
        assertTrue(terminal().contains("command: protect\n\nBank, result: success\n"));
    }
}
