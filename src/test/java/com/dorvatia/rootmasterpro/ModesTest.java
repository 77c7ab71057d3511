/*
 * Robolectric tests that open mode pages from the drawer and run the MovieScreen activity that
 * applies a mode. They then check the governor, the build.prop shell commands, the saved
 * preferences and the dialogs that follow. Each test calls start() from AppTest to host
 * MainActivity, then acts through static views and fields the app classes expose, such as
 * MeasureFragment.activateButton, MovieScreen.modeTag and DeviceSu.governor. Fake root output,
 * governors and purchases are set before start() so the app reads them while starting. Widget
 * taps, the boot broadcast and the tutorial and about pages are driven the same way.
 */
package com.dorvatia.rootmasterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.billing.LicenseChecker;
import com.google.android.gms.ads.AdListener;
import com.root.tools.RootAccess;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ModesTest extends AppTest {

    /**
     * Clicks a drawer row by position, passing the position as both position and id with no row
     * view. The settle() lets queued work run so the chosen page is in place before the caller
     * reads page().
     */
    private void openFromDrawer(int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, position, position);
        settle();
    }

    /**
     * Returns whatever fragment fills the content frame now; callers cast it to the page type they
     * expect, so a wrong drawer position fails with a ClassCastException.
     */
    private Object page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Confirms the newest AlertDialog, so callers use it only right after an action that opens
     * one.
     */
    private void clickYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** MovieScreen started by the last startActivity of the given activity, run to its end. */
    private MovieScreen runMovie(android.app.Activity from) {
        // Takes the next started intent off the activity's queue, so each call consumes one
        // startActivity.
        Intent movie = shadowOf(from).getNextStartedActivity();
        assertEquals(MovieScreen.class.getName(), movie.getComponent().getClassName());
        // The screen is built from that exact intent so its mode extra reaches it.
        MovieScreen screen = Robolectric.buildActivity(MovieScreen.class, movie).setup().get();
        // The four settle() passes let work posted by one step, and then by the next, run before
        // the caller asserts on the finished screen.
        settle();
        settle();
        settle();
        settle();
        return screen;
    }

    @Test
    public void aModePageShowsItsTextsAsExpandingRowsItsBarsAndActivate() {
        start();
        // Position 3 is the Speed page, as the action bar title check below confirms.
        openFromDrawer(3);
        MeasureFragment speed = (MeasureFragment) page();
        assertEquals(3, speed.items.size());
        assertEquals(3, speed.barGraph.getBars().size());
        assertEquals("Activate", MeasureFragment.activateButton.getText().toString());
        assertEquals("Speed", activity.getActionBar().getTitle().toString());
        ListView rows = (ListView) speed.getView().findViewById(R.id.list);
        // Clicking the first row with its own view expands it; the item then reports d() true and
        // uses the R.drawable.up icon.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ExpandableListItem first = (ExpandableListItem) speed.items.get(0);
        assertTrue(first.d());
        assertEquals(R.drawable.up, first.getIcon());
    }

    @Test
    public void aProModeNotBoughtShowsUnlockAndStartsAPurchaseThatStaysUnpaid() {
        start();
        // Position 7 is a pro mode that is not bought in this test, so the button reads Unlock
        // mode instead of Activate.
        openFromDrawer(7);
        assertEquals("Unlock mode", MeasureFragment.activateButton.getText().toString());
        MeasureFragment.activateButton.performClick();
        // The first click starts a purchase of prospeed through LicenseChecker, but it never
        // completes, so the prefs flag stays false.
        assertEquals("prospeed", LicenseChecker.lastRequest());
        assertFalse(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("prospeed", false));
        // A second click while still unpaid starts no activity, so MovieScreen never runs for an
        // unbought mode.
        MeasureFragment.activateButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void activatingAModeRunsMovieScreenAppliesItSavesItAndAsksToReboot() {
        // Fake getprop output gives the stock heap values that start() reads; the sed check below
        // expects heapsize 140m to be written.
        RootAccess.setOutput("getprop dalvik.vm.heapsize", "128m");
        RootAccess.setOutput("getprop dalvik.vm.heapgrowthlimit", "96m");
        start();
        openFromDrawer(4);
        MeasureFragment.activateButton.performClick();
        // Activate first asks Continue?, and nothing is applied until the positive button is
        // pressed.
        assertEquals("Continue?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        clickYes();
        MovieScreen screen = runMovie(activity);
        // Mode 4 sets the conservative governor and edits build.prop through sed -i.
        assertEquals("conservative", DeviceSu.governor);
        assertTrue(shellCommands().contains("sed -i -r 's/^.*(wifi.supplicant_scan_interval=).*$/wifi.supplicant_scan_interval=150/g' /system/build.prop"));
        assertTrue(shellCommands().contains("sed -i -r 's/^.*(dalvik.vm.heapsize=).*$/dalvik.vm.heapsize=140m/g' /system/build.prop"));
        assertEquals(app.getString(R.string.success), screen.titleView.getText().toString());
        assertTrue(screen.adapter.getCount() > 0);
        // The screen's button saves the mode's drawer position under active and opens a reboot
        // dialog; confirming it runs reboot and finishes the screen.
        screen.findViewById(R.id.button).performClick();
        assertEquals(4, app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("active", 0));
        AlertDialog reboot = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reboot.isShowing());
        clickYes();
        assertTrue(shellCommands().contains("reboot"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBoughtProStabilityActivatesAndSetsTheInteractiveGovernor() {
        // The fake device lists interactive as an available governor, which this mode is expected
        // to pick.
        DeviceSu.available = "ondemand interactive";
        // With prostability marked as bought before start(), the first click records the purchase
        // in prefs instead of starting a new one.
        LicenseChecker.markPurchased("prostability");
        start();
        openFromDrawer(9);
        MeasureFragment.activateButton.performClick();
        assertTrue(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("prostability", false));
        // Only the second click opens the confirm dialog that leads to MovieScreen.
        MeasureFragment.activateButton.performClick();
        clickYes();
        runMovie(activity);
        assertEquals("prostability", MovieScreen.modeTag);
        assertEquals("interactive", DeviceSu.governor);
    }

    @Test
    public void withoutRootApplyShowsTheInterstitialAndTheDrawerWithTheActiveMode() {
        // Root is withheld, yet the apply below still sets the performance governor on the fake
        // DeviceSu.
        RootAccess.setAccessGiven(false);
        start();
        // Back closes the drawer that start() leaves open, so the drawer check at the end proves
        // the finish path opened it again.
        activity.onBackPressed();
        settle();
        openFromDrawer(3);
        MeasureFragment.activateButton.performClick();
        clickYes();
        MovieScreen screen = runMovie(activity);
        assertEquals("performance", DeviceSu.governor);
        // A one-element array lets the anonymous listener record the call, since a captured local
        // must be effectively final.
        boolean[] shown = {false};
        MainActivity.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void c() {
                shown[0] = true;
            }
        });
        screen.findViewById(R.id.button).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(shown[0]);
        settle();
        // After settle(), MainActivity has the drawer open and its title names the active mode.
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals("Active mode - Speed", activity.getActionBar().getTitle().toString());
    }

    @Test
    public void eachDrawerPositionRunsItsOwnModeOnMovieScreen() {
        start();
        // The three arrays line up by index: position 3 expects the second string of speed_movie
        // as title and tag prospeed, 4 battery_movie and probattery, 5 stability_movie and stock.
        String[] expected = {"speed_movie", "battery_movie", "stability_movie"};
        int[] positions = {3, 4, 5};
        String[] tags = {"prospeed", "probattery", "stock"};
        for (int i = 0; i < 3; i++) {
            // The mode extra is the drawer position as a string, the same form the widget sends.
            Intent intent = new Intent(app, MovieScreen.class).putExtra("mode", "" + positions[i]);
            ActivityController<MovieScreen> controller = Robolectric.buildActivity(MovieScreen.class, intent).setup();
            // The array is looked up by name at run time; its entry at index 1 is the expected
            // title.
            int array = app.getResources().getIdentifier(expected[i], "array", app.getPackageName());
            assertEquals(app.getResources().getStringArray(array)[1], controller.get().titleView.getText().toString());
            assertEquals(tags[i], MovieScreen.modeTag);
            // Running a movie also sets MainActivity.currentPage to that position.
            assertEquals(positions[i], MainActivity.currentPage);
            // After a recreate, modeTag must be unchanged, so rebuilding the activity does not
            // switch modes.
            controller.recreate();
            assertEquals(tags[i], MovieScreen.modeTag);
        }
    }

    @Test
    public void tutorialShowsItsStepsAsRowsAndAboutOpensMailAndStorePages() {
        start();
        // Position 11 is the tutorial and 12 the about page.
        openFromDrawer(11);
        TutorialFragment tutorial = (TutorialFragment) page();
        assertEquals(app.getResources().getStringArray(R.array.tutorial_steps).length, tutorial.items.size());
        int stepColor = ((TextView) tutorial.listAdapter.getView(1, null, null).findViewById(R.id.text)).getCurrentTextColor();
        // The row 0 view is passed back as convertView for row 1; its text color must equal that
        // of a fresh row 1, so a recycled row has to get its color reset.
        View recycled = tutorial.listAdapter.getView(1, tutorial.listAdapter.getView(0, null, null), null);
        assertEquals(stepColor, ((TextView) recycled.findViewById(R.id.text)).getCurrentTextColor());
        openFromDrawer(12);
        View about = ((AboutFragment) page()).getView();
        about.findViewById(R.id.button2).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail button wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        about.findViewById(R.id.button3).performClick();
        // Buttons 3, 5, 6 and 7 each open a market URI for a different package.
        assertEquals("market://details?id=com.dorvatia.rootmasterpro", shadowOf(activity).getNextStartedActivity().getDataString());
        about.findViewById(R.id.button5).performClick();
        assertEquals("market://details?id=com.dorvatia.batterysaver", shadowOf(activity).getNextStartedActivity().getDataString());
        about.findViewById(R.id.button6).performClick();
        assertEquals("market://details?id=com.dorvatia.droid.friend", shadowOf(activity).getNextStartedActivity().getDataString());
        about.findViewById(R.id.button7).performClick();
        assertEquals("market://details?id=com.dorvatia.cpu.droidoverflow", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aWidgetTapOpensTheModeDialogWhoseActivateStartsMovieScreenForIt() {
        MainActivity.interstitialAd = null;
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Robolectric's widget manager inflates R.layout.widget for ModeWidgetProvider, so the
        // speed view can be clicked like on a home screen.
        int id = shadowOf(widgets).createWidget(ModeWidgetProvider.class, R.layout.widget);
        shadowOf(widgets).getViewFor(id).findViewById(R.id.speed).performClick();
        settle();
        // The tap starts TransparentActivity from the application context, with mode 3 as a string
        // extra.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("3", dialog.getStringExtra("mode"));
        // The activity is recreated before confirming, so the dialog shown after a rebuild must
        // still start MovieScreen.
        TransparentActivity transparent = Robolectric.buildActivity(TransparentActivity.class, dialog).setup().recreate().get();
        clickYes();
        MovieScreen screen = runMovie(transparent);
        assertEquals("prospeed", MovieScreen.modeTag);
        // Finishing and confirming the reboot dialog saves 3 as the active mode, the same as when
        // the mode is run from the drawer.
        screen.findViewById(R.id.button).performClick();
        clickYes();
        assertEquals(3, app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("active", 0));
    }

    @Test
    public void bootStartsBootServiceWhichReappliesTheSavedModeAndRefreshesTheWidget() {
        // Active mode 4 is stored before the boot broadcast; the receiver starts BootService,
        // which applies that mode again.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("active", 4).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BootService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the service is created and its start
        // command is run by hand.
        Robolectric.buildService(BootService.class, service).create().startCommand(0, 1);
        assertEquals("conservative", DeviceSu.governor);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast must be the widget update for ModeWidgetProvider, so it is sent after
        // the mode is applied.
        Intent update = broadcasts.get(broadcasts.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(ModeWidgetProvider.class.getName(), update.getComponent().getClassName());
    }
}
