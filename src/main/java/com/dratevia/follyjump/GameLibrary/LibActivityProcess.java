/*
 * Reports whether the app is in the background by checking whether its package name is first in a
 * list of foreground packages. IsAppSleep stores the activity manager in the static field before
 * either helper reads it, so the helpers depend on being called through it.
 */
package com.dratevia.follyjump.GameLibrary;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LibActivityProcess {

    private static ActivityManager activityManager;

    public static boolean IsAppSleep(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String[] activePackages;
            // Above API 20 the foreground processes are read. On older versions the package of the
            // top running task is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                activePackages = IsAppSleepKitKat();
            } else {
                activePackages = IsAppSleepNoKitKat();
            }
            // Only the first entry is compared. The set gives no order, so when several packages
            // are in the foreground, which one is checked is not fixed. A null or empty list
            // counts as sleeping, and any exception returns false.
            if (activePackages != null && activePackages.length > 0)
               return !activePackages[0].equalsIgnoreCase(context.getPackageName());
            else
                return true;

        }catch (Exception e){
            return  false;
        }
    }

    private static String[] IsAppSleepNoKitKat(){
        return new String[]{activityManager.getRunningTasks(1).get(0).topActivity
                .getPackageName()};
    }

    private static String[] IsAppSleepKitKat(){

        Set<String> activePackages = new HashSet<String>();
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                activePackages.addAll(Arrays.asList(processInfo.pkgList));
            }
        }

        // Returns null when no process is in the foreground.
        return activePackages.size() == 0 ? null : activePackages.toArray(new String[activePackages.size()]);
    }

}
