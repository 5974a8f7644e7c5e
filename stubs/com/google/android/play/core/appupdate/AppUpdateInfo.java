// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core in-app update, not
// available here): no update, and no update type is allowed.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public int updateAvailability() {
        return 1; // UpdateAvailability.UPDATE_NOT_AVAILABLE
    }

    public int installStatus() {
        return 0;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
