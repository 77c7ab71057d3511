/* Stand-in for the Google Mobile Ads AdListener: empty callbacks. */
package com.google.android.gms.ads;

public class AdListener {
    /** Ad loaded. */
    public void a() {}

    /** Ad closed. */
    public void c() {}
}
