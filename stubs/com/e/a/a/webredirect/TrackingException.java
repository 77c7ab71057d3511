/* Stand-in for a promotion SDK's tracking error. */
package com.e.a.a.webredirect;

class TrackingException extends Exception {
}
