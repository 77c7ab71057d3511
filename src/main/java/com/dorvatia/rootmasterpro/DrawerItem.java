/*
 * Icon resource id and label for one row of ModeListAdapter's drawer.
 */
package com.dorvatia.rootmasterpro;

public class DrawerItem {

    public DrawerItem(int iconRes, String label) {
        super();
        this.iconRes = iconRes;
        this.label = label;
    }
    public int iconRes;
    public String label;
}
