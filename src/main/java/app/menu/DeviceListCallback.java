/*
 * Handles the notification-device-list response. When NotificationDeviceList is empty, it asks
 * ECloudBiz to register this device token under the static appId and the instance's userId. A
 * missing array or any other exception is printed, and no registration happens.
 */
package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.ECloudBiz;


import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceListCallback implements com.android.volley.Response.Listener<JSONObject> {
    public final ECloudBiz cloudBiz;
    public final String deviceToken;

    public DeviceListCallback(ECloudBiz cloudBiz, String deviceToken) {
        this.cloudBiz = cloudBiz;
        this.deviceToken = deviceToken;
    }

    @Override
    public void onResponse(JSONObject responseObj) {
        JSONObject response = responseObj;
        {
            JSONArray notificatArray;
            try {
                notificatArray = response.getJSONArray("NotificationDeviceList");
                if (notificatArray.length() == 0) {
                    this.cloudBiz.registerAppDevice(ECloudBiz.appId, deviceToken, this
                            .cloudBiz.userId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
