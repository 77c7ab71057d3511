/* Stand-in for an expandable-list library's row model: collapsed/expanded heights and state. */
package com.d.a.a;

import android.animation.ValueAnimator;

public class e {
    int collapsedHeight;
    int expandedHeight;
    int height;
    boolean open;
    f holder;
    ValueAnimator animator;

    public e() {
    }

    public void setDimensions(int collapsedHeight, int expandedHeight, boolean open) {
        this.collapsedHeight = collapsedHeight;
        this.expandedHeight = expandedHeight;
        this.open = open;
        this.height = open ? expandedHeight : collapsedHeight;
    }

    /** Current height: collapsed or expanded, or the animated height while animating. */
    public int b() {
        return height;
    }

    /** Is expanded. */
    public boolean d() {
        return open;
    }

    /** Holder of the row view currently showing this item. */
    public void a(f holder) {
        this.holder = holder;
    }
}
