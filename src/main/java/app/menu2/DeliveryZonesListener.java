/*
 * Parses a GetDeliveryZones response into the delivery task's cached fields and the static
 * AppSettings delivery values.
 */
package app.menu2;

import app.menu.AppSettings;
import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each zone overwrites the same four fields, so with several zones only the last one's values
 * remain. An empty array sets the time to "0" and the fee to null, and leaves minimum order and
 * certain amount as they were. The promotion check runs only when totalDistance is set, and a
 * JSONException is printed and ends processing.
 */
public class DeliveryZonesListener implements Response.Listener { public final MenuItemAdapter.DeliveryZoneTask state; public DeliveryZonesListener(MenuItemAdapter.DeliveryZoneTask task) { state = task; } @Override public void onResponse(Object response) { JSONObject object = (JSONObject) response; try { JSONArray zones = object.getJSONArray("GetDeliveryZones"); if (zones.length() == 0) { state.cachedLine2 = "0"; state.cachedLine1 = null; } else for (int i = 0; i < zones.length(); i++) { JSONObject zone = zones.getJSONObject(i); state.cachedLine2 = zone.getString("DeliveryTime"); state.cachedLine1 = zone.getString("DeliveryFee"); state.cachedCity = zone.getString("MinimumOrder"); state.cachedState = zone.getString("CertainAmount"); } AppSettings.deliveryTime = state.cachedLine2; AppSettings.deliveryFee = state.cachedLine1; AppSettings.minimumOrder = state.cachedCity; AppSettings.certainAmount = state.cachedState; String totalDistance = state.totalDistance; if (totalDistance != null) state.checkFirstTimeOrderPromotion(state.locationId, totalDistance, state.cachedLine1); } catch (JSONException e) { e.printStackTrace(); } } }
