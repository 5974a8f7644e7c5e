// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play Core in-app update, which
// needs the Play Store). Not available here: getAppUpdateInfo() answers a failed task, as the real
// API does when the Play Store is missing (its success listeners never run).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;

public class AppUpdateManager {
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    public AppUpdateManager(Context context) {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return com.google.android.gms.tasks.Tasks.forException(
                new IllegalStateException("Install Error(-9): The Play Store app is not installed (ERROR_PLAY_STORE_NOT_FOUND)"));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** There is no update to start. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("in-app update not available");
    }

    /** There is no update to start. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("in-app update not available");
    }

    public Task<Void> completeUpdate() {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("not available"));
    }
}
