/*
 * Robolectric tests that seed a fake device with apps, running processes and "prefs" shared
 * preferences through the AppTest helpers, call start(), and then read the rows of the static
 * adapters on ActivitiesFragment, AppsFragment and PasswordManager. The preferences are written
 * before start(), so the lists already see them on their first load. Row views come straight from
 * getView and are clicked to check the toggle drawables and the selection summary.
 */
package com.dorvatia.rootmasterpro.process;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvatia.rootmasterpro.AppTest;
import com.dorvatia.rootmasterpro.R;
import com.dorvatia.rootmasterpro.process.protector.ScreenService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TaskListsTest extends AppTest {

    /**
     * Divider rows are ProcessInfo too, so they appear as "my_divider" followed by the section
     * title.
     */
    static List<String> descriptions(AppListAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (Object row : adapter.getItems()) list.add(((ProcessInfo) row).getLabel());
        return list;
    }

    /**
     * Music and Mail share background importance, so their order (Music at 10240 before Mail at
     * 2048) shows the largest-first sort.
     */
    private void runningApps() throws Exception {
        installApp("com.example.mail", "Mail", false, true, 1000);
        installApp("com.example.music", "Music", false, true, 1000);
        installApp("com.example.sync", "Sync", true, true, 1000);
        installApp("com.example.maps", "Maps", false, true, 1000);
        runProcess("com.example.mail", 101, IMPORTANCE_BACKGROUND, 2048);
        runProcess("com.example.music", 102, IMPORTANCE_BACKGROUND, 10240);
        runProcess("com.example.sync", 103, IMPORTANCE_SERVICE, 4096);
        runProcess("com.example.maps", 104, IMPORTANCE_FOREGROUND, 1024);
    }

    @Test
    public void activitiesPageGroupsTheRunningProcessesBySizeWithTheirMemoryAndRefreshesOnPull() throws Exception {
        runningApps();
        start();
        assertFalse(ActivitiesFragment.swipeRefresh.isRefreshing());
        // Sections run background, services, foreground, each opened by a divider and sorted by
        // memory from largest down.
        assertEquals(List.of("my_dividerIN BACKGROUND", "Music", "Mail", "my_dividerSERVICES", "Sync", "my_dividerIN FOREGROUND", "Maps"),
                descriptions(ActivitiesFragment.adapter));
        // Position 1 is Music, whose 10240 is shown as 10240 / 1024 = 10.00 MB.
        View row = ActivitiesFragment.adapter.getView(1, null, null);
        assertEquals("10.00 MB", ((TextView) row.findViewById(R.id.mem_text)).getText().toString());
        assertEquals("USER ", ((TextView) row.findViewById(R.id.sys_text)).getText().toString());

        installApp("com.example.chat", "Chat", false, true, 1000);
        runProcess("com.example.chat", 105, IMPORTANCE_SERVICE, 8192);
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener, and
        // setRefreshing does not call it, so the test calls onRefresh through reflection, as a
        // pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(ActivitiesFragment.swipeRefresh)).onRefresh();
        settle();
        // Chat was started after the first load, so it appears only through the refresh, and it
        // sorts above Sync because 8192 exceeds 4096.
        assertEquals(List.of("my_dividerIN BACKGROUND", "Music", "Mail", "my_dividerSERVICES", "Chat", "Sync", "my_dividerIN FOREGROUND", "Maps"),
                descriptions(ActivitiesFragment.adapter));
        assertFalse(ActivitiesFragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void aBoostMarksTheProcessBoostedFor24Hours() throws Exception {
        runningApps();
        // Boost times are keyed by package name plus pid (com.example.mail101) in epoch
        // milliseconds; 23 and 25 hours ago fall on either side of the 24 hour window, so only
        // Mail stays boosted.
        long hour = 3600000L;
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putLong("com.example.mail101", System.currentTimeMillis() - 23 * hour)
                .putLong("com.example.music102", System.currentTimeMillis() - 25 * hour).commit();
        start();
        ProcessInfo music = (ProcessInfo) ActivitiesFragment.adapter.getItem(1);
        ProcessInfo mail = (ProcessInfo) ActivitiesFragment.adapter.getItem(2);
        assertFalse(music.getBoosted());
        assertTrue(mail.getBoosted());
        View row = ActivitiesFragment.adapter.getView(2, null, null);
        // A boosted row prefixes its memory text, here with Mail's 2048 / 1024 = 2.00 MB.
        assertEquals("BOOSTED: 2.00 MB", ((TextView) row.findViewById(R.id.mem_text)).getText().toString());
    }

    @Test
    public void appsPageListsInstalledThenSystemAppsBySizeAndSendsDisabledAndProtectedToSettings() throws Exception {
        installApp("com.example.small", "Small", false, true, 3000000);
        installApp("com.example.big", "Big", false, true, 5000000);
        installApp("com.example.phone", "Phone", true, true, 1000000);
        installApp("com.example.old", "Old", false, false, 1000000);
        installApp("com.example.bank", "Bank", false, true, 2000000);
        // An app is protected when "prefs" holds true under its package name followed by
        // CommandRunner.protectedKeySuffix.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("com.example.bank" + CommandRunner.protectedKeySuffix, true).commit();
        start();
        // Installed apps sort largest first (Big at 5000000 before Small at 3000000); the disabled
        // Old and the protected Bank are left out of this list.
        assertEquals(List.of("my_dividerINSTALLED APPS", "Big", "Small", "my_dividerSYSTEM APPS", "Phone"), descriptions(AppsFragment.adapter));
        assertFalse(AppsFragment.swipeRefresh.isRefreshing());
        // The test expects 5000000 to read as 5.0 megabytes.
        assertEquals(5.0, ((ProcessInfo) AppsFragment.adapter.getItem(1)).getMegabytes(), 0.001);
        // Old and Bank show up instead in the password manager's list, each under its own divider.
        assertEquals(List.of("my_dividerDISABLED APPS", "Old", "my_dividerPROTECTED APPS", "Bank"), descriptions(PasswordManager.listAdapter));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScreenService.class.getName(), service.getComponent().getClassName());
        assertTrue(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("app_running", false));
    }

    @Test
    public void theToggleSelectsARowAndTheSummaryCountsTheSelection() throws Exception {
        runningApps();
        start();
        ImageButton toggle = (ImageButton) ActivitiesFragment.adapter.getView(1, null, null).findViewById(R.id.button);
        // The drawable is identified by the resource id it was created from, and it is off before
        // the first click.
        assertEquals(R.drawable.off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(R.drawable.on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        TextView summary = (TextView) activity.findViewById(R.id.selection_text);
        // The summary counts the selected rows and sums their memory: 10240 / 1024 = 10 MB.
        assertEquals("1 selected, 10 MB", summary.getText().toString());
        toggle.performClick();
        assertEquals(R.drawable.off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("0 selected, 0 MB", summary.getText().toString());
    }

    @Test
    public void aBoostedRowShowsOnBoostWhenSelectedAndDividersIgnoreTheToggle() throws Exception {
        runningApps();
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putLong("com.example.mail101", System.currentTimeMillis()).commit();
        start();
        // Position 2 is Mail; a selected boosted row uses on_boost rather than on.
        ImageButton toggle = (ImageButton) ActivitiesFragment.adapter.getView(2, null, null).findViewById(R.id.button);
        toggle.performClick();
        assertEquals(R.drawable.on_boost, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // Position 0 is the background divider, and a click on its button must leave it
        // unselected.
        ActivitiesFragment.adapter.getView(0, null, null).findViewById(R.id.button).performClick();
        assertFalse(((ProcessInfo) ActivitiesFragment.adapter.getItem(0)).getSelected());
    }
}
