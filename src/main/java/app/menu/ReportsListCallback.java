package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.alerts.ToastHelper;

/**
 * Fills the users list from the ReportsList array, then removes duplicates and binds the adapter.
 */
public class ReportsListCallback implements com.android.volley.Response.Listener {
    public final UsersList usersList;

    public ReportsListCallback(UsersList usersList) {
        this.usersList = usersList;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseObject = (JSONObject) response;
        try {
            JSONArray responseData = responseObject.getJSONArray("ReportsList");
            int index = 0;
            while (index < responseData.length()) {
                JSONObject jsonObject = responseData.getJSONObject(index);

                // A new map per row is required; reusing one map would make every list entry the
                // same object.
                usersList.map = new HashMap<String, String>();
                usersList.map.put("CustomerName",
                        jsonObject.getString("CustomerName"));
                usersList.map.put("Email", jsonObject.getString("Email"));
                usersList.map.put("PhoneNumber",
                        jsonObject.getString("PhoneNumber"));
                // Rows are appended to whatever userList already holds, so earlier entries remain.
                usersList.productsList.add(usersList.map);
                index++;
            }
            usersList.dialog.dismiss();

            // HashSet compares maps by content, so rows with equal name, email and phone collapse
            // into one; the original order is lost.
            Set<HashMap<String, String>> removeDuplicates = new HashSet<HashMap<String, String>>();

            removeDuplicates.addAll(usersList.productsList);
            usersList.productsList.clear();
            usersList.productsList.addAll(removeDuplicates);
            CustomerListAdapter adapter = new CustomerListAdapter(usersList,
                    usersList.productsList, usersList.ForeColour,
                    usersList.HeaderTextColor, usersList.FontStyle);
            usersList.list.setAdapter(adapter);
        } catch (JSONException e1) {
            e1.printStackTrace();
            ToastHelper.show(usersList.getApplicationContext(),
                    "Error: " + e1.getMessage(), usersList.FontStyle);
            usersList.dialog.dismiss();
        }
    }
}
