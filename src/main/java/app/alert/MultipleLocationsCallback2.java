/*
 * Serves as the success callback for four tasks on the multiple-locations screen, with the case
 * fixed by the kind given at construction. Kind 0 and any value other than 1 or 2 take a
 * last-known Location. A present location is copied into the activity's latitude and longitude and
 * sent through updateLocation with the regId from the CustomApp_firebase preferences; a null one
 * starts fused location updates with the activity's request and callback. Kinds 1 and 2 take a
 * Play Core AppUpdateInfo and may start an immediate update flow. Implementing both
 * OnSuccessListener interfaces lets one object be attached to either library's task.
 */
package app.alert;

import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import caltaDex.BusinessApp.activity.MultipleLocations;
import com.google.android.gms.tasks.OnSuccessListener;

public final class MultipleLocationsCallback2 implements OnSuccessListener, com.google.android.play.core.tasks.OnSuccessListener {
    public final MultipleLocations activity;

    @Override
    public final void onSuccess(Object obj) {
        String str;
        // The object passed in must match kind: a Location arriving with kind 1 or 2, or an
        // AppUpdateInfo with any other kind, fails the cast.
        switch (kind) {
            case 0:
                MultipleLocations multipleLocations = this.activity;
                Location location = (Location) obj;
                str = MultipleLocations.pageTitle;
                if (location != null) {
                    multipleLocations.latitude = location.getLatitude();
                    multipleLocations.longitude = location.getLongitude();
                    // A missing regId reads as the empty string.
                    str = multipleLocations.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE).getString("regId", "");
                    if (str != null || !str.equalsIgnoreCase("")) {
                        multipleLocations.updateLocation(str, String.valueOf(multipleLocations.latitude), String.valueOf(multipleLocations.longitude));
                        return;
                    } else {
                        return;
                    }
                } else {
                    multipleLocations.fusedLocationClient.requestLocationUpdates(multipleLocations.locationRequest, multipleLocations.locationCallback, null);
                    return;
                }
            case 1:
                str = MultipleLocations.pageTitle;
                AppUpdateInfo result = (AppUpdateInfo) obj;
                // 3 is UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS and 1 is
                // AppUpdateType.IMMEDIATE, so an update already under way is resumed in immediate
                // mode, with the result returning to the activity under updateRequestCode.
                if (result.updateAvailability() == 3) {
                    try {
                        this.activity.appUpdateManager.startUpdateFlowForResult(result, 1, this.activity, this.activity.updateRequestCode);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                str = MultipleLocations.pageTitle;
                AppUpdateInfo result2 = (AppUpdateInfo) obj;
                // 2 is UPDATE_AVAILABLE; the flow starts only when an immediate update is allowed,
                // with options that let asset packs be deleted.
                if (result2.updateAvailability() == 2 && result2.isUpdateTypeAllowed(1)) {
                    try {
                        MultipleLocations multipleLocations2 = this.activity;
                        AppUpdateOptions.Builder updateOptions = AppUpdateOptions.newBuilder(1);
                        updateOptions.setAllowAssetPackDeletion(true);
                        multipleLocations2.appUpdateManager.startUpdateFlowForResult(result2, multipleLocations2, updateOptions.build(), multipleLocations2.updateRequestCode);
                        return;
                    } catch (IntentSender.SendIntentException e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                Location location2 = (Location) obj;
                if (location2 != null) {
                    // Unlike kind 0, this path also sets locationUpdatesPending before reading the
                    // coordinates.
                    this.activity.locationUpdatesPending = Boolean.TRUE;
                    this.activity.latitude = location2.getLatitude();
                    this.activity.longitude = location2.getLongitude();
                    SharedPreferences shared = this.activity.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                    String regId = shared.getString("regId", "");
                    if (regId != null || !regId.equalsIgnoreCase("")) {
                        this.activity.updateLocation(regId, String.valueOf(this.activity.latitude), String.valueOf(this.activity.longitude));
                        return;
                    }
                    return;
                }
                this.activity.fusedLocationClient.requestLocationUpdates(this.activity.locationRequest, this.activity.locationCallback, null);
                return;
        }
    }

    /**
     * Chosen once at construction; selects the switch branch in onSuccess.
     */
    public final int kind;

    public MultipleLocationsCallback2(MultipleLocations activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

}
