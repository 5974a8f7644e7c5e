package app.common;

import network.ServiceRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Item-name suggestions for the menu search box (AutoCompleteAdapter): asks the menu service's
 * SearchByItemName (the same request the menu screens' search sends) and returns the names found.
 * Runs on the caller's thread; the adapter calls it from its filter's worker thread.
 */
public class ItemNameStore {

    /** Names of the location's menu items matching the typed text; empty when none or on failure. */
    public ArrayList<String> getLookups(String name, String locationId, String appId) {
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONObject body = new JSONObject();
            body.put("AppId", appId);
            body.put("LocationId", locationId);
            body.put("Name", name);
            body.put("GetAction", "SearchByOnlyItem");
            HttpURLConnection connection = (HttpURLConnection) new URL(ServiceRequest.BASE_URL
                    + "MobileAppService.svc/json/SearchByItemName?APIKEY=YOUR_API_KEY").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The body is written as UTF-8 bytes, matching the charset declared here.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // For an error status, getInputStream throws, and the catch below returns the
            // still-empty list.
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
            } finally {
                // Runs whether reading succeeds or not.
                connection.disconnect();
            }
            // The key must match the response exactly. If it is absent, getJSONArray throws before
            // any name is added, so the result is empty.
            JSONArray items = new JSONObject(buffer.toString("UTF-8")).getJSONArray("restuarantMenuList");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Items with a missing or JSON null Name are skipped instead of being added as the
                // text "null".
                if (!item.isNull("Name")) {
                    names.add(item.getString("Name"));
                }
            }
        } catch (Exception e) {
            // Failure is only printed, so callers can't tell a failed request from no matches.
            e.printStackTrace();
        }
        return names;
    }
}
