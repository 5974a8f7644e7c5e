/*
 * Turns a JSON reports reply into rows on the users list screen. Each array element becomes a new
 * map of customer name, email and phone, which is appended to the screen's product list. After the
 * loop the screen's report request step runs. A JSON error shows a toast with the error message
 * instead.
 */
package app.menu;

import android.content.Context;

import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

import java.util.HashMap;

import app.alerts.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersListResponseHandler implements com.android.volley.Response.Listener {
    public final UsersList list;

    public UsersListResponseHandler(UsersList usersList) {
        this.list = usersList;
    }

    @Override
    public void onResponse(Object object) {
        try {
            JSONObject response = (JSONObject) object;
            JSONArray array = response.getJSONArray("ReportsList");
            for (int index = 0; index < array.length(); index++) {
                JSONObject jsonObject = array.getJSONObject(index);
                // A fresh map per element is needed because each one is added to productsList by
                // reference; reusing one map would leave every row holding the last customer.
                this.list.map = new HashMap<>();
                this.list.map.put("CustomerName", jsonObject.getString("CustomerName"));
                this.list.map.put("Email", jsonObject.getString("Email"));
                this.list.map.put("PhoneNumber", jsonObject.getString("PhoneNumber"));
                UsersList usersList = this.list;
                usersList.productsList.add(usersList.map);
            }
            UsersList.requestUsersReport(this.list);
        } catch (JSONException e) {
            // An error partway through keeps the rows already added and skips requestUsersReport.
            e.printStackTrace();
            Context applicationContext = this.list.getApplicationContext();
            ToastHelper.show(applicationContext, "Error: " + e.getMessage(), this.list.FontStyle);
        }
    }
}
