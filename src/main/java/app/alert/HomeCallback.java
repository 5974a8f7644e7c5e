/*
 * Success listener shared by the home screen's location tasks and in-app update tasks; the kind
 * passed to the constructor decides how the result is cast and handled. Kinds 0 and 2 expect an
 * AppUpdateInfo and may launch an update flow through the home's configClient. Kind 1 and every
 * other value expect a Location. A non-null location is stored on the home and pushed with the
 * saved registration id. A null one registers the home's own location request instead.
 */
package app.alert;

import android.content.Context;
import android.content.IntentSender;
import android.location.Location;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;

public final class HomeCallback implements OnSuccessListener {

    public final int kind;
   
    public final CustomApp_Home home;

    public HomeCallback(CustomApp_Home home, int kind) {
        super();
        this.kind = kind;
        this.home = home;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast in each branch must match kind. Wiring this listener with a Location kind to an
        // update task, or the reverse, throws ClassCastException.
        switch (this.kind) {
            // Any kind other than 0, 1 or 2 lands here. Unlike kind 1, this path also sets
            // locationFlag on the home.
            default:
                CustomApp_Home trackingHome = this.home;
                Location newLocation = (Location) result;
                this.handleLocationUpdate(trackingHome, newLocation);
                break;
            case 2:
                CustomApp_Home updateHome = this.home;
                AppUpdateInfo availableInfo = (AppUpdateInfo) result;
                this.handleUpdateAvailable(updateHome, availableInfo);
                break;
             case 1:
               CustomApp_Home locationHome = this.home;
               Location lastLocation = (Location) result;
               this.handleLocation(locationHome, lastLocation);
               break;
            case 0:
                CustomApp_Home progressHome = this.home;
                AppUpdateInfo progressInfo = (AppUpdateInfo) result;
               this.handleUpdateInProgress(progressHome, progressInfo);
               break;
        }
    }

    /**
     * Stores the fix on the activity and passes it to updateLocation only when the "regId"
     * preference is non-empty. A missing preference reads as "", so nothing is sent.
     */
    void handleLocationUpdate(CustomApp_Home activity, Location location){
        if(location != null) {
            activity.locationFlag = true;
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
            String prefFirebase = activity.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE).getString("regId", "");
            if(prefFirebase != null && !prefFirebase .equalsIgnoreCase("")) {
                activity.updateLocation(prefFirebase, String.valueOf(activity.latitude), String.valueOf(activity.longitude));
            }
            return;
        }
          // A null fix means no location was delivered, so the activity's locationRequest and
          // locationCallback are registered to receive fixes.
          activity.locationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, null);
    }

    /**
     * Acts only when updateAvailability() returns 3, starting the flow with update type 1. A
     * SendIntentException is printed and swallowed, so the caller sees no failure.
     */
    void handleUpdateInProgress(CustomApp_Home activity, AppUpdateInfo updateInfo){
        boolean bool = CustomApp_Home.isAppVersionReady;
           // Throws NullPointerException here if this callback was built with a null home.
           Objects.requireNonNull(activity);
           if(updateInfo.updateAvailability() == 3){
               try
               {
                   activity.configClient.startUpdateFlowForResult(updateInfo, 1, activity, activity.requestCode);
               }catch(IntentSender.SendIntentException e)
               {
                   e.printStackTrace();
               }
           }
    }

    /**
     * Same steps as handleLocationUpdate except that locationFlag is left untouched.
     */
    void handleLocation(CustomApp_Home activity, Location location){
        boolean bool = CustomApp_Home.isAppVersionReady;
          Objects.requireNonNull(activity);
          if(location != null){
                   activity.latitude = location.getLatitude();
                   activity.longitude = location.getLongitude();
                   String prefFirebase = activity.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE).getString("regId", "");
                   if(prefFirebase != null && !prefFirebase.equalsIgnoreCase(""))
                   {
                       activity.updateLocation(prefFirebase, String.valueOf(activity.latitude), String.valueOf(activity.longitude));
                   }
                   return;
               }
               activity.locationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, null);
    }

     /**
      * Starts an update flow of type 1 only when updateAvailability() is 2 and
      * isUpdateTypeAllowed(1) holds. Any other state does nothing.
      */
     void handleUpdateAvailable(CustomApp_Home activity, AppUpdateInfo updateInfo){
        boolean bool = CustomApp_Home.isAppVersionReady;
        Objects.requireNonNull(activity);
        if(updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(1))
        {
            try
            {
                AppUpdateOptions.Builder builder = AppUpdateOptions.newBuilder(1);
                // Lets the update flow delete asset packs if it needs to.
                builder.setAllowAssetPackDeletion(true);
                activity.configClient.startUpdateFlowForResult(updateInfo, activity, builder.build(), activity.requestCode);
            }
            catch(IntentSender.SendIntentException e)
            {
                e.printStackTrace();
            }
            return;
        }

    }


}
