/* Stand-in for a material-dialogs library's button callback. */
package com.a.a;

public abstract class n {
    /** Negative button pressed. */
    public void a(i dialog) {
    }

    /** Positive button pressed. */
    public void c(i dialog) {
    }
}
