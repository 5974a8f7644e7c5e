/*
 * Scans the processes that ActivityManager reports for one at foreground importance whose package
 * list contains this app's package name, and turns that into a single boolean. A static Ringtone
 * slot is also kept here for shared access.
 */
package app.mapui;

import android.app.ActivityManager;
import android.content.Context;
import android.media.Ringtone;

import java.util.List;

public class AppStateUtils {

    public static Ringtone ringtone;

    // Returns true when no foreground process belongs to this package.
    public static boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();

        // Starts true and only a match flips it, so an empty process list yields true; once false
        // it never turns back.
        boolean isInBackground = true;

        for(ActivityManager.RunningAppProcessInfo appProcess : appProcesses){

            if(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == appProcess.importance){

                String[] activeProcesses = appProcess.pkgList;

                for(String activeProcess : activeProcesses){

                    if(activeProcess.equals(context.getPackageName())){
                        isInBackground = false;
                    }

                }
            }
        }

        return isInBackground;
    }
}
