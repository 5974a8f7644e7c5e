/*
 * Looks up one menu entry by id on a remote service. Depending on the entry's type, it either
 * hands a category id back to the calling screen or opens another copy of this screen with the
 * entry's details. The public fields hold user, company and styling values; fetchMenuDetails
 * copies them into the next screen's intent. The request is sent asynchronously through the shared
 * AppController queue, so every outcome happens later in the Volley callbacks.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu2.FoodItemAdapter;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.menu.CartItem;

public class FoodOrderingCategeryItemDetails extends ListActivity implements FoodItemAdapter.ItemSelectListener {

	/**
	 * fetchMenuDetails copies most of these values into the next screen's intent as they are, and
	 * keyForm also chooses the Order path in the response handler.
	 */
	public String buttonFontStyle;
	public String headerFontStyle;
	public String userId;
	public String companyName;
	public String firstName;
	public String lastName;
	public String userEmail;
	public String addressId;
	public String employeeUserId;
	public String employeeEmailId;
	public String employeeName;
	public String companyId;
	public String logo;
	public String pageName;
	public String bgColor;
	public String foreColour;
	public String headerTextColor;
	public String appId;
	public String keyForm;
	public String locationId;
	public String categoryName;
	public String viewOnly;
	public String appName;
	public String buttonTextColor;
	public TextView headingText;
	public String timePeriodId;
	public String tabColor;
	public ImageView cartImage;
	public ImageView bannerImage;
	public ImageView headerImage;
	public ImageView footerImage;
	public String reorder;
	public String total;
	public String fontStyle;

	/**
	 * Only the cart item's id is used, and the method returns before any response arrives. If the
	 * id is null, String.valueOf sends the text null as the Id.
	 */
	public void fetchMenuDetails(CartItem cartItem) {
		final String itemId = cartItem.getId();
		try {
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("Id", String.valueOf(itemId));

			Request<JSONObject> jsObjRequest = new JsonObjectRequest(Request.Method.POST,
					"https://www.business-services.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
					jsonBody, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject json) {
							// If the list key is missing or null, nothing happens and this screen
							// stays open.
							if (json.has("restuarantMenuList") && !json.isNull("restuarantMenuList")) {
								try {
									JSONArray menuList = json.getJSONArray("restuarantMenuList");
									// An empty list also ends the call silently.
									if (menuList.length() == 0) {
										return;
									}
									// Only the first entry is read, even when the service returns
									// several.
									JSONObject menuItem = menuList.getJSONObject(0);

									// JSONObject.isNull is true for both absent and null keys, so
									// each missing field becomes a Java null. Numbers and booleans
									// are read back as their text.
									String categoryId = !menuItem.isNull("CategoryId") ? menuItem.getString("CategoryId") : null;
									String name = !menuItem.isNull("Name") ? menuItem.getString("Name") : null;
									String description = !menuItem.isNull("Description") ? menuItem.getString("Description") : null;
									String price = !menuItem.isNull("Price") ? menuItem.getString("Price") : null;
									String glutenFreeItem = !menuItem.isNull("GlutenFreeItem") ? menuItem.getString("GlutenFreeItem") : null;
									String popularItem = !menuItem.isNull("PopularItem") ? menuItem.getString("PopularItem") : null;
									String rawItem = !menuItem.isNull("RawItem") ? menuItem.getString("RawItem") : null;
									String vegetarian = !menuItem.isNull("Vegetarian") ? menuItem.getString("Vegetarian") : null;
									String spicyItem = !menuItem.isNull("SpicyItem") ? menuItem.getString("SpicyItem") : null;
									String itemTimePeriodId = !menuItem.isNull("TimePeriodId") ? menuItem.getString("TimePeriodId") : null;
									String itemViewOnly = !menuItem.isNull("ViewOnly") ? menuItem.getString("ViewOnly") : null;
									String entityType = !menuItem.isNull("EntityType") ? menuItem.getString("EntityType") : null;

									// A category hands its id back to the caller; anything else opens a new details screen
									if (entityType != null && entityType.equalsIgnoreCase("Category")) {
										// keyForm is compared case-insensitively, so order and
										// ORDER both take this branch. This branch ends here,
										// without setting a result or finishing the screen.
										if (keyForm.equalsIgnoreCase("Order")) {
											FoodOrderingCategeryItemDetails details = FoodOrderingCategeryItemDetails.this;
											details.handleOrderForm(details.keyForm);
											return;
										}
										// The result carries the requested id rather than the
										// CategoryId field from the response.
										Intent intent = new Intent();
										intent.putExtra("CategoryId", itemId);
										setResult(RESULT_OK, intent);
										finish();
									} else {
										try {
											// This starts another instance of this same activity.
											// CategoryId comes from the response, while Id is the
											// id that was requested.
											Intent intent = new Intent(FoodOrderingCategeryItemDetails.this,
													FoodOrderingCategeryItemDetails.class);
											intent.putExtra("Name", name);
											intent.putExtra("TimePeriodId", itemTimePeriodId);
											intent.putExtra("ViewOnly", itemViewOnly);
											// Start and end times are always passed as empty
											// strings from this path.
											intent.putExtra("StartTime", "");
											intent.putExtra("EndTime", "");
											intent.putExtra("CategoryId", categoryId);
											intent.putExtra("CompanyName", companyName);
											intent.putExtra("EMPLOYEEUSERID", employeeUserId);
											intent.putExtra("EMPLOYEENAME", employeeName);
											intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
											intent.putExtra("UserId", userId);
											intent.putExtra("FirstName", firstName);
											intent.putExtra("UserEmail", userEmail);
											intent.putExtra("LastName", lastName);
											intent.putExtra("Logo", logo);
											intent.putExtra("AddressId", addressId);
											intent.putExtra("KEY_COMPANYID", companyId);
											intent.putExtra("PageName", pageName);
											intent.putExtra("AppId", appId);
											intent.putExtra("bgColor", bgColor);
											intent.putExtra("ForeColour", foreColour);
											intent.putExtra("AppName", appName);
											intent.putExtra("ButtonTextColor", buttonTextColor);
											intent.putExtra("TabColor", tabColor);
											intent.putExtra("HeaderTextColor", headerTextColor);
											intent.putExtra("FontStyle", fontStyle);
											intent.putExtra("ButtonFontStyle", buttonFontStyle);
											intent.putExtra("HeaderFontStyle", headerFontStyle);
											intent.putExtra("LocationId", locationId);
											intent.putExtra("PopularItem", popularItem);
											intent.putExtra("SpicyItem", spicyItem);
											intent.putExtra("Vegetarian", vegetarian);
											intent.putExtra("GlutenFreeItem", glutenFreeItem);
											intent.putExtra("RawItem", rawItem);
											intent.putExtra("Description", description);
											intent.putExtra("Id", itemId);
											intent.putExtra("Price", price);
											intent.putExtra("REORDER", reorder);
											if (keyForm.equalsIgnoreCase("Order")) {
												// The BOGO_EDIT flag is added only in the Order
												// form. Otherwise the extra is absent, not set to
												// No.
												intent.putExtra("BOGO_EDIT", "Yes");
											}
											startActivity(intent);
										} finally {
											// Placed in finally so this screen closes even if
											// startActivity throws, which keeps it from being left
											// open under the new one.
											finish();
										}
									}
								} catch (JSONException e) {
									// Parse failures are only logged, and the user sees no change.
									e.printStackTrace();
								}
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Network and server errors are only logged, and this screen stays as
							// it is.
							error.printStackTrace();
						}
					});
			// Volley is given an initial timeout of 0 ms, one retry, and a backoff multiplier of
			// 1.0, so the retry keeps the same timeout.
			jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
			AppController.getInstance().addToRequestQueue(jsObjRequest);
		} catch (Exception e) {
			// This catches failures while building the body or queuing the request. Failures after
			// queuing arrive in the listeners above instead.
			e.printStackTrace();
		}
	}
}
