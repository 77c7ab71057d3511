/*
 * Supplies the three tabs of a fragment pager. getItem builds a fragment for positions 0 to 2,
 * getPageTitle gives the matching title, and getCount fixes how many positions the pager asks for.
 * A position outside that range falls back to the activities fragment and an empty title.
 */
package com.dorvatia.rootmasterpro.process;

/**
 * Pager with three fixed pages; positions in getItem and getPageTitle must stay in step.
 */
public class AppsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Must match the number of cases handled in getItem and getPageTitle.
     */
    private int pageCount = 3;

    public AppsPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public android.support.v4.app.Fragment getItem(int position) {
        android.support.v4.app.Fragment fragment;
        switch (position) {
            case 0:
                fragment = new ActivitiesFragment();
                break;
            case 1:
                fragment = new ProcessControlFragment();
                break;
            case 2:
                fragment = new AppsFragment();
                break;
            default:
                fragment = new ActivitiesFragment();
        }
        return fragment;
    }

    public int getCount() {
        return this.pageCount;
    }

    /**
     * Titles follow the same position order as getItem, so position 1 is titled Optimization and
     * shows ProcessControlFragment.
     */
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = "Activities";
                break;
            case 1:
                title = "Optimization";
                break;
            case 2:
                title = "Apps";
                break;
            default:
                title = "";
        }
        return title;
    }
}
