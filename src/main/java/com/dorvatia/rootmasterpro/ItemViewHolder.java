/*
 * Holds a row's TextView for ItemListAdapter, which stores the holder as the row's tag and reads
 * it back when the view is recycled.
 */
package com.dorvatia.rootmasterpro;

import android.widget.TextView;

public class ItemViewHolder extends com.d.a.a.f {

    private TextView textView;


    // basic constructor

    public ItemViewHolder(TextView textView) {
        this.textView = textView;
    }


    // accessor for this

    public TextView getTextView() {
        return textView;
    }
}
