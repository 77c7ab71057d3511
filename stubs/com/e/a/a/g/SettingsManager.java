/* Stand-in for a promotion SDK's settings: fixed values, nothing downloaded. */
package com.e.a.a.g;

public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private final Settings settings = new Settings();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        /** Percent chance that a successful smart redirect is reported. */
        public int getSmartRedirectChance() {
            return 25;
        }
    }
}
