// Stand-in for the geocoding service behind android.location.Geocoder (on a device Google's service, which
// can't be had; under Robolectric every Geocoder answers nothing). A Robolectric shadow of Geocoder, named in
// src/test/resources/robolectric.properties, that answers from the addresses in the running web-service
// stand-in's data: every record that holds Latitude and Longitude with its Line1, City, State, Zip and Country
// (the locations', the user's). A reverse lookup answers the known addresses within 5 km, nearest first (a
// point far from every known address, such as 0,0, gets none); a forward lookup
// the ones whose street, zip or city the query names, best match first, and nothing when none does.
package webservice;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GeocoderStandIn {
    private static final double NEAR_METRES = 5000;
    private static final Pattern HOUSE_NUMBER = Pattern.compile("^(\\d+\\w*)\\s+(.+)$");

    @Implementation
    protected static boolean isPresent() {
        // Always true; the platform answers by whether a geocoding backend is present.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> known = known();
        known.removeIf(a -> distance(a, latitude, longitude) > NEAR_METRES);
        known.sort(Comparator.comparingDouble(a -> distance(a, latitude, longitude)));
        return new ArrayList<>(known.subList(0, Math.min(maxResults, known.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        // A null name throws NullPointerException here; the platform Geocoder throws
        // IllegalArgumentException.
        String query = locationName.toLowerCase(Locale.ROOT);
        List<Address> found = new ArrayList<>();
        Map<Address, Integer> score = new LinkedHashMap<>();
        for (Address a : known()) {
            String street = a.getFeatureName() + (a.getThoroughfare() != null ? " " + a.getThoroughfare() : "");
            int s = (names(query, street) ? 4 : 0) + (names(query, a.getPostalCode()) ? 2 : 0)
                    + (names(query, a.getLocality()) ? 1 : 0);
            if (s > 0) {
                score.put(a, s);
                found.add(a);
            }
        }
        found.sort(Comparator.comparingInt(a -> -score.get(a)));
        return new ArrayList<>(found.subList(0, Math.min(maxResults, found.size())));
    }

    /** Whether the query holds the part as whole words. */
    private static boolean names(String query, String part) {
        return part != null && !part.trim().isEmpty() && Pattern.compile(
                "(^|\\W)" + Pattern.quote(part.trim().toLowerCase(Locale.ROOT)) + "($|\\W)").matcher(query).find();
    }

    private static double distance(Address a, double latitude, double longitude) {
        float[] metres = new float[1];
        Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), metres);
        return metres[0];
    }

    /** Each address with coordinates in the data, once. */
    private static List<Address> known() {
        Map<String, Address> known = new LinkedHashMap<>();
        WebServiceStandIn ws = WebServiceStandIn.running;
        if (ws != null) {
            for (JsonObject doc : ws.documents()) {
                collect(doc, known);
            }
        }
        return new ArrayList<>(known.values());
    }

    private static void collect(JsonElement e, Map<String, Address> known) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collect(x, known);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            Address a = address(o);
            if (a != null) {
                known.putIfAbsent(text(o, "Line1") + "|" + text(o, "Zip") + "|" + a.getLatitude() + "|" + a.getLongitude(), a);
            }
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                collect(m.getValue(), known);
            }
        }
    }

    private static Address address(JsonObject o) {
        String line1 = text(o, "Line1");
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(text(o, "Latitude"));
            longitude = Double.parseDouble(text(o, "Longitude"));
        } catch (NumberFormatException e) {
            return null;
        }
        if (line1.isEmpty() && text(o, "Zip").isEmpty() && text(o, "City").isEmpty()) {
            return null;
        }
        Address a = new Address(Locale.getDefault());
        Matcher m = HOUSE_NUMBER.matcher(line1);
        if (m.matches()) {
            a.setFeatureName(m.group(1));
            a.setThoroughfare(m.group(2));
        } else {
            a.setFeatureName(line1);
        }
        a.setLocality(text(o, "City"));
        a.setAdminArea(text(o, "State"));
        a.setPostalCode(text(o, "Zip"));
        a.setCountryName(text(o, "Country"));
        StringBuilder line = new StringBuilder(line1);
        for (String part : new String[] {a.getLocality(), (a.getAdminArea() + " " + a.getPostalCode()).trim(), a.getCountryName()}) {
            if (!part.isEmpty()) {
                line.append(line.length() > 0 ? ", " : "").append(part);
            }
        }
        a.setAddressLine(0, line.toString());
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return a;
    }

    private static String text(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? "" : v.getAsString().trim();
    }
}
