/*
 * Runs the process-control screen through one set of static views and state shared with its click
 * listeners and the list pages. onCreateView inflates the layout, and bindViews stores each view
 * in a static field and attaches the action, confirm and settings listeners. resetLoading clears
 * dataReady and shows an empty loading circle; loadTasks reads the selectable items of
 * ActivitiesFragment.adapter, counts them, totals their megabytes and opens the boost
 * confirmation. showConfirm colours the screen for one action, fills three description texts from
 * a string array and ends in refreshState, which draws up to three task icons or a "+n" counter.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.dorvatia.rootmasterpro.R;

import java.util.ArrayList;

/**
 * Members used elsewhere are static, so the views and state belong to whichever instance ran
 * onCreateView last; bindViews assigns every static view field.
 */
public class ProcessControlFragment extends android.support.v4.app.Fragment {

	// Views
	private View rootView;
	static TextView circleText, selectText, progressText3, infoText1, infoText2, infoText3, infoText4, text1, text2, text3, text1Title, text2Title, text3Title;
	static LinearLayout infoLayout, textsLayout, controlLayout, moreLayout, settingsLayout, confirmLayout;
	public static ProgressWheel progressWheel1, progressWheel2, progressWheel3;
	static RelativeLayout progressLayout1, progressLayout2, progressLayout3;
	static ImageView progressImage1, progressImage2, progressImage3;
	static ImageButton cornerButton1, cornerButton2, cornerButton3, cornerButton4, settingsBackButton;
	public static Button boostButton, hibernateButton, killButton, mainButton, settingsButton;
	
	// Data
	private SharedPreferences prefs;
	/**
	 * While false, the boost, hibernate and kill listeners ignore taps and the confirm button
	 * shows "Loading..." unless the pro dialog comes first; loadTasks sets it true, resetLoading
	 * sets it false.
	 */
	public static Boolean dataReady = false;
	// 1 = boost, 2 = hibernate, 3 = kill
	static int selectedAction = 1;
	/**
	 * Size of tasks at the last loadTasks; a value of 1 picks singular wording in showConfirm, and
	 * refreshState decides how many circles to show from it.
	 */
	static int taskCount = 0;
	/**
	 * For example "155 MB"; built once per loadTasks and reused by every showConfirm.
	 */
	static String summary;
	/**
	 * Selectable items of ActivitiesFragment.adapter, read as ProcessInfo; null until the first
	 * loadTasks, then passed to CommandRunner on confirm.
	 */
	static ArrayList tasks;

	// Methods
	public static void refreshState(){
		// Resets to the one-task state, hiding circles two and three and showing the third icon
		// instead of its counter, so each case below only turns things on.
		progressLayout2.setVisibility(View.GONE);
		progressLayout3.setVisibility(View.GONE);
		progressImage3.setVisibility(View.VISIBLE);
		progressText3.setVisibility(View.INVISIBLE);
		int index = 0;
		
		// Replaces any circle text set by showConfirm; the loop below finds no tasks, so the tick
		// stays in the first circle.
		if (taskCount == 0){
			circleText.setText("100% optimized\nNo user tasks running...");
			progressImage1.setImageResource(R.drawable.tick);
		}
		else if (taskCount == 1){
			
		}
		else if (taskCount == 2){
			progressLayout2.setVisibility(View.VISIBLE);	
		}
		else if (taskCount == 3){
			progressLayout2.setVisibility(View.VISIBLE);
			progressLayout3.setVisibility(View.VISIBLE);
		}
		else {
			// Four or more tasks: the third circle counts the tasks beyond the first two, so 5
			// tasks give "+3".
			progressLayout2.setVisibility(View.VISIBLE);
			progressLayout3.setVisibility(View.VISIBLE);
			progressImage3.setVisibility(View.INVISIBLE);
			progressText3.setVisibility(View.VISIBLE);
			progressText3.setText("+" + (taskCount-2));
		}
		
		// Fills the circles with the first three icons in list order; with four or more tasks, the
		// third icon goes to a hidden image. tasks must be set, or the loop throws.
		for (Object task : tasks){
			ProcessInfo item = (ProcessInfo) task;
			if (index == 0) progressImage1.setImageDrawable(item.getIcon());
			else if (index == 1) progressImage2.setImageDrawable(item.getIcon());
			else if (index == 2) progressImage3.setImageDrawable(item.getIcon());
			index++;
		}
	}
	
	/**
	 * Adds up each task's megabytes as a whole number and appends " MB"; a list of 120 and 35 gives
	 * "155 MB".
	 */
	private static String getTotalSizeText(){
		// An empty list gives "0 MB".
		int totalW = 0;
		for (Object task : tasks) {
			ProcessInfo item = (ProcessInfo) task;
	    	totalW += item.getMegabytes();
	    }
		return totalW + " MB";
	}
	
