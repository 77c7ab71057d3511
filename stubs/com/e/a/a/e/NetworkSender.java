/* Stand-in for a promotion SDK's network sender: logs the url, no network. */
package com.e.a.a.e;

import android.content.Context;
import android.util.Log;

public class NetworkSender {
    public static void send(Context context, String url, Object extra) {
        Log.i("NetworkSender", "not sent: " + url);
    }
}
