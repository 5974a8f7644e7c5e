package caltaDex.BusinessApp.activity;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.alert.TruckTrackingErrorHandler;
import app.data.DirectionsReader;
import app.data.DriverInfo;
import app.data.RouteLine;
import app.mapui.DriverInfoWindowAdapter;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the business's food trucks around the user (started from the home screen and from a
 * notification). Each truck's marker moves to the position the drivers list reports every 5 s
 * (TruckListPollingTask); tapping a truck's info window draws the route from it to the user.
 */
public class TruckTracking extends AppCompatActivity implements OnMapReadyCallback {
    public static GoogleMap googleMap;

    public String appId, mapTitle;
    public int index;
    public LatLng destination, originLocation;
    public final ArrayList<DriverInfo> drivers = new ArrayList<>();
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<LatLng> waypoints = new ArrayList<>();
    public RouteLine routeLine;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TruckTrackingState state;

    /** What the map's listeners and the poll share: this screen and the user's point. */
    public static class TruckTrackingState {
        public final TruckTracking truckTracking;
        public LatLng target;
        public TruckListPollingTask pollingTask;

        public TruckTrackingState(TruckTracking truckTracking) {
            this.truckTracking = truckTracking;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.truck_tracking);
        appId = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("AppId", "");
        state = new TruckTrackingState(this);
        googleMap = null;
        SupportMapFragment fragment = new SupportMapFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.trackingMap, fragment).commitNow();
        fragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setInfoWindowAdapter(new DriverInfoWindowAdapter(this));
        googleMap.setOnInfoWindowClickListener(new TruckMarkerReadyCallback(state));
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnCompleteListener(task -> showUser(task.isSuccessful() ? task.getResult() : null));
    }

    void showUser(Location location) {
        if (location == null) {
            new AlertDialog.Builder(this)
                    .setMessage("Your location is not available. Turn on location to see the trucks near you.")
                    .setPositiveButton("OK", new DismissClickListener(state))
                    .show();
            return;
        }
        state.target = new LatLng(location.getLatitude(), location.getLongitude());
        // The user's own marker carries no DriverInfo tag ("I am here!").
        googleMap.addMarker(new MarkerOptions().position(state.target)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_pointer)));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(state.target, 12f));
        String url = "https://services.example/Services/UserService.svc/json/BusinessDriversList?"
                + "APIKEY=YOUR_API_KEY" + "&AppId=" + appId + "&BusinessType=Food Trucks";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> showTrucks(response), new TruckTrackingErrorHandler(this));
        AppController.getInstance().addWithRetryPolicy(request);
    }

    /** First answer: one marker a truck, tagged with its DriverInfo; then the poll starts. */
    void showTrucks(JSONObject response) {
        try {
            JSONArray list = response.getJSONArray("DriverList");
            for (int i = 0; i < list.length(); i++) {
                JSONObject j = list.getJSONObject(i);
                if (j.has("Latitude") && j.has("Longitude")) {
                    DriverInfo info = new DriverInfo();
                    info.location = new LatLng(Double.parseDouble(j.getString("Latitude")),
                            Double.parseDouble(j.getString("Longitude")));
                    info.name = j.getString("Name");
                    Marker marker = googleMap.addMarker(new MarkerOptions().position(info.location)
                            .title(info.name)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_motorbike)));
                    marker.setTag(info);
                    markers.add(marker);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        state.pollingTask = new TruckListPollingTask(state);
        handler.postDelayed(state.pollingTask, 5000L);
    }

    public static String buildDirectionsUrl(TruckTracking tracking, LatLng origin, LatLng dest) {
        return "https://maps.googleapis.com/maps/api/directions/json?origin=" + origin.latitude + ","
                + origin.longitude + "&destination=" + dest.latitude + "," + dest.longitude + "&sensor=false";
    }

    /** Fetches the route between the two waypoints and keeps it as the route line. */
    public class RouteTask extends AsyncTask<String, Void, List<LatLng>> {
        public RouteTask(Object unused) {
        }

        @Override
        protected List<LatLng> doInBackground(String... urls) {
            return DirectionsReader.route(urls[0]);
        }

        @Override
        protected void onPostExecute(List<LatLng> points) {
            if (!points.isEmpty()) {
                routeLine = new RouteLine(points);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (state.pollingTask != null) {
            handler.removeCallbacks(state.pollingTask);
        }
        super.onDestroy();
    }
}