	/**
	 * Needs rootView inflated. The action buttons pick an action, mainButton confirms it, and the
	 * two settings buttons open and close the panel; the static methods here read these fields, so
	 * this runs first.
	 */
	private void bindViews(){
	    circleText = (TextView)rootView.findViewById(R.id.circleText);
        progressText3 = (TextView)rootView.findViewById(R.id.progres_text3);
        infoLayout = (LinearLayout)rootView.findViewById(R.id.infoLayout);
        controlLayout = (LinearLayout)rootView.findViewById(R.id.controlLayout);
        confirmLayout = (LinearLayout)rootView.findViewById(R.id.confirmLayout);
        textsLayout = (LinearLayout)rootView.findViewById(R.id.texts);
        
        progressWheel1 = (ProgressWheel)rootView.findViewById(R.id.progress_wheel1);
        progressWheel2 = (ProgressWheel)rootView.findViewById(R.id.progress_wheel2);
        progressWheel3 = (ProgressWheel)rootView.findViewById(R.id.progress_wheel3);
        progressImage1 = (ImageView)rootView.findViewById(R.id.progress_image1);
        progressImage2 = (ImageView)rootView.findViewById(R.id.progress_image2);
        progressImage3 = (ImageView)rootView.findViewById(R.id.progress_image3);
        progressLayout1 = (RelativeLayout)rootView.findViewById(R.id.progress_layout1);
        progressLayout2 = (RelativeLayout)rootView.findViewById(R.id.progress_layout2);
        progressLayout3 = (RelativeLayout)rootView.findViewById(R.id.progress_layout3);
        
        text1Title = (TextView)rootView.findViewById(R.id.text1title);
        text2Title = (TextView)rootView.findViewById(R.id.text2title);
        text3Title = (TextView)rootView.findViewById(R.id.text3title);
        text1 = (TextView)rootView.findViewById(R.id.text1);
        text2 = (TextView)rootView.findViewById(R.id.text2);
        text3 = (TextView)rootView.findViewById(R.id.text3);
        selectText = (TextView)rootView.findViewById(R.id.selectText);
        
        infoText1 = (TextView)rootView.findViewById(R.id.cText1);
        infoText2 = (TextView)rootView.findViewById(R.id.cText2);
        infoText3 = (TextView)rootView.findViewById(R.id.cText3);
        infoText4 = (TextView)rootView.findViewById(R.id.cText4);
        cornerButton1 = (ImageButton)rootView.findViewById(R.id.button1);
		cornerButton2 = (ImageButton)rootView.findViewById(R.id.button2);
		cornerButton3 = (ImageButton)rootView.findViewById(R.id.button3);
		cornerButton4 = (ImageButton)rootView.findViewById(R.id.button4);
		moreLayout = (LinearLayout)rootView.findViewById(R.id.moreLay);
		settingsLayout = (LinearLayout)rootView.findViewById(R.id.settingsLayout);
        
		boostButton = (Button)rootView.findViewById(R.id.btnBoost);
        killButton = (Button)rootView.findViewById(R.id.btnKill);
        hibernateButton = (Button)rootView.findViewById(R.id.btnHiber);
        mainButton = (Button)rootView.findViewById(R.id.mainButton);
        settingsButton = (Button)rootView.findViewById(R.id.settingsButton);
        settingsBackButton = (ImageButton)rootView.findViewById(R.id.settingsBack);
        
        boostButton.setOnClickListener(new BoostClickListener(this));
    	hibernateButton.setOnClickListener(new HibernateClickListener(this));
    	killButton.setOnClickListener(new KillClickListener(this));
    	mainButton.setOnClickListener(new ConfirmClickListener(this));
    	settingsButton.setOnClickListener(new SettingsOpenListener(this));
    	settingsBackButton.setOnClickListener(new SettingsCloseListener(this));
	}
	
	/**
	 * dataReady false blocks the action buttons until loadTasks runs again; only the first circle
	 * stays visible, with its image cleared.
	 */
	public static void resetLoading(){
		dataReady = false;
		resetWheels(false);
		circleText.setText("Loading...");
		progressLayout1.setVisibility(View.VISIBLE);
		progressLayout2.setVisibility(View.GONE);
		progressLayout3.setVisibility(View.GONE);
		progressImage1.setImageBitmap(null);
	}
	
	/**
	 * Needs ActivitiesFragment.adapter to be set already, or this throws. It always opens on the
	 * boost action, and selects it.
	 */
	public static void loadTasks(Context context){
        dataReady = true;
        selectedAction = 1;
        tasks = ActivitiesFragment.adapter.getSelectableItems();
        taskCount = tasks.size();
        // taskCount and summary must be set before showConfirm, which prints both and chooses its
        // wording by the count.
        summary = getTotalSizeText();
        showConfirm("boost", context);
	}
	
