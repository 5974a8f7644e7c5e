/*
 * Increments a stored notification counter and asks the home activity to refresh it when a
 * broadcast arrives. It first scans the running processes for a foreground one that lists this
 * app's package. The counter changes only when such a process is found and the
 * "RefreshNotifications" setting is "YES", ignoring case.
 */
package caltaDex.BusinessApp.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // becomes false once this app's package is found in the foreground
        boolean isAppRunning = true;

        ActivityManager m = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = m.getRunningAppProcesses();
        // Several processes may list the package; any single match clears the flag, and later
        // matches leave it unchanged.
        for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
            if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : runningProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isAppRunning = false;
                    }
                }
            }
        }

        if (isAppRunning == false) {

            SharedPreferences sharedpreferencesRefreshNotificationSetting = context.getSharedPreferences("RefreshNotificationSetting", Context.MODE_PRIVATE);
            String RefreshNotifications = sharedpreferencesRefreshNotificationSetting.getString("RefreshNotifications", "");
            if (!RefreshNotifications.equalsIgnoreCase("")) {
                if (RefreshNotifications.equalsIgnoreCase("YES")) {

                    SharedPreferences preferences = context.getSharedPreferences("NotificationOrdersCount", Context.MODE_PRIVATE);
                    int notificationsCount = preferences.getInt("NotificationsCount", 0);
                    // A stored count below zero is left as it is; otherwise 0 becomes 1 and 4
                    // becomes 5, with 0 as the default when nothing is stored yet.
                    if (notificationsCount >= 0) {
                        SharedPreferences.Editor mEdit1 = preferences.edit();
                        mEdit1.putInt("NotificationsCount", (notificationsCount + 1));
                        // apply writes asynchronously, and commit then writes synchronously, so
                        // the new count is on disk before notificationCountUpdate runs.
                        mEdit1.apply();
                        mEdit1.commit();
                    }

                    // The activity refresh is skipped when the static instance is null; the stored
                    // count has already been updated.
                    if (CustomApp_Home.instance != null) {
                        CustomApp_Home.instance.notificationCountUpdate();
                    }

                }
            }

        }
    }
}
