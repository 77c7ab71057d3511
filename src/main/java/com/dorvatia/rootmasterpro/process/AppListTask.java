/*
 * Loads every installed application on a background thread and splits the apps into two lists for
 * the UI. Each app gets status 777 if disabled, or 888 if marked protected in the "prefs"
 * preferences. Apps are then sorted into disabled, protected, system or user groups, each ordered
 * by APK size with a divider row ahead of it. User and system apps form visibleApps, given to
 * AppsFragment; disabled and protected apps form displayList, given to PasswordManager. Whether
 * any protected app exists decides if ScreenService is started or stopped.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.dorvatia.rootmasterpro.process.protector.ScreenService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppListTask extends AsyncTask {
  
  /**
   * Static, so each new task replaces the context used by every method here; the constructor must
   * run before execute.
   */
  private static Context appContext;
  private ArrayList<ProcessInfo> visibleApps;
  private ArrayList<ProcessInfo> displayList;

  private ArrayList<ProcessInfo> systemApps;
  private ArrayList<ProcessInfo> disabledApps;
  private ArrayList<ProcessInfo> protectedApps;

  
  public AppListTask(Context context) {
    appContext=context;
  }

  /**
   * Measures the APK file only, in decimal megabytes: a 25,000,000-byte file gives 25.0. Throws
   * NameNotFoundException for an unknown package.
   */
  public static double getAppSizeMb(Context context, String pname) throws PackageManager.NameNotFoundException {
    PackageManager packageManager = context.getPackageManager();
    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pname, 0);
    File file = new File(applicationInfo.publicSourceDir);
    return  file.length() / 1000000.0;
  }
  
  
  
  protected String buildAppList(String... strings) {
    
    visibleApps=loadInstalledApps(appContext);

    displayList=new ArrayList<ProcessInfo>();

    systemApps=new ArrayList<ProcessInfo>();
    disabledApps=new ArrayList<ProcessInfo>();
    protectedApps=new ArrayList<ProcessInfo>();
    
    // Walks from the end so remove(i) never shifts an index still to be visited. The checks run in
    // order, so a disabled system app lands in disabledApps, not systemApps.
    for(int i =visibleApps.size()-1; i>=0;i--){
      // The status field holds 777 for disabled apps and 888 for protected ones, set by
      // loadInstalledApps.
      if(visibleApps.get(i).getStatus()==777){
        disabledApps.add(visibleApps.get(i));
        visibleApps.remove(i);
      }else if(visibleApps.get(i).getStatus()==888){
        protectedApps.add(visibleApps.get(i));
        visibleApps.remove(i);
      }else if(visibleApps.get(i).isSystem()){
        systemApps.add(visibleApps.get(i));
        visibleApps.remove(i);
      }
    }

    
    visibleApps=sortBySize(visibleApps);
    
    // Dividers are inserted after sorting, so their size of 0 never moves them. The installed
    // header goes to index 0, and the system header goes after the last user app.
    if(visibleApps.size()>0)
    visibleApps.add(0,new ProcessInfo("", "my_dividerINSTALLED APPS", 0D, null, false, 0, 0, 0, false, null, null));
    
    if(systemApps.size()>0)
    visibleApps.add(new ProcessInfo("", "my_dividerSYSTEM APPS", 0D, null, false, 0, 0, 0, false, null, null));
   
    visibleApps.addAll(sortBySize(systemApps));
    // displayList always lists disabled apps before protected ones.
    if(disabledApps.size()>0)
      displayList.add(new ProcessInfo("","my_dividerDISABLED APPS",0D,null,false,0,0,0,false,null,null));

    displayList.addAll(sortBySize(disabledApps));
    
    // commit writes synchronously; this method runs on the worker thread via doInBackground.
    SharedPreferences.Editor preferences_editor = appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
    // Both the app_running flag and the ScreenService state follow whether at least one protected
    // app was found on this pass.
    if(protectedApps.size()>0) {
      displayList.add(new ProcessInfo("", "my_dividerPROTECTED APPS", 0D, null, false, 0, 0, 0, false, null, null));
      appContext.startService(new Intent(appContext, ScreenService.class));
      preferences_editor.putBoolean("app_running",true);
    }
    else {
      appContext.stopService(new Intent(appContext, ScreenService.class));
      preferences_editor.putBoolean("app_running",false);

    }
    preferences_editor.commit();

    
    displayList.addAll(sortBySize(protectedApps));

    
    
    // The result is always null; updateUi reads the fields instead.
    return null;
  }

  
  ArrayList loadInstalledApps(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    ArrayList<ProcessInfo> processes = new ArrayList<ProcessInfo>();
    PackageManager pm = context.getPackageManager();
    // Retrieve all known applications.
    List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);

    // Any exception for one app, such as a failed icon or size lookup, skips only that app.
    for (ApplicationInfo application : appList) {
      try {
        Boolean isSys = false;
        if ((application.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
          isSys = true;
        }
        // 777 marks a disabled app, 888 a protected one
        int status = 0;
        if (!application.enabled)
          status = 777;
        else {
          boolean protect=false;
          try {
             protect = preferences.getBoolean(application.packageName + CommandRunner.protectedKeySuffix, false);
          }catch (Exception e){
            e.printStackTrace();
          }
          if(protect)
            status = 888;
        }

        String label = pm.getApplicationLabel(application).toString();
        Drawable icon = pm.getApplicationIcon(application.packageName);
        // Importance is set to 777, the value AppListAdapter checks to leave the SYSTEM/USER tag
        // blank.
        ProcessInfo app = new ProcessInfo(application.packageName, label, getAppSizeMb(context, application.packageName), icon, isSys, 777, status, 777, false, null, null);
        processes.add(app);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return processes;
  }

  /**
   * Bubble sort by size, largest first, in place; the same list is returned.
   */
  ArrayList sortBySize(ArrayList<ProcessInfo> allTasksNew) {
    // Each outer pass moves the smallest remaining item to the end, so the inner loop shrinks by
    // one. For example, sizes 1, 5, 3 become 5, 1, 3 and then 5, 3, 1. Equal sizes are never
    // swapped, so ties keep their order.
    for (int i = 0; i < allTasksNew.size() - 1; i++) {
      for (int j = 0; j < allTasksNew.size() - i - 1; j++) {
        if (allTasksNew.get(j).getMegabytes() < allTasksNew.get(j + 1).getMegabytes())
        {
          ProcessInfo tempProcess = allTasksNew.get(j);
          allTasksNew.set(j, allTasksNew.get(j + 1));
          allTasksNew.set(j + 1, tempProcess);
        }
      }
    }
    return allTasksNew;
  }
  
  @Override
  protected void onPreExecute() {
    // The fragment's static refresh view may not exist yet, so it is checked before use.
    if (AppsFragment.swipeRefresh != null)
      AppsFragment.swipeRefresh.setRefreshing(true);
  }


  /**
   * Runs on the main thread from onPostExecute, after both lists are built.
   */
  protected void updateUi(String result) {
    AppsFragment.setAppList(appContext, visibleApps);
    PasswordManager.showItems(appContext, displayList);
    AppsFragment.swipeRefresh.setRefreshing(false);
  }

  /**
   * Runs buildAppList off the main thread and passes its null result on to onPostExecute.
   */
  @Override
  protected Object doInBackground(Object[] params) {
    return buildAppList();
  }

  @Override
  protected void onPostExecute(Object o) {
    updateUi((String)o);
  }
}