	/**
	 * The null checks let this run before bindViews. resetLoading passes false; setAccentColor
	 * passes true, which sets each wheel to progress 10f after its reset.
	 */
	public static void resetWheels(boolean hideCenter){
		if (progressWheel1 != null) progressWheel1.reset();
		if (progressWheel2 != null) progressWheel2.reset();
		if (progressWheel3 != null) progressWheel3.reset();
		
		if (hideCenter) {
			if (progressWheel1 != null) progressWheel1.setProgress(10f);
			if (progressWheel2 != null) progressWheel2.setProgress(10f);
			if (progressWheel3 != null) progressWheel3.setProgress(10f);
		}
	}
	
	/**
	 * Uses the wheels and titles directly, so bindViews must have run; ends with
	 * resetWheels(true).
	 */
	private static void setAccentColor(int color){
		progressWheel1.setBarColor(color);
		progressWheel2.setBarColor(color);
		progressWheel3.setBarColor(color);
		text1Title.setTextColor(color);
		text2Title.setTextColor(color);
		text3Title.setTextColor(color);
		resetWheels(true);
	}
	
	/**
	 * Makes the panel visible right after starting bottom_up_total, so it shows for the whole
	 * animation.
	 */
	static void showSettings(Context context){
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_up_total);
		settingsLayout.startAnimation(animation);
		settingsLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The panel stays visible while up_bottom_total plays; SettingsHideListener sets it to GONE
	 * when the animation ends.
	 */
	static void hideSettings(Context context){
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_bottom_total);
		settingsLayout.startAnimation(animation);
		animation.setAnimationListener(new SettingsHideListener());
	}
	
	/**
	 * action must be "boost", "hibernate" or "kill"; any other value leaves texts null and the
	 * reads below throw. Each matching string array needs three or more entries.
	 */
	static void showConfirm(String action, Context context){
		String[] texts = null;
		String stringBase = " All ";
		String stringBase2 = " user tasks, ";
		
		// One task reads "Boost\n 1 user task, 35 MB"; five read "Boost\n All 5 user tasks, 155
		// MB".
		if (taskCount == 1){
			stringBase = " ";
			stringBase2 = " user task, ";
		}
		
		// All three buttons go white first, so only the chosen one is highlighted below.
		mainButton.setText("CONFIRM");
		boostButton.setTextColor(context.getResources().getColor(R.color.white));
		killButton.setTextColor(context.getResources().getColor(R.color.white));
		hibernateButton.setTextColor(context.getResources().getColor(R.color.white));
		
		if (action.equals("boost")){
			setAccentColor(context.getResources().getColor(R.color.best_blue));
			texts = context.getResources().getStringArray(R.array.boost);
			circleText.setText("Boost\n" + stringBase + taskCount + stringBase2 + summary);
			boostButton.setTextColor(context.getResources().getColor(R.color.light_blue));
			mainButton.setBackgroundResource(R.drawable.material_button_blue);
		} else if (action.equals("hibernate")){
			setAccentColor(context.getResources().getColor(R.color.green_light));
			texts = context.getResources().getStringArray(R.array.hibernate);
			circleText.setText("Hibernate\n" + stringBase + taskCount + stringBase2 + summary);
			hibernateButton.setTextColor(context.getResources().getColor(R.color.green_light));
			mainButton.setBackgroundResource(R.drawable.material_button_green);
		}else if (action.equals("kill")){
			setAccentColor(context.getResources().getColor(R.color.red));
			texts = context.getResources().getStringArray(R.array.kill);
			circleText.setText("Kill\n" + stringBase + taskCount + stringBase2 + summary);
			killButton.setTextColor(context.getResources().getColor(R.color.red));
			mainButton.setBackgroundResource(R.drawable.material_button_red);
		}

        text1.setText(texts[0]);
        text2.setText(texts[1]);
        text3.setText(texts[2]);
        // An empty third description blanks its title too; otherwise the title gets the changes
        // string.
        if (texts[2].equals("")) text3Title.setText("");
        else text3Title.setText(context.getResources().getString(R.string.changes));
        // Runs last so the circles and icons match the taskCount and tasks just used for the text.
        refreshState();
	}
	
	// Overrides
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Views
		rootView = inflater.inflate(R.layout.main_fragment, null);
		
		bindViews();
		PasswordManager.initViews(getActivity(), rootView);
		
        // Data
        prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        
        // Admob
    	AdView adView = (AdView)rootView.findViewById(R.id.adView);
    	// Sends a default ad request; ControlAdListener shows the ad view when its a() runs.
    	adView.loadAd(new AdRequest.Builder().build());
    	adView.setAdListener(new ControlAdListener(this, adView));
        
    	return rootView;
	}
}
