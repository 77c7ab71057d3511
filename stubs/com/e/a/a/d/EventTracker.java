/* Stand-in for a promotion SDK's event tracker: logs the event, no network. */
package com.e.a.a.d;

import android.content.Context;
import android.util.Log;

public class EventTracker {
    public static void track(Context context, EventType type, String message, String details, String trackingData) {
        Log.i("EventTracker", type + ": " + message + " | " + details + " | " + trackingData);
    }
}
