/*
 * Reads and switches the CPU frequency governor by running shell commands through su against
 * cpu0's cpufreq files in sysfs, and only cpu0's scaling_governor is ever read or written. Every
 * read and write goes through runSuCommand. The setters fetch the available-governor list, pick
 * the first name from a fixed priority order that appears in it, and otherwise call
 * restoreDefaultGovernor. That method reapplies the name stored as "defaultGovernor" in the
 * "prefs" preferences, which GovernorBackup fills.
 */
package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuGovernor{

    /**
     * Returns the name as printed, e.g. "ondemand", or "" when su cannot be started.
     */
    public static String getCurrentGovernor() {
        return runSuCommand("cat /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
    }

    /**
     * Writes the command and then "exit" to a root shell, waits for it to end, then reads standard
     * output, joining lines with no separator. command must end in a newline, or it runs together
     * with "exit". On IOException whatever was collected so far is returned, which is "" if su
     * could not start.
     */
    private static String runSuCommand(String command){
        Process p = null;
        String result="";
        try {
            p = Runtime.getRuntime().exec("su");

            DataOutputStream outputStream = new DataOutputStream(p.getOutputStream());
            outputStream.writeBytes(command);
            // Ending the script with exit lets the shell terminate while stdin is still open,
            // which waitFor depends on.
            outputStream.writeBytes("exit\n");
            outputStream.flush();

            try {
                p.waitFor();

            } catch (InterruptedException e) {
                e.printStackTrace();
                result="failed";
            }

            BufferedReader reader=new BufferedReader(new InputStreamReader(p.getInputStream()));

            String line="";

            do{
                line=reader.readLine();

                if(line!=null && line!="")
                    result+=line;

            }while(line!=null && line!="");
            outputStream.close();
            reader.close();
            p.destroy();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * contains tests substrings of the whole list text, so the first name in this order found
     * anywhere wins; e.g. "interactive conservative ondemand" selects conservative. context is
     * used only by the fallback.
     */
    public static void setGovernorFromAvailable(Context context){
        String availableGovernors=getAvailableGovernors();
        if(availableGovernors.contains("conservative")){
            String cmd="echo \"conservative\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("wheatley")){
            String cmd="echo \"wheatley\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("ondemandx")){
            String cmd="echo \"ondemandx\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("smoothass")){
            String cmd="echo \"smoothass\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("lagfree")){
            String cmd="echo \"lagfree\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("scary")){
            String cmd="echo \"scary\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("smartassV2")){
            String cmd="echo \"smartassV2\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else{
            restoreDefaultGovernor(context);
        }
    }

    /**
     * One string of space-separated names, e.g. "ondemand performance powersave".
     */
    public static String getAvailableGovernors() {
        return runSuCommand("cat /sys/devices/system/cpu/cpu0/cpufreq/scaling_available_governors\n");
    }

    public static void setPerformanceGovernor(Context context){
        String availableGovernors=getAvailableGovernors();
        if(availableGovernors.contains("performance")){
            String cmd="echo \"performance\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else{
            restoreDefaultGovernor(context);
        }
    }

    /**
     * Longer names come before their prefixes ("smartassV2" before "smartass", "interactivex"
     * before "interactive") because contains would otherwise pick the shorter name whenever only
     * the longer governor exists.
     */
    public static void setKnownGovernor(Context context){
        String availableGovernors=getAvailableGovernors();
        if(availableGovernors.contains("smartassV2")){
            String cmd="echo \"smartassV2\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("interactivex")){
            String cmd="echo \"interactivex\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("smartass")){
            String cmd="echo \"smartass\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("interactive")){
            String cmd="echo \"interactive\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("intellidemand")){
            String cmd="echo \"intellidemand\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("savagedzen")){
            String cmd="echo \"savagedzen\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("hotplug")){
            String cmd="echo \"hotplug\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else if(availableGovernors.contains("pegasusq")){
            String cmd="echo \"pegasusq\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        else{
            restoreDefaultGovernor(context);
        }
    }

    /**
     * Unlike the setters, this matches whole tokens: with the list "ondemand performance", "
     * ondemand " returns "ondemand" but "ondem" returns null. The length check skips the empty
     * token that split yields for an empty list.
     */
    private static String findAvailableGovernor(String governor){
        String wanted=governor.trim();
        for(String name : getAvailableGovernors().trim().split("\\s+")){
            if(name.length()>0 && name.equals(wanted)){
                return name;
            }
        }
        return null;
    }

    public static void restoreDefaultGovernor(Context context){
        String governor=findAvailableGovernor(context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("defaultGovernor", "ondemand"));
        // When the stored name is not listed, nothing is written and the current governor stays.
        if(governor!=null){
            String cmd="echo \""+governor+"\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n";
            runSuCommand(cmd);
        }
        // Logs the stored value, or "ondemand", whether or not it was applied.
        Log.e("EVENT","stock:"+context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("defaultGovernor", "ondemand")+"\n");
    }
}
