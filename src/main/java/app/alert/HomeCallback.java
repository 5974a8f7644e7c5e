package app.alert;

import android.content.Context;
import android.content.IntentSender;
import android.location.Location;

import d7.a_2;
import d7.c_2;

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
        switch (this.kind) {
            default:
                CustomApp_Home trackingHome = this.home;
                Location newLocation = (Location) result;
                this.handleLocationUpdate(trackingHome, newLocation);
                break;
            case 2:
                CustomApp_Home updateHome = this.home;
                a_2 availableInfo = (a_2) result;
                this.handleUpdateAvailable(updateHome, availableInfo);
                break;
             case 1:
               CustomApp_Home locationHome = this.home;
               Location lastLocation = (Location) result;
               this.handleLocation(locationHome, lastLocation);
               break;
            case 0:
                CustomApp_Home progressHome = this.home;
                a_2 progressInfo = (a_2) result;
               this.handleUpdateInProgress(progressHome, progressInfo);
               break;
        }
    }

    void handleLocationUpdate(CustomApp_Home activity, Location location){
        if(location != null) {
            activity.locationFlag = true;
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
            // The location is sent only when a non-empty registration id has been stored.
            String prefFirebase = activity.getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE).getString("regId", "");
            if(prefFirebase != null && !prefFirebase .equalsIgnoreCase("")) {
                activity.updateLocation(prefFirebase, String.valueOf(activity.latitude), String.valueOf(activity.longitude));
            }
            return;
        }
          // A null last location falls back to requesting live updates through the activity's
          // callback.
          activity.locationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, null);
    }

    void handleUpdateInProgress(CustomApp_Home activity, a_2 updateInfo){
        boolean bool = CustomApp_Home.isAppVersionReady;
           Objects.requireNonNull(activity);
           // Only this availability value starts the update flow. Any other value does nothing.
           if(updateInfo.a == 3){
               try
               {
                   // A failed intent is only logged, so the update is silently skipped.
                   activity.configClient.e(updateInfo, 1, activity, activity.requestCode);
               }catch(IntentSender.SendIntentException e)
               {
                   e.printStackTrace();
               }
           }
    }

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

     void handleUpdateAvailable(CustomApp_Home activity, a_2 updateInfo){
        boolean bool = CustomApp_Home.isAppVersionReady;
        Objects.requireNonNull(activity);
        // An update is offered only when this availability holds and update type 1 is allowed.
        if(updateInfo.a == 2 && updateInfo.a(1))
        {
            try
            {
                c_2.a_2 builder = c_2.c(1);
                builder.b(true);
                activity.configClient.b(updateInfo, activity, builder.a(), activity.requestCode);
            }
            catch(IntentSender.SendIntentException e)
            {
                e.printStackTrace();
            }
            return;
        }

    }


}
