/* Stand-in for a material-dialogs library's button choice. */
package com.a.a;

public enum e {
    /**
     * The library's enum also has NEUTRAL and NEGATIVE.
     */
    POSITIVE
}
