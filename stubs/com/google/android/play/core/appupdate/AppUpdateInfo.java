// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core in-app update).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public int updateAvailability() {
        return 1; // UpdateAvailability.UPDATE_NOT_AVAILABLE
    }

    public int installStatus() {
        // This is always InstallStatus.UNKNOWN.
        return 0;
    }
}
