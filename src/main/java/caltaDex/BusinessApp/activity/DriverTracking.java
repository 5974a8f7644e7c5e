package caltaDex.BusinessApp.activity;

import android.location.Address;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.alert.DriverTrackingErrorHandler;
import app.alert.DriverTrackingErrorLogger;
import app.data.DirectionsReader;
import app.data.RouteLine;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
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
 * Shows where the driver of an order is (started by TrackMeClass with DriverId, DriverName and
 * OrderId). The driver's position and the order's delivery address come from the user service; the
 * driver marker is moved to each position a poll (every 5 s) reports, and the route is drawn from the
 * driver to the delivery point.
 */
public class DriverTracking extends AppCompatActivity implements OnMapReadyCallback {
    public static final String TRACK_URL =
            "https://services.example/Services/UserService.svc/json/GetDriverTrackAddressByDriverId?APIKEY=YOUR_API_KEY";

    public static GoogleMap map;
    public static Marker driverMarker;
    public static ArrayList<LatLng> waypoints = new ArrayList<>();
    public static LatLng lastDriverLatLng;

    public String driverId, driverName, orderId, userName = "", pickUpBy = "", deliveryAddressText = "";
    public LatLng driverLatLng, startLatLng, endLatLng, restaurantLatLng;
    public JSONArray driverTrackAddresses = new JSONArray();
    public Address deliveryAddress;
    public RouteLine routePolyline;
    public Runnable trackingRunnable;
    public DriverTrackingTimer timer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int pollCount;

    /** The repeating poll that follows the driver once the map shows (see DriverTrackingTicker). */
    public static class DriverTrackingTimer {
        public final DriverTracking driverTracking;
        public final DriverTrackingTicker ticker;

        public DriverTrackingTimer(DriverTracking driverTracking) {
            this.driverTracking = driverTracking;
            this.ticker = new DriverTrackingTicker(this);
        }

        public void start() {
            driverTracking.handler.postDelayed(ticker, 5000L);
        }

        public void stop() {
            driverTracking.handler.removeCallbacks(ticker);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_tracking);
        driverId = getIntent().getStringExtra("DriverId");
        driverName = getIntent().getStringExtra("DriverName");
        orderId = getIntent().getStringExtra("OrderId");
        map = null;
        driverMarker = null;
        waypoints.clear();
        SupportMapFragment fragment = new SupportMapFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.trackingMap, fragment).commitNow();
        fragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, trackUrl(this), null,
                response -> showDriver(response), new DriverTrackingErrorHandler(this));
        AppController.getInstance().addWithRetryPolicy(request);
    }

    /** First answer: the driver's marker, the restaurant and the delivery address; then the end point. */
    void showDriver(JSONObject response) {
        try {
            JSONArray list = response.getJSONArray("DriverinofList");
            for (int i = 0; i < list.length(); i++) {
                JSONObject d = list.getJSONObject(i);
                driverLatLng = new LatLng(Double.parseDouble(d.getString("Latitude")),
                        Double.parseDouble(d.getString("Longitude")));
                driverTrackAddresses = d.getJSONArray("DriverTrackAddress");
                for (int j = 0; j < driverTrackAddresses.length(); j++) {
                    JSONObject a = driverTrackAddresses.getJSONObject(j);
                    pickUpBy = a.optString("PickUpBy", "");
                    deliveryAddressText = a.optString("DeliveryAddress", "");
                    userName = a.optString("UserName", "");
                    if (a.has("RestaurantLatitude") && a.has("RestaurantLongitude")) {
                        restaurantLatLng = new LatLng(Double.parseDouble(a.getString("RestaurantLatitude")),
                                Double.parseDouble(a.getString("RestaurantLongitude")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (driverLatLng == null) {
            return;
        }
        startLatLng = driverLatLng;
        driverMarker = map.addMarker(new MarkerOptions()
                .position(driverLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_motorbike))
                .title(driverName)
                .flat(true));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(driverLatLng, 14f));
        // The delivery point: geocoded from the address; without an answer the driver is still followed.
        String url = "https://maps.googleapis.com/maps/api/geocode/json?address=" + Uri.encode(deliveryAddressText);
        final DriverTrackingErrorLogger logger = new DriverTrackingErrorLogger(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new DriverLocationResponseListener(this), error -> {
                    logger.onErrorResponse(error);
                    startTimer();
                });
        AppController.getInstance().addWithRetryPolicy(request);
    }

    void startTimer() {
        if (timer == null) {
            lastDriverLatLng = driverLatLng;
            timer = new DriverTrackingTimer(this);
            timer.start();
        }
    }

    static String trackUrl(DriverTracking tracking) {
        return TRACK_URL + "&DriverId=" + Uri.encode(tracking.driverId) + "&OrderId=" + Uri.encode(tracking.orderId);
    }

    /** One poll: asks for the driver's position; DriverStatusResponseListener moves the marker. */
    public static void requestDriverTrack(DriverTracking tracking) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, trackUrl(tracking), null,
                new DriverStatusResponseListener(tracking), new DriverTrackingErrorHandler(tracking));
        AppController.getInstance().addWithRetryPolicy(request);
    }

    public static String buildDirectionsUrl(DriverTracking tracking, LatLng origin, LatLng dest) {
        return "https://maps.googleapis.com/maps/api/directions/json?origin=" + origin.latitude + ","
                + origin.longitude + "&destination=" + dest.latitude + "," + dest.longitude + "&sensor=false";
    }

    /** Fetches the route between the first two waypoints and keeps it as the route line. */
    public class DirectionsTask extends AsyncTask<String, Void, List<LatLng>> {
        public DirectionsTask(Object unused) {
        }

        @Override
        protected List<LatLng> doInBackground(String... urls) {
            return DirectionsReader.route(urls[0]);
        }

        @Override
        protected void onPostExecute(List<LatLng> points) {
            if (!points.isEmpty()) {
                routePolyline = new RouteLine(points);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.stop();
        }
        if (trackingRunnable != null) {
            handler.removeCallbacks(trackingRunnable);
        }
        super.onDestroy();
    }
}
