/*
 * Collects the device's running app processes on a background thread and hands them, grouped and
 * sorted, to ActivitiesFragment. Each process gets a label, icon, PSS memory, system flag, thread
 * priority, and a boosted flag read from a timestamp in the "prefs" preferences. buildProcessList
 * then regroups the processes by importance into background, service and all other groups. Each
 * group is sorted by memory and gets a divider row ahead of it. onPreExecute resets
 * ProcessControlFragment, and updateUi asks it to load tasks once the list is set.
 */
package com.dorvatia.rootmasterpro.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RunningProcessTask extends AsyncTask{
  /**
   * These static fields are overwritten by each new task's constructor, and getProcessPssMb relies
   * on activityManager having been set.
   */
  private static ActivityManager activityManager;
  private static Context appContext;
  private PackageManager packageManager;
  private ArrayList<ProcessInfo> processList;

  public RunningProcessTask(Context context) {
    activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    packageManager = context.getPackageManager();
    appContext=context;
  }

  private double getProcessPssMb(int id) {
    final int[] pids = new int[1];
    pids[0] = id;
    android.os.Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);
    // getTotalPss reports kilobytes, so 51200 gives 50.0 MB.
    return memoryInfoArray[0].getTotalPss() / 1024.0;
  }

 
  protected String buildProcessList(String... strings){
    processList=loadRunningProcesses(appContext);
    
    
    ArrayList<ProcessInfo> backgroundProcesses = new ArrayList<ProcessInfo>();
    ArrayList<ProcessInfo> servicesProcesses = new ArrayList<ProcessInfo>();
    ArrayList<ProcessInfo> foregroundProcesses = new ArrayList<ProcessInfo>();
    
    // Walks backwards and removes every entry, leaving processList empty before it is rebuilt
    // group by group.
    for(int i =processList.size()-1; i>=0;i--){
      // Any importance other than background or service, such as visible, goes to the foreground
      // group.
      if(processList.get(i).getImportance()==ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
        backgroundProcesses.add(processList.get(i));
      else if(processList.get(i).getImportance()==ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)
        servicesProcesses.add(processList.get(i));
       else
        foregroundProcesses.add(processList.get(i));
      
      processList.remove(i);
    }
   // Groups are appended in the order background, services, foreground, and each header is added
   // only when its group has rows.
   if(backgroundProcesses.size()>0) 
    processList.add(new ProcessInfo("", "my_dividerIN BACKGROUND", 0D, null, false, 0, 0, 0, false, null, null));
    processList.addAll(sortByMemory(backgroundProcesses));
   if(servicesProcesses.size()>0) 
    processList.add(new ProcessInfo("", "my_dividerSERVICES", 0D, null, false, 0, 0, 0, false, null, null));
    processList.addAll(sortByMemory(servicesProcesses));
   if(foregroundProcesses.size()>0)
    processList.add(new ProcessInfo("", "my_dividerIN FOREGROUND", 0D, null, false, 0, 0, 0, false, null, null));
    processList.addAll(sortByMemory(foregroundProcesses));
    
    // Always returns null; updateUi reads processList instead.
    return null;
  }
  
  ArrayList<ProcessInfo> loadRunningProcesses(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

    ArrayList<ProcessInfo> processes = new ArrayList<ProcessInfo>();

    List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
    for (ActivityManager.RunningAppProcessInfo process : running) {
      Boolean isSys=false;
      // If the lookup fails appInfo stays null, and the label call below throws, so that
      // process is skipped by the outer catch.
      ApplicationInfo appInfo = null;
      try {
        appInfo = packageManager.getApplicationInfo(process.processName, 0);
        if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) !=0)
         isSys=true;
      } catch (PackageManager.NameNotFoundException e) {
        Log.i("HLAVNI","notFOUND"+process.processName+"\n");
      }
      try{
        String label = packageManager.getApplicationLabel(appInfo).toString();
        Drawable icon = packageManager.getApplicationIcon(process.processName);
        Boolean boosted=false;
        // The key is the process name followed by the pid, so a restarted process with a new pid
        // starts out not boosted.
        if (preferences.getLong(process.processName + process.pid, 0)==0)
          boosted=false;
        else {
          // Elapsed hours use integer division, so 23 h 59 min counts as 23 and is boosted, while
          // exactly 24 h is not.
          try {
            // boosted within the last 24 hours
            if ((System.currentTimeMillis() - preferences.getLong(process.processName + process.pid, 0)) / DateUtils.HOUR_IN_MILLIS < 24){
              boosted=true;
            }
          } catch (Exception e) {
          }
        }
        // The seventh argument, which AppListTask fills with its 777/888 status, holds the thread
        // priority here.
        ProcessInfo app = new ProcessInfo(process.processName, label, getProcessPssMb(process.pid), icon, isSys, process.importance,android.os.Process.getThreadPriority(process.pid), process.pid, boosted, null, null);
        processes.add(app);
      } catch (Exception e) {

      }
    }
    return processes;
  }
  
  
  /**
   * Uses the same in-place bubble sort, largest first, as AppListTask.sortBySize.
   */
  ArrayList<ProcessInfo> sortByMemory(ArrayList<ProcessInfo> allTasksNew) {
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
    if(ActivitiesFragment.swipeRefresh!=null)
    ActivitiesFragment.swipeRefresh.setRefreshing(true);
    // Reset runs before the list is rebuilt, and updateUi later calls loadTasks, so the two calls
    // bracket each refresh.
    ProcessControlFragment.resetLoading();
  }

  protected void updateUi(String result) {
    // Runs on the main thread via onPostExecute, after buildProcessList has filled processList.
    ActivitiesFragment.setProcessList(appContext,processList);
    ActivitiesFragment.swipeRefresh.setRefreshing(false);
    ProcessControlFragment.loadTasks(appContext);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return buildProcessList();
  }

  @Override
  protected void onPostExecute(Object o) {
    updateUi((String)o);
  }
  
}
