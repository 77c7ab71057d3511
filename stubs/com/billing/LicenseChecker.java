/* Stand-in for an in-app billing helper: never charges or grants anything; only skus a test marked bought succeed. */
package com.billing;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class LicenseChecker {
    public interface Handler {
        void onPurchased(String sku);
    }

    private static final Set<String> PURCHASED = new HashSet<String>();
    private static String lastRequest;

    private final Handler handler;

    public LicenseChecker(Context context, Handler handler) {
        this.handler = handler;
    }

    /** Billing available. */
    public boolean d() {
        return true;
    }

    /** Starts a purchase. */
    public void a(Context context, String sku) {
        c(sku);
    }

    /** Starts a purchase. */
    public void c(String sku) {
        lastRequest = sku;
        boolean bought;
        synchronized (PURCHASED) {
            bought = PURCHASED.contains(sku);
        }
        if (bought && handler != null) {
            handler.onPurchased(sku);
        }
    }

    /** Test hook: purchases of this sku succeed until reset(). */
    public static void markPurchased(String sku) {
        synchronized (PURCHASED) {
            PURCHASED.add(sku);
        }
    }

    /** Test hook: the last sku a purchase was started for, or null. */
    public static String lastRequest() {
        return lastRequest;
    }

    /** Test hook: nothing bought, no request recorded. */
    public static void reset() {
        synchronized (PURCHASED) {
            PURCHASED.clear();
        }
        lastRequest = null;
    }
}
