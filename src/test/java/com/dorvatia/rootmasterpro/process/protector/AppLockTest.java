/*
 * Robolectric tests of the app lock: ScreenService is started by hand, and each tick() fires the
 * next polling alarm and drains the main looper so that one poll runs. The lock screen is
 * whichever window added to the WindowManager contains R.id.pw, and its keypad is driven by
 * clicking buttons in order. Screen off and on broadcasts each start the service again, and that
 * command removes or restores the alarm.
 */
package com.dorvatia.rootmasterpro.process.protector;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dorvatia.rootmasterpro.AppTest;
import com.dorvatia.rootmasterpro.R;
import com.dorvatia.rootmasterpro.process.CommandRunner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class AppLockTest extends AppTest {

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(AlarmManager.class);
    }

    private void tick() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        // The alarm must repeat every 1500 ms, and sending its PendingIntent runs one poll without
        // waiting for that time to pass.
        assertEquals(1500, alarm.interval);
        alarm.operation.send();
        // Idling the main looper lets the work posted by that alarm finish before the assertions
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View overlay() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // Returns null when no such window is shown, which the tests read as unlocked.
        return windows.getViews().stream().filter(view -> view.findViewById(R.id.pw) != null).findFirst().orElse(null);
    }

    private void type(View pad, int... buttons) {
        for (int button : buttons) pad.findViewById(button).performClick();
    }

    @Test
    public void aProtectedAppInFrontIsLockedUntilThePasswordIsTypedOnThePad() throws Exception {
        installApp("com.example.bank", "Bank", false, true, 1000);
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("myPassword", "1234")
                .putBoolean("com.example.bank" + CommandRunner.protectedKeySuffix, true).commit();
        start();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenService.class.getName(), started.getComponent().getClassName());
        // Running the started intent through create and startCommand is what schedules the alarm
        // that tick() reads.
        Robolectric.buildService(ScreenService.class, started).create().startCommand(0, 1);

        tick();
        assertNull(overlay());
        ActivityManager.RunningAppProcessInfo bank = new ActivityManager.RunningAppProcessInfo("com.example.bank", 200, new String[]{"com.example.bank"});
        bank.importance = IMPORTANCE_FOREGROUND;
        // The existing first process drops to service importance, bank joins at foreground, and
        // the shadow ActivityManager gets the new list for the next poll.
        processes.get(0).importance = IMPORTANCE_SERVICE;
        processes.add(bank);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(processes);
        tick();
        View pad = overlay();
        assertNotNull(pad);
        assertTrue(Alarm.locked);
        // bback removes the last digit, so 1, 2, 9, back, 3 leaves "123" rather than "1293".
        type(pad, R.id.b1, R.id.b2, R.id.b9, R.id.bback, R.id.b3);
        assertEquals("123", ((EditText) pad.findViewById(R.id.pw)).getText().toString());
        // The fourth digit makes the field equal "1234", which unlocks at once with no confirm
        // button.
        type(pad, R.id.b4);
        assertNull(overlay());
        assertFalse(Alarm.locked);
        // Bank is still in front, yet the next poll does not lock it again.
        tick();
        assertNull(overlay());
        assertFalse(Alarm.locked);
    }

    @Test
    public void screenOffStopsThePollingAndScreenOnStartsItAgain() throws Exception {
        Robolectric.buildService(ScreenService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent off = shadowOf(app).getNextStartedService();
        // The intent is resolved through the package manager, so the check holds as long as the
        // intent reaches ScreenService.
        assertEquals(ScreenService.class.getName(), app.getPackageManager().resolveService(off, 0).serviceInfo.name);
        Robolectric.buildService(ScreenService.class, off).create().startCommand(0, 2);
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(ScreenService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 3);
        assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());
    }

    @Test
    public void thePadClearsADigitAndNeverMatchesWithoutAPassword() {
        // The overlay is built and shown directly, and this test stores no password.
        LockOverlay overlay = new LockOverlay(app);
        overlay.show();
        View pad = overlay();
        // After 5, the first remove empties the field and the second leaves it empty, so the
        // result is just the 0 typed next.
        type(pad, R.id.b5, R.id.bremove, R.id.bremove, R.id.b0);
        assertEquals("0", ((EditText) pad.findViewById(R.id.pw)).getText().toString());
        type(pad, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9);
        assertEquals("0123456789", ((EditText) pad.findViewById(R.id.pw)).getText().toString());
        // Ten digits still leave the lock window up, because no stored password is matched.
        assertNotNull(overlay());
    }
}
