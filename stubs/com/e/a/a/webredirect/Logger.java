/* Stand-in for a promotion SDK's logger: android.util.Log at the given priority. */
package com.e.a.a.webredirect;

import android.util.Log;

class Logger {
    static void log(int level, String msg) {
        Log.println(level, "SmartRedirect", msg);
    }

    static void log(int level, String msg, Throwable t) {
        Log.println(level, "SmartRedirect", msg + "\n" + Log.getStackTraceString(t));
    }
}
