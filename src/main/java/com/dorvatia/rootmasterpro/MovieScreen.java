/*
 * Full-screen activity that plays a scripted run for the selected mode. onCreate reads the mode
 * from the intent or the saved state and picks the speed, battery or stability string array and
 * its tag. It then builds three MovieStep items from CPU info, memory info and running service
 * names, pairing each with two strings from that array. showResultWithDelay shows a step's
 * description and posts BatchRunnable; showResult shows its title and posts StepAdvanceRunnable
 * three seconds later.
 */
package com.dorvatia.rootmasterpro;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;

public class MovieScreen extends Activity{
	
	SharedPreferences prefs;
	boolean pending;
	/**
	 * Static and shared: onCreate sets it from the mode, and reset clears it to empty.
	 */
	static String modeTag = "";
	TextView titleView;
	Button activateButton;
	ArrayList items;
	ArrayAdapter adapter;
	dialog.material.core.ConfirmDialog dialog = null;
	
	/**
	 * Joins ActivityManager memory figures with the raw /proc/meminfo output. If the read throws
	 * IOException, result stays null and the text ends with "null".
	 */
	private static String memoryInfo(Context context) {
		StringBuffer sb = new StringBuffer();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		// availMem is in bytes, so shifting by 10 gives KiB and by 20 gives MiB: 2147483648 bytes
		// prints as 2097152k and 2048M.
		sb.append("\nTotal Available Memory :").append(mi.availMem >> 10).append("k" );
		sb.append("\nTotal Available Memory :").append(mi.availMem >> 20).append("M" );
		sb.append("\nIn low memory situation:").append(mi.lowMemory);
		String result = null;
    	ProcessRunner runner = new ProcessRunner();
 
    	try {
    		result = runner.runCommand(new String[]{ "/system/bin/cat", "/proc/meminfo" }, "/system/bin/");
    	}
 
    	catch (IOException ex) {
    		Log.i("fetch_process_info", "ex=" + ex.toString());
    	}
 
		return  sb.toString() + "\n\n" + result;
	}
	
	/**
	 * Returns /proc/cpuinfo as text, or null when the read throws IOException.
	 */
	private static String cpuInfo() {
    	String result = null;
    	CommandRunner runner = new CommandRunner();
 
    	try	{
    		result = runner.run(new String[]{ "/system/bin/cat", "/proc/cpuinfo" }, "/system/bin/");
    		Log.i("result", "result=" + result);
    	}catch (IOException e) {
    		e.printStackTrace();
    	}
    	return result;
    }
	
	/**
	 * Broadcasts ACTION_APPWIDGET_UPDATE to ModeWidgetProvider with the ids of all its placed
	 * widgets, so the provider's update runs for each id.
	 */
	static public void sendWidgetUpdate(Activity host) {
        // Build the update broadcast for the widget provider
        Intent intent = new Intent(host, ModeWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Pass the ids of all widgets of this provider
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(host.getApplication()).getAppWidgetIds(new ComponentName(host.getApplication(), ModeWidgetProvider.class)));
        host.sendBroadcast(intent);
    }
	
	/**
	 * Ends the run before the screen finishes, and shows the newly saved mode on the widget.
	 */
	static void reset(MovieScreen screen) {
		modeTag = "";
		sendWidgetUpdate(screen);
	}
	
	/**
	 * The Handler binds to the calling thread's looper; ModeApplyRunnable runs there 300 ms later.
	 */
	private void scheduleRefresh(final Context context) {
		Handler handler = new Handler();
		Runnable refresh = new ModeApplyRunnable(this, context);
		handler.postDelayed(refresh, 300);
	}
	
