/*
 * Rewrites heap and wifi properties in /system/build.prop through root shell commands, based on a
 * mode string. The current heap values are read from strings cached in the "prefs" store. The only
 * mode that queues commands is "probattery": first a wifi scan-interval edit, then a heapsize
 * edit. Each edit is wrapped in a remount of /system to read-write and back to read-only. Any
 * failure before or during the first command is swallowed by the outer catch.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class HeapTuner {

    public static void applyPerformanceMode(Context context, String mode) {
        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        try {
            // If the key is missing, the default "exception" makes parseInt throw, and the outer
            // catch ends the method without changes.
            int heap_size = Integer.parseInt(prefs.getString("getprop dalvik.vm.heapsize", "exception"));
            int heap_growth_limit = Integer.parseInt(prefs.getString("getprop dalvik.vm.heapgrowthlimit", "exception"));
            com.root.tools.execution.ShellCommand c = null;
            if (mode.equals("prospeed")) {
                //  heap size raised by 20%, with the increase rounded down to a multiple of 4
                int growth_limit = heap_size + ((int) (heap_size * 0.20)) - (((int) (heap_size * 0.20)) % 4);
                if (growth_limit < heap_growth_limit) {
                    // no change is made in this mode
                }
            } else if (mode.equals("probattery")) {
                //  heap size raised by 10%, with the increase rounded down to a multiple of 4
                int new_heap_size = heap_size + ((int) (heap_size * 0.10)) - (((int) (heap_size * 0.10)) % 4);
                String[] cmds = null;

                if (com.root.tools.RootAccess.isAccessGiven()) {
                    // set the wifi scan interval to 150
                    c = new com.root.tools.execution.ShellCommand(0, new String[] {
                            "mount -o remount,rw -t yaffs2 /dev/block/mtdblock3 /system",
                            "sed -i -r 's/^.*(wifi.supplicant_scan_interval=).*$/wifi.supplicant_scan_interval=150/g' /system/build.prop",
                            "mount -o remount,ro -t yaffs2 /dev/block/mtdblock3 /system"
                    });
                    // This add sits outside the inner try, so its IOException, TimeoutException or
                    // RootDeniedException goes to the outer catch, and the heapsize command is
                    // then never queued.
                    com.root.tools.RootAccess.getShell(true).add(c);
                }
                // Root access is checked again on its own, so the heapsize edit does not depend on
                // the first block having run.
                if (com.root.tools.RootAccess.isAccessGiven()) {
                    // write the new dalvik.vm.heapsize into build.prop
                    cmds = new String[] {
                            "mount -o remount,rw -t yaffs2 /dev/block/mtdblock3 /system",
                            "sed -i -r 's/^.*(dalvik.vm.heapsize=).*$/dalvik.vm.heapsize=" + new_heap_size + "m/g' /system/build.prop",
                            "mount -o remount,ro -t yaffs2 /dev/block/mtdblock3 /system"
                    };
                    // Reassigning c means the add below submits the heapsize command, not the wifi
                    // one again.
                    c = new com.root.tools.execution.ShellCommand(0, cmds);
                }

                // Only these three checked exceptions are printed here; anything else thrown by
                // the add reaches the outer catch.
                try {
                    com.root.tools.RootAccess.getShell(true).add(c);
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (TimeoutException e1) {
                    e1.printStackTrace();
                } catch (com.root.tools.exceptions.RootDeniedException e1) {
                    e1.printStackTrace();
                }
            }

        } catch (Exception e) {
            // ignore this feature
        }
    }

}
