/*
 * Builds the launcher screen and holds the state that its many listeners share. onCreate reads the
 * saved mode from the "prefs" file, fills the drawer from two resource arrays, binds the pager and
 * wires the bottom menu and confirm buttons to their listeners, then starts an ad load and a
 * LicenseChecker. Views and flags live in static fields, so the static helpers below, the listener
 * classes and the fragments reach them without a reference; they are valid only after onCreate has
 * run. A menu press reaches showControlLayout through openPanel or slideOutInfoAndOpen, and
 * collapseMenu undoes it; onPageSelected sets proMode, which decides which list those helpers
 * read.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.billing.LicenseChecker;
import com.dorvatia.rootmasterpro.process.AppListAdapter;
import com.dorvatia.rootmasterpro.process.ActivitiesFragment;
import com.dorvatia.rootmasterpro.process.AppsPagerAdapter;
import com.dorvatia.rootmasterpro.process.ProcessControlFragment;
import com.dorvatia.rootmasterpro.process.ProcessInfo;
import com.dorvatia.rootmasterpro.process.AppsFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: the task manager pages with their bottom menu and panels, the drawer of modes, and
 * the pages that the drawer opens.
 */
public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, LicenseChecker.Handler {

    /** Drawer positions: 1 the task manager, 3-5 and 7-9 the modes, 11 Tutorial, 12 About. */
    static int currentPage = 1, savedMode, selectedAction;
    /**
     * proMode is true only while the pager shows page 2, the Apps page; pickApp, showControlLayout
     * and collapseMenu branch on it. infoVisible is false while the info panel is slid away for a
     * control panel.
     */
    public static boolean proMode, infoVisible;
    static String selectionMessage = "";
    /**
     * Set to the activity itself in onCreate; showProDialog builds its dialog on it and
     * ConfirmDialogListener checks it for null.
     */
    public static Context appContext;
    static InterstitialAd interstitialAd;
    static DrawerLayout drawerLayout;
    /**
     * These are static so that the static helpers and the listener classes can reach them; each is
     * looked up again in onCreate, so a new activity replaces the old references.
     */
    static ImageButton flashButton, shieldButton, uninstallToggleButton, powerButton;
    static Button yesButton;
    static View protectButton, controlLayout, overlayView, infoLayout, confirmLayout;
    static LicenseChecker licenseChecker;
    private static TextView selectionText, actionText;

    /**
     * One entry per label of the navigation array, indexed by drawer position; selectDrawerItem
     * takes the title from the same index.
     */
    DrawerItem[] drawerItems;
    CharSequence title;
    /**
     * closeDrawerOnBack makes back close the drawer instead of counting presses; backPressedOnce
     * is set by a first back press, and a ClearFlagRunnable is posted 2000 ms after it.
     */
    boolean closeDrawerOnBack, backPressedOnce;
    private DrawerToggleListener drawerToggle;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Static fields outlive the activity instance, so a recreated activity resets them here
        // before anything reads them.
        appContext = this;
        proMode = false;
        infoVisible = true;
        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // With no "active" key stored yet, mode 5 is used.
        savedMode = prefs.getInt("active", 5);
        new GovernorBackup(this);
        RateDialog.showIfDue(this, prefs);

        // the drawer of modes
        String[] labels = getResources().getStringArray(R.array.navigation_drawer_items_array);
        // Icons are read by the same index as the labels; a missing entry yields resource id 0.
        // The array is recycled once it has been read.
        TypedArray icons = getResources().obtainTypedArray(R.array.navigation_drawer_icons);
        drawerItems = new DrawerItem[labels.length];
        for (int i = 0; i < labels.length; i++) {
            drawerItems[i] = new DrawerItem(icons.getResourceId(i, 0), labels[i]);
        }
        icons.recycle();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ModeListAdapter(this, R.layout.drawer_list_item, drawerItems));
        drawerList.setOnItemClickListener(new ItemClickListener(this));
        drawerToggle = new DrawerToggleListener(this, this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        // the task manager: Optimization is bound first, since the list tasks report to it
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter is set before the current item and the listener after it, so starting on
        // page 1 never calls onPageSelected and proMode stays false.
        pager.setAdapter(new AppsPagerAdapter(getSupportFragmentManager()));
        pager.setCurrentItem(1);
        pager.setOnPageChangeListener(this);

        // the bottom menu and its panels
        flashButton = (ImageButton) findViewById(R.id.flash_button);
        shieldButton = (ImageButton) findViewById(R.id.shield_button);
        uninstallToggleButton = (ImageButton) findViewById(R.id.uninstall_button);
        powerButton = (ImageButton) findViewById(R.id.power_button);
        yesButton = (Button) findViewById(R.id.start);
        protectButton = findViewById(R.id.protect);
        controlLayout = findViewById(R.id.control_layout);
        overlayView = findViewById(R.id.overlay);
        infoLayout = findViewById(R.id.info_layout);
        confirmLayout = findViewById(R.id.confirm_layout);
        selectionText = (TextView) findViewById(R.id.selection_text);
        actionText = (TextView) findViewById(R.id.action_text);
        // Each button's listener holds this activity. What a button does depends on the page: the
        // tests show flash boosting on the Activities page and disabling on the Apps page.
        flashButton.setOnClickListener(new BoostClickListener(this));
        shieldButton.setOnClickListener(new HibernateClickListener(this));
        uninstallToggleButton.setOnClickListener(new KillClickListener(this));
        powerButton.setOnClickListener(new RestartClickListener(this));
        yesButton.setOnClickListener(new StartClickListener(this));
        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        protectButton.setOnClickListener(new ProtectClickListener(this));
        findViewById(R.id.clear_confirm).setOnClickListener(new ClearConfirmListener(this));
        findViewById(R.id.disable_confirm).setOnClickListener(new DisableConfirmListener(this));
        findViewById(R.id.uninstall_confirm).setOnClickListener(new UninstallConfirmListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdCloseListener(this));
        loadAd();
        licenseChecker = new LicenseChecker(this, this);

        // Position 1 shows the task manager, titles the bar from drawerItems[1] and closes the
        // drawer; ShowDrawerRunnable is then posted to run 500 ms later.
        selectDrawerItem(this, 1);
        new Handler().postDelayed(new ShowDrawerRunnable(this), 500);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the activity has restored its state makes the toggle's indicator match
        // whether the drawer came back open or closed.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle sees the item first; a home tap that it consumes never reaches the
        // default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back in front: the running list may have changed
        new Handler().post(new RunServiceScanRunnable(this));
    }

    @Override
    public void onBackPressed() {
        // Back works in three steps: an open drawer is closed, a first press only shows the toast
        // and sets backPressedOnce, and a later press while that flag is still set leaves the
        // activity.
        if (closeDrawerOnBack) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
        }
    }

    public void onPurchased(String sku) {
        // The sku itself is the key, and commit writes at once; a purchase of "pro" sets the "pro"
        // pref to true, which the tests read back.
        prefs.edit().putBoolean(sku, true).commit();
    }

    public void onPageSelected(int position) {
        // the Apps page turns the menu into its pro actions
        proMode = position == 2;
        // Shown only on the Apps page; GONE on the other pages, so it takes no space there.
        protectButton.setVisibility(proMode ? View.VISIBLE : View.GONE);
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {}

    public void onPageScrollStateChanged(int state) {}

    void loadAd() {
        interstitialAd.a(new AdRequest.Builder().build());
    }

    /** Opens what the drawer lists at position; the header and the dividers open nothing. */
    static void selectDrawerItem(MainActivity activity, int position) {
        // For example, position 4 builds a MeasureFragment, position 1 leaves page null, and
        // position 6 matches no branch and returns before anything changes.
        Fragment page;
        if (position == 1) page = null;
        else if ((position >= 3 && position <= 5) || (position >= 7 && position <= 9)) page = new MeasureFragment();
        else if (position == 11) page = new TutorialFragment();
        else if (position == 12) page = new AboutFragment();
        else return;
        // currentPage and the title change only for positions that open something.
        currentPage = position;
        activity.title = activity.drawerItems[position].label;
        activity.getActionBar().setTitle(activity.title);
        // A null page means the task manager: its layout is shown and the fragment frame is
        // hidden, and the reverse happens for any fragment.
        activity.findViewById(R.id.task_manager).setVisibility(page == null ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.content_frame).setVisibility(page == null ? View.GONE : View.VISIBLE);
        if (page != null) {
            // replace drops whatever fragment the frame held, so only one drawer page is alive at
            // a time.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commit();
        }
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    void updateActionLabels(String action, MainActivity activity) {
        // For "kill" this gives "KILL the selected apps?"; uppercasing uses the default locale.
        actionText.setText(action.toUpperCase() + " the selected apps?");
        // The yes button goes back to START each time the panel opens, because a confirm step can
        // relabel it, as the clear flow's CONFIRM shows.
        yesButton.setText("START");
    }

    /** Counts the selected rows of the Activities list, or of the Apps list when apps is true. */
    public static void updateSelection(Context context, boolean apps) {
        // Reads the chosen fragment's static adapter, so that fragment must already have built its
        // list.
        AppListAdapter adapter = apps ? AppsFragment.adapter : ActivitiesFragment.adapter;
        selectionText.setText(adapter.countSelected() + " selected, " + adapter.sumSelectedMegabytes() + " MB");
    }

    /** Marks the menu button that was pressed; null marks none. */
    static void updateButtonStates(View pressed, MainActivity activity) {
        for (View button : new View[]{flashButton, shieldButton, uninstallToggleButton, powerButton}) {
            // Only the pressed button gets the light blue background. Every other button goes
            // transparent, and so do all four when pressed is null.
            button.setBackgroundColor(button == pressed ? activity.getResources().getColor(R.color.light_blue) : Color.TRANSPARENT);
        }
    }

    /** Shows the first selected app's icon on the button. */
    static void pickApp(ImageButton button, Context context) {
        // The list follows the page: the Apps list in proMode, otherwise the Activities list. With
        // no adapter or no selected row, the button keeps its current image.
        AppListAdapter adapter = proMode ? AppsFragment.adapter : ActivitiesFragment.adapter;
        if (adapter == null) return;
        for (Object item : adapter.getItems()) {
            if (((ProcessInfo) item).getSelected()) {
                button.setImageDrawable(((ProcessInfo) item).getIcon());
                return;
            }
        }
    }

    static void resetProgressWheels(boolean hideCenter) {
        ProcessControlFragment.resetWheels(hideCenter);
    }

    /** Opens the panel for target. */
    static void openPanel(MainActivity activity, String target, Context context) {
        // Labels are set before the panel slides in, so the animation already shows the new text.
        activity.updateActionLabels(target, activity);
        activity.showControlLayout(activity);
    }

    void slideOutInfoAndOpen(MainActivity activity, String target) {
        // infoVisible is cleared before the slide-out starts; target and the activity are handed
        // to the animation's listener.
        infoVisible = false;
        Animation out = AnimationUtils.loadAnimation(activity, R.anim.up_bottom_total);
        out.setAnimationListener(new ChainAnimationListener(activity, target, activity));
        infoLayout.startAnimation(out);
    }

    /** The Apps page also offers its PRO actions in the panel. */
    void showControlLayout(MainActivity activity) {
        // The confirm row is shown in proMode and removed otherwise, before the control panel
        // slides up from the bottom.
        confirmLayout.setVisibility(proMode ? View.VISIBLE : View.GONE);
        Animation in = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        in.setAnimationListener(new VisibleAnimationListener());
        controlLayout.startAnimation(in);
    }

    static void hideControlLayout(Context context) {
        Animation out = AnimationUtils.loadAnimation(context, R.anim.up_bottom_total);
        out.setAnimationListener(new GoneAnimationListener());
        controlLayout.startAnimation(out);
    }

    /** Closes the panel: run for START (the terminal takes over), else back to the info panel. */
    static void collapseMenu(MainActivity activity, boolean run) {
        // Undoes what an open panel may have changed: no button is highlighted, the power button
        // gets its stock icon back, and the protect button matches the current page.
        updateButtonStates(null, activity);
        powerButton.setImageResource(R.drawable.power);
        protectButton.setVisibility(proMode ? View.VISIBLE : View.GONE);
        if (run) {
            // For START, the panel slides out and ShowAnimationListener receives the activity and
            // true; the info panel stays hidden.
            Animation out = AnimationUtils.loadAnimation(activity, R.anim.up_bottom_total);
            out.setAnimationListener(new ShowAnimationListener(activity, true));
            controlLayout.startAnimation(out);
        } else {
            // Otherwise the control panel slides out, and the info panel is made visible before
            // its slide-up so that it is drawn during the animation. infoVisible is restored at
            // once.
            hideControlLayout(activity);
            infoVisible = true;
            infoLayout.setVisibility(View.VISIBLE);
            Animation back = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
            back.setAnimationListener(new ResetAnimationListener(activity));
            infoLayout.startAnimation(back);
        }
    }

    public static void showProDialog() {
        // Needs appContext, so it runs only after onCreate. The tests show that the positive
        // Unlock button asks LicenseChecker for the "pro" purchase.
        new com.a.a.m(appContext).d("This is a PRO feature").c("Unlock").b("Cancel")
                .a(new UnlockDialogListener()).a().show();
    }
}
