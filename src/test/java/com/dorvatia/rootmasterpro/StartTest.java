/*
 * Robolectric tests of MainActivity's first screen: the drawer and pager setup, and the stock
 * governor and heap values, which are saved once and refilled after prefs are wiped. They also
 * cover the rate prompt counted across starts and the two-press back exit. Each start() hosts a
 * fresh MainActivity over the same application prefs, so values one start writes are seen by the
 * next.
 */
package com.dorvatia.rootmasterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.root.tools.RootAccess;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void startOpensTheDrawerPagesMenuAndInfoAndSavesTheStockGovernor() {
        start();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // The drawer has 13 rows, positions 0 to 12.
        assertEquals(13, drawer.getAdapter().getCount());
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(Gravity.LEFT));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals("Activities", pager.getAdapter().getPageTitle(0));
        assertEquals("Optimization", pager.getAdapter().getPageTitle(1));
        assertEquals("Apps", pager.getAdapter().getPageTitle(2));
        // The pager opens on page 1, Optimization, not page 0.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(MainActivity.flashButton.isShown());
        assertEquals(View.VISIBLE, MainActivity.infoLayout.getVisibility());
        // The fake device's governor is ondemand; the fallback crash makes a missing key fail
        // visibly.
        assertEquals("ondemand", app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("defaultGovernor", "crash"));
    }

    @Test
    public void theStockValuesAreSavedOnceAndAWipedAppRefillsThemFromTheBackupFile() {
        // Mounted external storage lets start() write the backup that later refills wiped prefs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RootAccess.setOutput("getprop dalvik.vm.heapsize", "256m");
        RootAccess.setOutput("getprop dalvik.vm.heapgrowthlimit", "128m");
        start();
        SharedPreferences prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Values are stored under the getprop command as key, with the m suffix dropped.
        assertEquals("256", prefs.getString("getprop dalvik.vm.heapsize", ""));
        assertEquals("128", prefs.getString("getprop dalvik.vm.heapgrowthlimit", ""));
        // Changing the live governor before a second start must not replace the saved stock value.
        DeviceSu.governor = "performance";
        start();
        assertEquals("ondemand", prefs.getString("defaultGovernor", ""));
        // After prefs are cleared, the next start restores both values from the backup, ondemand
        // rather than the live performance.
        prefs.edit().clear().commit();
        start();
        assertEquals("ondemand", prefs.getString("defaultGovernor", ""));
        assertEquals("256", prefs.getString("getprop dalvik.vm.heapsize", ""));
    }

    @Test
    public void ratePromptComesFromTheThirdStartAndYesOpensTheStorePageOnce() {
        start();
        start();
        // No rate dialog appears on the first two starts.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.dorvatia.rootmasterpro", store.getDataString());
        // After yes, dialogCount holds 333 and a fourth start shows no new dialog, so the latest
        // dialog is still this one.
        assertEquals(333, app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("dialogCount", 0));
        start();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateNoMeansNeverAgain() {
        SharedPreferences prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Seeding 2 makes the very next start show the prompt, like the third start above.
        prefs.edit().putInt("dialogCount", 2).commit();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No stores the same 333 that yes leaves, which keeps the prompt away.
        assertEquals(333, prefs.getInt("dialogCount", 0));
    }

    @Test
    public void backClosesTheOpenDrawerThenLeavesOnASecondPress() {
        start();
        // The first back only closes the drawer that start() left open.
        activity.onBackPressed();
        settle();
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertFalse(activity.isFinishing());
        // The second press shows a toast and arms the exit; a third press right after it finishes
        // the activity.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondBackPressAfterTwoSecondsCountsAsTheFirst() {
        start();
        activity.onBackPressed();
        settle();
        // The settle() after this press lets the exit window run out, so the third press counts as
        // a new first press and the activity stays.
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
