package com.dorvatia.rootmasterpro.process;

/**
 * Pager with three fixed pages; positions in a and c must stay in step.
 */
public class AppsPagerAdapter extends android.support.v4.a.al {

    /**
     * Must match the number of cases handled in a and c.
     */
    private int pageCount = 3;

    public AppsPagerAdapter(android.support.v4.a.ad fragmentManager) {
        super(fragmentManager);
    }

    public android.support.v4.a.u a(int position) {
        android.support.v4.a.u fragment;
        switch (position) {
            case 0:
                fragment = new AppListFragment();
                break;
            case 1:
                fragment = new ProcessControlFragment();
                break;
            case 2:
                fragment = new ProcessListFragment();
                break;
            default:
                // Unknown positions fall back to the first page.
                fragment = new AppListFragment();
        }
        return fragment;
    }

    public int b() {
        return this.pageCount;
    }

    public CharSequence c(int position) {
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
                // Unknown positions get an empty title.
                title = "";
        }
        return title;
    }
}
