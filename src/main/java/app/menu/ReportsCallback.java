/*
 * Turns a Volley reports response into rows for UsersList. Each object in "ReportsList" becomes a
 * map of CustomerName, Email and PhoneNumber that is appended to productsList.
 * UsersList.requestUsersReport is then called with the screen. A missing key in any entry throws
 * JSONException, which stops the loop, skips requestUsersReport and shows the message in a toast;
 * rows added before the failure remain.
 */
package app.menu;

import app.alerts.ToastHelper;

import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportsCallback implements com.android.volley.Response.Listener {

    public final UsersList usersList;

    public ReportsCallback(UsersList usersList) {
        this.usersList = usersList;
    }

    @Override
    public void onResponse(final Object response) {

        final JSONObject jsonObject = (JSONObject) response;
        try {

            final JSONArray jsonArray = jsonObject.getJSONArray("ReportsList");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jobjt = jsonArray.getJSONObject(i);
                // A new map is made for each row and also kept in usersList.map, so that field
                // ends up holding the last row.
                usersList.map = new HashMap<>();
                usersList.map.put("CustomerName", jobjt.getString("CustomerName"));
                usersList.map.put("Email", jobjt.getString("Email"));
                usersList.map.put("PhoneNumber", jobjt.getString("PhoneNumber"));
                usersList.productsList.add(usersList.map);

            }

            UsersList.requestUsersReport(usersList);

        } catch (JSONException e) {
            e.printStackTrace();
            ToastHelper.show(usersList.getApplicationContext(), "Error: " + e.getMessage(), usersList.FontStyle);
        }
    }

}
