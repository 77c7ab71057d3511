package com.dorvatia.rootmasterpro;

import android.content.Context;

/**
 * Re-applies a saved mode's CPU governor, as BootService does after a reboot.
 */
public class ModeTweaks {

    /**
     * Each mode maps to exactly one CpuGovernor call, made with the given context.
     */
    public static void applyBattery(Context context) {
        CpuGovernor.setGovernorFromAvailable(context);
    }

    public static void applyStability(Context context) {
        CpuGovernor.restoreDefaultGovernor(context);
    }

    public static void applyCustom(Context context) {
        CpuGovernor.setKnownGovernor(context);
    }
}
