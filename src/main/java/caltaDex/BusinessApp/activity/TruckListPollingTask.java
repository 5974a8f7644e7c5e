/*
 * Repeating poll for the food-truck driver list. Each run clears the drivers list, queues a GET
 * request whose listener refills it and animates the markers, and reposts itself after 5000 ms
 * whether or not the response has arrived.
 */
package caltaDex.BusinessApp.activity;

import app.alert.TruckTrackingErrorHandler;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.model.LatLng;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;

public class TruckListPollingTask implements Runnable {

    public final TruckTracking.TruckTrackingState owner;

    public TruckListPollingTask(TruckTracking.TruckTrackingState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ++owner.truckTracking.index;
        final LatLng p1 = owner.target;
        String url = "https://services.example/Services/UserService.svc/json/BusinessDriversList?"
                + "APIKEY=YOUR_API_KEY" + "&AppId=" + owner.truckTracking.appId
                + "&BusinessType=Food Trucks";
        // Cleared before the request so the listener rebuilds the list from this response rather
        // than appending to old entries.
        owner.truckTracking.drivers.clear();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, new TruckListResponseListener(owner.truckTracking, p1), new TruckTrackingErrorHandler(owner.truckTracking));
        AppController.getInstance().addWithRetryPolicy(request);
        owner.truckTracking.handler.postDelayed(this, 5000L);
    }
}
