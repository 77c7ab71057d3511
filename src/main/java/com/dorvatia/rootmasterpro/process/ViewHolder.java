/*
 * Plain holder for one list row's toggle button, icon and four text views, with no behavior of its
 * own.
 */
package com.dorvatia.rootmasterpro.process;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

// my custom ViewHolder
class ViewHolder {

    // list view children
    ImageButton toggleButton;
    ImageView icon;
    TextView sizeText;
    TextView typeText;
    TextView labelText;
    TextView timeText;
}
