/*
 * Base of the app's Robolectric tests: before each test the device is reset, and helpers install
 * apps, register running processes, start MainActivity and run its loopers. Three shadows supply
 * phone behaviour Robolectric lacks: memory figures and kills in ActivityManager, the context's
 * service intent check, and CpuGovernor's su calls. processes is one static list that runProcess
 * appends to and the ActivityManager shadow prunes; after each change the whole list is pushed to
 * the shadow. start must run before shellCommands, which counts from the log size that start
 * records.
 */
package com.dorvatia.rootmasterpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Debug;
import android.os.Looper;

import com.billing.LicenseChecker;
import com.root.tools.RootAccess;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Robolectric is the Android host: the phone's apps and processes are installed through its
 * shadows, AsyncTasks run at once, and the window is drawn as a screen would draw it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.DeviceActivityManager.class, AppTest.DeviceContext.class, AppTest.DeviceSu.class},
        instrumentedPackages = "com.dorvatia.rootmasterpro.CpuGovernor")
public abstract class AppTest {

    /** The device's memory figures and background kills, which Robolectric's ActivityManager does not keep. */
    @Implements(ActivityManager.class)
    public static class DeviceActivityManager extends ShadowActivityManager {
        /**
         * PSS in KB per pid, filled by runProcess; a pid that was never registered reports 0.
         */
        static final Map<Integer, Integer> pssKb = new HashMap<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // Returns one MemoryInfo per requested pid, in the same order, with only otherPss set;
            // pids 101 and 102 from the tests give 2048 and 10240.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPss = pssKb.getOrDefault(pids[i], 0);
            }
            return infos;
        }

        @Implementation
        protected void killBackgroundProcesses(String pkg) {
            // Drops every entry whose process name equals the package and republishes the list, so
            // later process queries no longer include it.
            processes.removeIf(process -> process.processName.equals(pkg));
            setProcesses(processes);
        }
    }

    /** As on a phone, an implicit service intent is refused only from target SDK 21 on. */
    @Implements(className = "android.app.ContextImpl")
    public static class DeviceContext extends ShadowContextImpl {
        @Implementation
        protected void validateServiceIntent(Intent intent) {
            // Below target SDK 21 the check is skipped; from 21 on, the stock check runs.
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21) super.validateServiceIntent(intent);
        }
    }

    /** The phone's su and cpu0's governor files, so that no governor command reaches this machine. */
    @Implements(CpuGovernor.class)
    public static class DeviceSu {
        /**
         * available answers reads of the available-governors list; governor answers reads of the
         * current governor and holds the last one written. resetDevice restores both.
         */
        static String available;
        static String governor;

        @Implementation
        protected static String runSuCommand(String command) {
            if (command.contains("cat ")) return command.contains("available") ? available : governor;
            governor = command.substring(command.indexOf('"') + 1, command.lastIndexOf('"'));
            return "";
        }
    }

    protected Application app;
    protected MainActivity activity;
    protected static final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();

    @Before
    public void resetDevice() {
        app = RuntimeEnvironment.getApplication();
        // AsyncTask work runs inline on the calling thread, so only what gets posted to the main
        // looper waits for settle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RootAccess.reset();
        LicenseChecker.reset();
        // Static tables survive from one test to the next in the same JVM, so each is cleared
        // here.
        DeviceActivityManager.pssKb.clear();
        processes.clear();
        // Three governors are available, and ondemand is current.
        DeviceSu.available = "ondemand conservative performance";
        DeviceSu.governor = "ondemand";
        // The app's own process is registered first, in the foreground with 0 KB, so every test's
        // process list starts with it.
        runProcess(app.getPackageName(), android.os.Process.myPid(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, 0);
    }

    // Size of RootAccess's command log right after start; commands issued while starting are not
    // counted.
    private int commandsAtStart;

    protected MainActivity start() {
        // setup drives the activity through create, start, post-create and resume; settle then
        // runs posted work such as the 500 ms drawer runnable.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        commandsAtStart = RootAccess.commands().size();
        return activity;
    }

    /** The root shell's commands since the start, which saves the stock heap values. */
    protected List<String> shellCommands() {
        // For example, with 3 commands logged at start and 5 now, this returns the last 2.
        return RootAccess.commands().subList(commandsAtStart, RootAccess.commands().size());
    }

    /** Lets the loopers, animations and drawer run for a while, drawing each frame. */
    protected void settle() {
        // Eight rounds of 400 ms advance 3.2 s of looper time, longer than the 500 ms and 2000 ms
        // delays the activity posts. Each round draws the whole window onto a 480 by 800 bitmap,
        // so onDraw code runs as well.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            if (activity != null) {
                activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            }
        }
    }

    protected void installApp(String pkg, String label, boolean system, boolean enabled, int sizeBytes) throws Exception {
        // The temp file is grown to exactly sizeBytes and becomes the APK that sourceDir and
        // publicSourceDir point at, so a size lookup reads that length.
        File apk = File.createTempFile(pkg, ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(sizeBytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.processName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // The flags hold FLAG_SYSTEM or nothing. The enabled argument lets a test install a
        // package again as disabled.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.enabled = enabled;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // Every app gets a plain green icon, so rows that draw icons always have a drawable.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xff00ff00));
    }

    protected void runProcess(String pkg, int pid, int importance, int pssKb) {
        // The process name is the package name, which is what killBackgroundProcesses compares.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        info.importance = importance;
        processes.add(info);
        DeviceActivityManager.pssKb.put(pid, pssKb);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(processes);
    }
}
