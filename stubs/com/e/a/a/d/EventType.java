/* Stand-in for a promotion SDK's tracking event types. */
package com.e.a.a.d;

public enum EventType {
    FAILED_SMART_REDIRECT, WRONG_PACKAGE_REACHED, SUCCEEDED_SMART_REDIRECT
}
