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
                usersList.attributeMap = new HashMap<String, String>();
                usersList.attributeMap.put("CustomerName",
                        jsonObject.getString("CustomerName"));
                usersList.attributeMap.put("Email", jsonObject.getString("Email"));
                usersList.attributeMap.put("PhoneNumber",
                        jsonObject.getString("PhoneNumber"));
                // Rows are appended to whatever userList already holds, so earlier entries remain.
                usersList.userList.add(usersList.attributeMap);
                index++;
            }
            usersList.loadingDialog.dismiss();

            // HashSet compares maps by content, so rows with equal name, email and phone collapse
            // into one; the original order is lost.
            Set<HashMap<String, String>> removeDuplicates = new HashSet<HashMap<String, String>>();

            removeDuplicates.addAll(usersList.userList);
            usersList.userList.clear();
            usersList.userList.addAll(removeDuplicates);
            CustomerListAdapter adapter = new CustomerListAdapter(usersList,
                    usersList.userList, usersList.foreColour,
                    usersList.headerTextColor, usersList.fontStyle);
            usersList.listView.setAdapter(adapter);
        } catch (JSONException e1) {
            e1.printStackTrace();
            ToastHelper.show(usersList.getApplicationContext(),
                    "Error: " + e1.getMessage(), usersList.fontStyle);
            usersList.loadingDialog.dismiss();
        }
    }
}
