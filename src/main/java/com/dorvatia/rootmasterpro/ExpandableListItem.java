package com.dorvatia.rootmasterpro;

import android.text.SpannableString;

/**
 * Title text also decides the row type in ItemListAdapter: a "divider" prefix marks a divider row.
 */
public class ExpandableListItem extends com.d.a.a.e {
    /**
     * Drawable resource id for the row; the constructor always starts it at R.drawable.down.
     */
    private int icon;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    /** The text for this menu item. */
    private SpannableString title;

    /**
     * Gets the item's title.
     *
     * @return The title of the item.
     */
    public SpannableString getTitle() { return title; }

    /**
     * Creates a menu item with the given title and the default icon.
     *
     * @param title The title to apply to the item.
     */
    public ExpandableListItem(SpannableString title) {
        // The same SpannableString instance is kept, so later span changes to it show in the item.
        this.title = title;
        // Every new item starts with the down drawable until setIcon changes it.
        icon = R.drawable.down;
    }
}
