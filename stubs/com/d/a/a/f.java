/* Stand-in for an expandable-list library's row holder: keeps the row's wrapping layout. */
package com.d.a.a;

import android.widget.RelativeLayout;

public class f {
    private RelativeLayout wrap;

    public void a(RelativeLayout wrap) {
        this.wrap = wrap;
    }

    public RelativeLayout a() {
        return wrap;
    }
}
