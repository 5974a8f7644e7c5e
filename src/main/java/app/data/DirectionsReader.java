package app.data;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Fetches a directions answer and reads its route as points (each step's start and end). */
public final class DirectionsReader {
    /**
     * Only static methods; no instances are made.
     */
    private DirectionsReader() {
    }

    /** The route's points, or an empty list when the answer can't be had or has no route. */
    public static List<LatLng> route(String url) {
        List<LatLng> points = new ArrayList<>();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // read returns -1 at end of stream and never 0 for a non-empty buffer, so the loop
                // ends only when the stream is fully read.
                for (int n; (n = in.read(b)) > 0; ) {
                    out.write(b, 0, n);
                }
                JSONArray routes = new JSONObject(out.toString("UTF-8")).getJSONArray("routes");
                if (routes.length() == 0) {
                    return points;
                }
                // Only the first route is read.
                JSONArray legs = routes.getJSONObject(0).getJSONArray("legs");
                for (int i = 0; i < legs.length(); i++) {
                    JSONArray steps = legs.getJSONObject(i).getJSONArray("steps");
                    for (int j = 0; j < steps.length(); j++) {
                        JSONObject s = steps.getJSONObject(j);
                        // The start point is added once, for the very first step. Each later step
                        // starts where the one before ended, so three steps give four points.
                        if (points.isEmpty()) {
                            points.add(latLng(s.getJSONObject("start_location")));
                        }
                        points.add(latLng(s.getJSONObject("end_location")));
                    }
                }
            } finally {
                // The stream is closed before this runs, and it also runs on an early return or an
                // exception.
                c.disconnect();
            }
        } catch (Exception e) {
            // Network, HTTP-status and JSON failures all end here, with printing only.
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Throws if lat or lng is missing or not a number.
     */
    private static LatLng latLng(JSONObject o) throws Exception {
        return new LatLng(o.getDouble("lat"), o.getDouble("lng"));
    }
}