	private String runningServices() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Up to Integer.MAX_VALUE services are requested, but the loop stops after 51 names,
		// because i > 50 is first true when i is 51.
		int max = Integer.MAX_VALUE;
		int i = 0;
		String services = "";
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(max)) {
			if (i > 50) break;
			// Each name ends with a newline, which onCreate splits on to get one line per service.
			services += service.service.getClassName() + "\n";
			i++;
		}
		return services;
	}

	final Runnable createTask(){
		return new OpenDrawerRunnable(this);
	}
	
	/**
	 * With rebootOption 0 and a non-null context it also schedules ModeApplyRunnable. In every
	 * case the next BatchRunnable is posted 1 ms later.
	 */
	final void showResultWithDelay(MovieStep step, int index, int rebootOption, Context context){
		titleView.setText(step.description);
		if (rebootOption == 0 && context != null) {
			scheduleRefresh(context);
		}
		Runnable nextRunnable = new BatchRunnable(this, index, step, rebootOption);
		Handler h = new Handler();
		h.postDelayed(nextRunnable, 1);
	}
	
	/**
	 * Shows the step title, then hands index to StepAdvanceRunnable after 3000 ms.
	 */
	final void showResult(MovieStep step, int index)
	{
		titleView.setText(step.title);
		Runnable nextRunnable = new StepAdvanceRunnable(MovieScreen.this, index);
		Handler h = new Handler();
		h.postDelayed(nextRunnable, 3000);
	}
	
	/**
	 * The positive button goes to ConfirmDialogListener and the negative one to ExitClickListener,
	 * both bound to this screen; the dialog is kept in the dialog field.
	 */
	final void showDialog(final Context context)
	{
		    dialog = new dialog.material.core.ConfirmDialog(context)
		    .setTitle(context.getResources().getString(R.string.r_title))
		    .setMessage(context.getResources().getString(R.string.r_text))
			.setPositiveButton(context.getResources().getString(R.string.r_yes_dia), new ConfirmDialogListener(this))
			// Setting a Listener for the negative button
			.setNegativeButton(context.getResources().getString(R.string.r_no_dia), new ExitClickListener(this));
			dialog.show();
	}
	
	
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_screen);
    	prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		final Window window = this.getWindow(); 
		// The flag keeps the display on while this window is visible, so the run is not cut off by
		// the screen timeout.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    final MovieScreenCustomListView listView = (MovieScreenCustomListView) findViewById(R.id.lv);
	    adapter = new TypefaceArrayAdapter(this, R.layout.movie_screen_list_item, new ArrayList());
	    activateButton = (Button) findViewById(R.id.button);
	    pending = false;
	    titleView = (TextView) findViewById(R.id.title);
	    Typeface font = Typeface.createFromAsset(getAssets(), "windows_command_prompt.ttf");
	    titleView.setTypeface(font);
	    listView.setAdapter(adapter);
	    listView.setClickable(false);
	    int currentPage = MainActivity.currentPage - 1;
        Bundle extras = null;
        String modeValue = "0";
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial ad lives statically on MainActivity and is created here only when none
        // exists yet.
        if (MainActivity.interstitialAd == null) MainActivity.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        MainActivity.interstitialAd.a(adRequest);
        
        // fetching mode selection
        if (savedInstanceState == null) {
        	extras = getIntent().getExtras();
        	if(extras == null) {
        		modeValue = null;
        	} else {
        		modeValue= extras.getString("mode");
        	}
        } else {
        	modeValue = (String) savedInstanceState.getSerializable("mode");
        }
        
        // A null or non-numeric modeValue throws NumberFormatException. currentPage then becomes
        // 0, which picks the stock stability texts, and MainActivity.currentPage keeps its old
        // value. For "3", currentPage ends at 2 and gets the speed texts.
        try {
        	currentPage = Integer.parseInt(modeValue);
        	// A successful parse writes the drawer position to MainActivity; currentPage keeps it less one.
        	MainActivity.currentPage = currentPage--;
        } catch(NumberFormatException nfe) { currentPage = 0; }
        
        String[] resultArray;
        // These are drawer positions less one: Speed 3 and Speed Pro 7 give 2 and 6 and share the speed
        // texts, Battery 4 and Battery Pro 8 give 3 and 7 and share the battery texts. Every value other
        // than 8 (Stability Pro 9) falls through to the stability texts tagged "stock".
        if (currentPage == 2 || currentPage == 6) {
        	resultArray = getResources().getStringArray(R.array.speed_movie);
        	modeTag = "prospeed";
        } else if (currentPage == 3 || currentPage == 7) {
        	resultArray = getResources().getStringArray(R.array.battery_movie);
        	modeTag = "probattery";
        } else if (currentPage == 8) {
        	resultArray = getResources().getStringArray(R.array.stability_movie);
        	modeTag = "prostability";
        }else{
        	resultArray = getResources().getStringArray(R.array.stability_movie);
        	modeTag = "stock";
        }
        
        items = new ArrayList();
    	// resultArray needs at least six strings: entries 0 and 1 go to the CPU step, 2 and 3 to
    	// memory, and 4 and 5 to services.
    	items.add(new MovieStep(cpuInfo().split("[\n]"), resultArray[0], resultArray[1]));
		items.add(new MovieStep(memoryInfo(this).split("[\n]"), resultArray[2], resultArray[3]));
		items.add(new MovieStep(runningServices().split("[\n]"), resultArray[4], resultArray[5]));
    	adapter.clear();
    	// Starts at step 0 with rebootOption 0, which also schedules ModeApplyRunnable.
    	showResultWithDelay((MovieStep)items.get(0), 0, 0, MovieScreen.this);
    	activateButton.setOnClickListener(new ApplyClickListener(this));
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
	  super.onSaveInstanceState(outState);
	  // Read back in onCreate when the screen is recreated, so the same mode plays again.
	  outState.putSerializable("mode", getIntent().getStringExtra("mode"));
  }

  /**
   * super is not called, so the back key leaves the activity running.
   */
  @Override
    public void onBackPressed() {
	  // prevent user from leaving this screen
    }
}
