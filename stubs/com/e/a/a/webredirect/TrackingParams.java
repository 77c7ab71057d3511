/* Stand-in for a promotion SDK's tracking query builder: an empty query. */
package com.e.a.a.webredirect;

class TrackingParams {
    static String build() throws TrackingException {
        return "";
    }
}
