/* Stand-in for a promotion SDK's redirect URL helpers: store links end a redirect; no state, no network. */
package com.e.a.a.webredirect;

import android.content.Context;

class UrlUtils {
    /** A store link, where a redirect chain ends. */
    static boolean isIgnoredUrl(String url) {
        String u = url.toLowerCase();
        return u.startsWith("market://") || u.contains("play.google.com/store");
    }

    static void resetState(Context context) {
        Logger.log(2, "UrlUtils.resetState");
    }

    static void track(Context context, String url) {
        Logger.log(2, "UrlUtils.track - [" + url + "]");
    }
}
